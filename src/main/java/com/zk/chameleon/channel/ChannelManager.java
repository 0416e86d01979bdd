/*
 * A lazily created singleton that builds a ChannelAPI object from a fully qualified class name by
 * reflection, using its no-argument constructor.
 */
package com.zk.chameleon.channel;

import com.zk.chameleon.channel.exception.GalraTroRuntimeException;

/**
 * Creates the channel implementation whose class name the channel setting gives.
 */
public class ChannelManager {
    private static ChannelManager sInstance;

    public static ChannelManager getInstance() {
        if (sInstance == null) {
            sInstance = new ChannelManager();
        }
        return sInstance;
    }

    public ChannelAPI loadChannelAPI(String className) {
        try {
            // A missing class, a missing or inaccessible no-argument constructor, a failing
            // constructor or a class that is not a ChannelAPI all end in the same
            // GalraTroRuntimeException naming the class.
            return (ChannelAPI) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new GalraTroRuntimeException("load channel api fail: " + className);
        }
    }
}
