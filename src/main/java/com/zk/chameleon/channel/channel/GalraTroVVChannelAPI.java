/*
 * Fills in every channel operation with an empty body. No SDK is called, no IDispatcherCb ever
 * receives onFinished, and onLoginRsp returns false.
 */
package com.zk.chameleon.channel.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zk.chameleon.channel.ChannelAPI;
import com.zk.chameleon.channel.IAccountActionListener;
import com.zk.chameleon.channel.IDispatcherCb;
import com.zk.chameleon.channel.ZKChannelUserInfo;

public class GalraTroVVChannelAPI extends ChannelAPI {
    Activity activity;
    IAccountActionListener accountActionListener;
    String accessToken;

    @Override
    public void init(Activity paramActivity, IDispatcherCb paramIDispatcherCb) {
    }

    /**
     * Neither calls the dispatcher nor stores the listener, so a caller waiting for a login result
     * through onFinished receives nothing.
     */
    @Override
    public void login(Activity paramActivity, IDispatcherCb paramIDispatcherCb, IAccountActionListener paramIAccountActionListener) {
    }

    @Override
    public void logout(Activity paramActivity, IDispatcherCb paramIDispatcherCb) {

    }

    @Override
    public boolean onLoginRsp(ZKChannelUserInfo paramChannelUserInfo) {

        // Ignores the user info and always returns false.
        return false;
    }

    public void buy(Activity paramActivity, String cpOrderID, int amount, String billNotifyUrl, String productID, String productName, int productCount, String productDes, String roleId, String roleName, String serverId, String extend, IDispatcherCb paramIDispatcherCb) {

    }

    /**
     * Exit never calls the dispatcher, so no continue or exit code is delivered.
     */
    @Override
    public void exit(Activity paramActivity, IDispatcherCb paramIDispatcherCb) {

    }

    @Override
    public void onCreate(Activity paramActivity, Bundle paramBundle) {
    }

    @Override
    public void onResume(Activity paramActivity) {
    }

    @Override
    public void onPause(Activity paramActivity) {
    }

    @Override
    public void onStop(Activity paramActivity) {

    }

    @Override
    public void onDestroy(Activity paramActivity) {
    }

    @Override
    public void onRestart(Activity paramActivity) {

    }

    @Override
    public void onActivityResult(Activity paramActivity, int requestCode, int resultCode, Intent paramIntent) {
    }

    @Override
    public void onNewIntent(Activity paramActivity, Intent paramIntent) {

    }


}
