package com.galratro.h5shellsdk;

import com.galratro.h5shellsdk.utils.LogUtil;

import prj.chameleon.channelapi.AccountActionListener;

/************************
 * 切换账号
 ************************/
class LoginAccountListener extends AccountActionListener {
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
