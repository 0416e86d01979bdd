/*
 * Sends POST requests to the agent server at the base address from SdkInfo followed by a path.
 * params builds a new base map with the three ids, plus the user id once setMuserInfo has run.
 * Each public method then adds its own fields. post passes the outcome to the caller's
 * IDispatcherCb, while report only logs it. Because the user is held statically, setting it once
 * affects every later request from any caller.
 */
package com.zk.chameleon.channel;

import com.zk.chameleon.channel.utils.LogUtil;
import com.zk.xg.huawei.httpserver.HttpUtil;
import com.zk.xg.huawei.interfaces.UnionCallBack;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Client of the agent server, at the agent server setting. Every request carries the game,
 * package and channel ids, and the user once one is set. Answers come on the main thread: 0 with
 * the server's data, or -1 with the server's message.
 */
public class ZKEventAnalysisCenter {
    /**
     * Static and shared by every request; it stays null until setMuserInfo runs, and passing null
     * removes user_id from later requests.
     */
    private static ZKChannelUserInfo mUserInfo;

    public static void setMuserInfo(ZKChannelUserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public static void Init(String game_id, String package_id, String channel_id) {
        // Init takes no callback, so its outcome only reaches the debug log through report.
        report("/init", params(game_id, package_id, channel_id));
    }

    /**
     * Logs in with the channel's code; the data holds user_id, user_name, access_token,
     * cp_userID and cp_sessionID.
     */
    public static void Login(String game_id, String package_id, String channel_id, Map<String, Object> loginInfo, IDispatcherCb cb) {
        Map<String, Object> params = params(game_id, package_id, channel_id);
        // putAll runs after the base ids are set, so a loginInfo key such as "channel_id" replaces
        // the base value with the caller's value.
        params.putAll(loginInfo);
        post("/login", params, cb);
    }

    /**
     * Logs in with the channel's own login result in place of a code.
     */
    public static void loginWithoutCode(String game_id, String package_id, String channel_id, JSONObject channelInfo, IDispatcherCb cb) {
        Map<String, Object> params = params(game_id, package_id, channel_id);
        // Copies every top-level key. opt hands back nested objects as they are, so a nested
        // JSONObject becomes a value in the map rather than flattened keys.
        Iterator<String> keys = channelInfo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, channelInfo.opt(key));
        }
        post("/login", params, cb);
    }

    /**
     * Creates the order; the data holds order_no and callback_url.
     */
    public static void Buy(String game_id, String package_id, String channel_id, ZKAgentPayInfo payInfo, IDispatcherCb cb) {
        Map<String, Object> params = params(game_id, package_id, channel_id);
        // None of the pay info keys (out_trade_no, total_fee and so on) matches a base key, so no
        // base value is overwritten.
        params.putAll(payInfo.fields);
        post("/buy", params, cb);
    }

    /**
     * action "0" is a new role, "1" a level-up.
     */
    public static void UploadRoleInfo(String game_id, String package_id, String channel_id, JSONObject roleInfo, String action, String server_id) {
        Map<String, Object> params = params(game_id, package_id, channel_id);
        params.put("action", action);
        params.put("server_id", server_id);
        params.put("role_info", roleInfo);
        report("/role", params);
    }

    public static void EnterGameInfo(String game_id, String package_id, String channel_id, String is_first_access, String has_role, String server_id) {
        Map<String, Object> params = params(game_id, package_id, channel_id);
        params.put("is_first_access", is_first_access);
        params.put("has_role", has_role);
        params.put("server_id", server_id);
        report("/enter_login_server", params);
    }

    public static void EnterGameServerInfo(String game_id, String package_id, String channel_id, String server_id, JSONObject roleInfo) {
        Map<String, Object> params = params(game_id, package_id, channel_id);
        params.put("server_id", server_id);
        params.put("role_info", roleInfo);
        report("/enter_game_server", params);
    }

    /**
     * A new map on every call lets each method add fields without affecting other requests. If the
     * user is set but getUserId returns null, user_id is still sent with a null value.
     */
    private static Map<String, Object> params(String game_id, String package_id, String channel_id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("game_id", game_id);
        params.put("package_id", package_id);
        params.put("channel_id", channel_id);
        if (mUserInfo != null) {
            params.put("user_id", mUserInfo.getUserId());
        }
        return params;
    }

    private static void report(final String path, Map<String, Object> params) {
        post(path, params, new IDispatcherCb() {
            @Override
            public void onFinished(int status, JSONObject jsonObject) {
                // Used when no result is needed: the status is written to the debug log under the
                // tag "ZKFX" and never reaches the caller.
                LogUtil.d("ZKFX", "report " + path + ": " + status);
            }
        });
    }

    private static void post(String path, Map<String, Object> params, final IDispatcherCb cb) {
        // The path is appended to the base as plain text, so a base that ends with "/" produces a
        // double slash before "login" or "buy".
        HttpUtil.getInstance().post(SdkInfo.getInstance().getAgentServer() + path, params, new UnionCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                // Status 0 comes only with the reply's "data" object. optJSONObject gives null
                // when data is missing or not an object, so cb can receive 0 with null.
                cb.onFinished(0, reply.optJSONObject("data"));
            }

            @Override
            public void onFailure(String msg) {
                // On failure the text is wrapped as {"msg": text} so that callers always get a
                // JSONObject with status -1.
                cb.onFinished(-1, new JSONObject(Collections.singletonMap("msg", msg)));
            }
        });
    }
}
