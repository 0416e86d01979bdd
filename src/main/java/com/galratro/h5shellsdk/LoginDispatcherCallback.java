/*
 * Turns a channel login result into a page callback. Status 0 counts as success and forwards the
 * result JSON as data. Any other status sends a failure payload whose data is "{}".
 */
package com.galratro.h5shellsdk;

import com.zk.chameleon.channel.utils.LogUtil;

import org.json.JSONObject;

import com.zk.chameleon.channel.IDispatcherCb;

/************************
 * 登录
 ************************/
class LoginDispatcherCallback implements IDispatcherCb {

    final H5GameJsImpl host;
    final String loginCallback;

    LoginDispatcherCallback(final H5GameJsImpl host, final String loginCallback) {
        this.host = host;
        this.loginCallback = loginCallback;
    }

    @Override
    public void onFinished(int status, JSONObject jsonObject) {
        if (status == 0) {
            LogUtil.d("h5 login 成功");
            // loginCallback holds the raw request JSON, not a function name. getCallback pulls its
            // "callback" field out, unlike BuyDispatcherCallback, which stores the name itself.
            host.onCallback(host.getCallback(loginCallback), host.makeCallbackParams(1, jsonObject));
        } else {
            LogUtil.d("h5 login 失败");
            host.onCallback(host.getCallback(loginCallback), host.makeCallbackParams(0, null));
        }
    }
}
