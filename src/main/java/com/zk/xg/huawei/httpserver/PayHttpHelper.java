/*
 * Sends the pay request to the union server's /pay path and answers with the order number from the
 * reply's data object. HttpUtil decides success from the reply's state and delivers on the main
 * thread, so onSuccess here only sees accepted replies.
 */
package com.zk.xg.huawei.httpserver;

import com.zk.chameleon.channel.SdkInfo;
import com.zk.xg.huawei.interfaces.UnionCallBack;

import java.util.Map;

import org.json.JSONObject;

/**
 * The union server's pay calls, at the union server setting.
 */
public class PayHttpHelper {
    private static PayHttpHelper sInstance;

    public static PayHttpHelper getInstance() {
        if (sInstance == null) {
            sInstance = new PayHttpHelper();
        }
        return sInstance;
    }

    /**
     * Places the order; the answer is the union order number.
     */
    public void hwPay(Map<String, Object> data, final UnionCallBack unionCallBack) {
        HttpUtil.getInstance().post(SdkInfo.getInstance().getUnionServer() + "/pay", data, new UnionCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                // The result passed on is a String; a data object without order_no gives an empty
                // string.
                unionCallBack.onSuccess(reply.optJSONObject("data").optString("order_no"));
            }

            @Override
            public void onFailure(String msg) {
                unionCallBack.onFailure(msg);
            }
        });
    }
}
