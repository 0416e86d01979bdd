package com.zk.chameleon.channel;

/**
 * The game's account listener, handed to ZKChannelInterface.login.
 */
public abstract class ZKChannelAccountActionListener implements IAccountActionListener {
}
