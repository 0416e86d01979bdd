package com.zk.xg.huawei;

import android.app.Application;

/**
 * 华为联运 Application; the channel's Application that ChannelProxyApplication extends.
 */
public class UnionHWApplication extends Application {
}
