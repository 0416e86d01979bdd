package com.zk.xg.huawei.httpserver;

import android.content.Context;

import com.zk.chameleon.channel.SdkInfo;
import com.zk.xg.huawei.interfaces.UnionCallBack;
import com.zk.xg.huawei.server.login.LoginResponse;

import java.util.Map;

import org.json.JSONObject;

/**
 * The union server's account calls, at the union server setting.
 */
public class AccountHttpHelper {
    private static AccountHttpHelper sInstance;

    public static AccountHttpHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AccountHttpHelper();
        }
        return sInstance;
    }

    /**
     * Reports the start; an accepted activation answers the server's state.
     */
    public void activate(Map<String, Object> data, final UnionCallBack unionCallBack) {
        HttpUtil.getInstance().post(SdkInfo.getInstance().getUnionServer() + "/activate", data, new UnionCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                unionCallBack.onSuccess(reply.optInt("state"));
            }

            @Override
            public void onFailure(String msg) {
                unionCallBack.onFailure(msg);
            }
        });
    }

    /**
     * Logs the Huawei player in; the answer holds the authorize code for the agent server.
     */
    public void login(Context context, Map<String, Object> data, final UnionCallBack<LoginResponse> unionCallBack) {
        HttpUtil.getInstance().post(SdkInfo.getInstance().getUnionServer() + "/login", data, new UnionCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                unionCallBack.onSuccess(new LoginResponse(reply.optJSONObject("data")));
            }

            @Override
            public void onFailure(String msg) {
                unionCallBack.onFailure(msg);
            }
        });
    }
}
