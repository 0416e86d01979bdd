/*
 * Holds the authorize code read from the login reply's data object; a missing key gives an empty
 * string.
 */
package com.zk.xg.huawei.server.login;

import org.json.JSONObject;

/**
 * The union server's login answer.
 */
public class LoginResponse {
    private final String authorizeCode;

    public LoginResponse(JSONObject data) {
        authorizeCode = data.optString("authorize_code");
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }
}
