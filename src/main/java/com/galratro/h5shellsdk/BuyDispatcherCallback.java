/*
 * Reports the channel's purchase result to the page. Status 0 becomes a success payload with state
 * 1, and any other status becomes a failure payload with state 0. Both go through the host's
 * onCallback, using the callback name stored at construction.
 */
package com.galratro.h5shellsdk;

import com.zk.chameleon.channel.utils.LogUtil;

import org.json.JSONObject;

import com.zk.chameleon.channel.IDispatcherCb;

/************************
 * 购买
 ************************/
class BuyDispatcherCallback implements IDispatcherCb {
    final H5GameJsImpl host;
    final String callback;

    BuyDispatcherCallback(final H5GameJsImpl host, final String callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onFinished(int status, JSONObject jsonObject) {
        if (status == 0) {
            LogUtil.d("h5 buy 成功");
            host.onCallback(callback, host.makeCallbackParams(1, null));
        } else {
            LogUtil.d("h5 buy 失败");
            host.onCallback(callback, host.makeCallbackParams(0, null));
        }
    }
}
