/*
 * Reads four values from the application's manifest meta-data, each under a fixed key, and returns
 * them as strings.
 */
package com.zk.chameleon.channel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The channel settings from the manifest meta-data. A missing key reads as null, and a number
 * reads as its text.
 */
public class ZKChannelSdkInfo {
    private static final String CHANNEL_API = "ZK_CHANNEL_API";
    private static final String AGENT_GAME_ID = "ZK_AGENT_GAME_ID";
    private static final String AGENT_CHANNEL_ID = "ZK_AGENT_CHANNEL_ID";
    private static final String AGENT_PACKAGE_ID = "ZK_AGENT_PACKAGE_ID";

    /**
     * 返回渠道实现类名
     */
    public static String getChannelProject(Context context) {
        return getMetaData(context, CHANNEL_API);
    }

    public static String getAgentGameID(Context context) {
        return getMetaData(context, AGENT_GAME_ID);
    }

    public static String getAgentChannelID(Context context) {
        return getMetaData(context, AGENT_CHANNEL_ID);
    }

    public static String getAgentPackageID(Context context) {
        return getMetaData(context, AGENT_PACKAGE_ID);
    }

    /**
     * Queries the PackageManager again on every call and caches nothing, so each getter costs a
     * package lookup.
     */
    private static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares no meta-data at all; that case
            // returns null, like a missing key.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
