/*
 * Reports a channel logout result to the page, calling the function named in the "callback" field
 * of the stored request JSON with a state-1 or state-0 payload.
 */
package com.galratro.h5shellsdk;

import com.zk.chameleon.channel.utils.LogUtil;

import org.json.JSONObject;

import com.zk.chameleon.channel.IDispatcherCb;

/************************
 * 登出
 ************************/
class LogoutDispatcherCallback implements IDispatcherCb {
    final H5GameJsImpl host;
    final String data;

    LogoutDispatcherCallback(final H5GameJsImpl host, final String data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public void onFinished(int resultCode, JSONObject jsonObject) {
        // Success here is result code 22, not 0 as in the login and buy callbacks; every other
        // code is reported as failure.
        if (22 == resultCode) {
            LogUtil.d("h5 logout 成功");
            host.onCallback(host.getCallback(data), host.makeCallbackParams(1, null));
        } else {
            LogUtil.d("h5 logout 失败");
            host.onCallback(host.getCallback(data), host.makeCallbackParams(0, null));
        }
    }
}
