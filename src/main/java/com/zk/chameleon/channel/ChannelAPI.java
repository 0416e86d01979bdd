package com.zk.chameleon.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Base of every channel implementation that ChannelManager loads. The account calls are the
 * channel's own; the lifecycle calls do nothing unless a channel overrides them.
 */
public abstract class ChannelAPI {
    /**
     * Sent with the server login when a channel sets it.
     */
    public String loginExtra;

    public abstract void init(Activity activity, IDispatcherCb cb);

    public abstract void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener);

    public abstract void logout(Activity activity, IDispatcherCb cb);

    public abstract boolean onLoginRsp(ZKChannelUserInfo userInfo);

    public abstract void exit(Activity activity, IDispatcherCb cb);

    public abstract void buy(Activity activity, String outTradeNo, int totalCharge, String asyncCallbackUrl, String productId, String productName, int productAmount, String productDesc, String roleId, String roleName, String serverId, String extend, IDispatcherCb cb);

    /**
     * The role level, balance, VIP level, party and server name are dropped unless a channel
     * overrides this.
     */
    public void buy(Activity activity, String outTradeNo, int totalCharge, String asyncCallbackUrl, String productId, String productName, int productAmount, String productDesc, String roleId, String roleName, String roleLevel, int balance, String vipLevel, String partyName, String serverName, String serverId, String extend, IDispatcherCb cb) {
        buy(activity, outTradeNo, totalCharge, asyncCallbackUrl, productId, productName, productAmount, productDesc, roleId, roleName, serverId, extend, cb);
    }

    public boolean logReport(Activity activity, InfomationType type, JSONObject jsonObject) {
        return false;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onBackPressed(Activity activity) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }
}
