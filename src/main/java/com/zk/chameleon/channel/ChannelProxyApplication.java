/*
 * Application entry point that, after the parent's onCreate, sets up DeviceInfo and SdkInfo with
 * the application, then loads the channel implementation and creates the "application" permission
 * entry, in that order. attachBaseContext and onConfigurationChanged only pass through to the
 * parent.
 */
package com.zk.chameleon.channel;

import android.content.Context;
import android.content.res.Configuration;

import com.zk.chameleon.permission.ZKPermissionManager;
import com.zk.xg.huawei.UnionHWApplication;
import com.zk.xg.huawei.common.bean.DeviceInfo;

/**
 * 第三方SDK Application入口
 */
public class ChannelProxyApplication extends UnionHWApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 注册application
        DeviceInfo.getInstance().init(this);
        SdkInfo.getInstance().init(this);
        ZKChannelInterface.loadChannelImp(this);
        ZKPermissionManager.getSingleInstance().createPermission("application", this, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
