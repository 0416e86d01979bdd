package com.zk.chameleon.channel;

/**
 * Told when the channel account logs out, e.g. when the player switches accounts.
 */
public interface IAccountActionListener {
    void onAccountLogout();
}
