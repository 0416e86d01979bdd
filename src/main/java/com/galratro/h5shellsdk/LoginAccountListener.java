/*
 * Pushes a channel account logout to the page by calling window.zkH5gameFloatLogout() with no
 * arguments through the host bridge given at construction.
 */
package com.galratro.h5shellsdk;

import com.zk.chameleon.channel.utils.LogUtil;

import com.zk.chameleon.channel.ZKChannelAccountActionListener;

/************************
 * 切换账号
 ************************/
class LoginAccountListener extends ZKChannelAccountActionListener {
    final H5GameJsImpl host;

    LoginAccountListener(final H5GameJsImpl host) {
        this.host = host;
    }

    @Override
    public void onAccountLogout() {
        LogUtil.d("h5 onAccountLogout");
        host.onCallback("window.zkH5gameFloatLogout", "");
    }
}
