package com.zk.chameleon.channel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON that channels hand back to ZKChannelInterface.
 */
public class JsonMaker {
    /**
     * The channel's login token goes under "code", which the server login sends.
     */
    public static JSONObject makeLoginResponse(String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
