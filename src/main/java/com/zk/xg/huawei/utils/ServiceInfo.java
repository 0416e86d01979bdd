/*
 * Builds the common fields of union server requests and signs them. Callers take the public
 * params, add their own, then call putSign last, because the signature covers only the pairs
 * present when it runs.
 */
package com.zk.xg.huawei.utils;

import android.util.Base64;

import com.galratro.h5shellsdk.utils.EncryptUtil;
import com.zk.chameleon.channel.SdkInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * The public parameters and the signature of union server requests.
 */
public class ServiceInfo {
    public static Map<String, Object> getServerPublicParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_id", SdkInfo.getInstance().getAppId());
        params.put("ad_id", SdkInfo.getInstance().getUnionChannel());
        params.put("sdk_version", SdkInfo.getInstance().getSdkVersion());
        // Seconds, not milliseconds, as text.
        params.put("time", TimeUtil.unixTimeString());
        return params;
    }

    /**
     * Signs the pairs sorted by key and joined with "&", with the server secret appended, as md5
     * under "sign".
     */
    public static Map<String, Object> putSign(Map<String, Object> params) {
        StringBuilder sign = new StringBuilder();
        // TreeMap sorts by key, so {b=2, a=1} is signed as "a=1&b=2" followed by the secret.
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            sign.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Drops the trailing "&"; with an empty map there is no character to drop and deleteCharAt
        // throws.
        sign.deleteCharAt(sign.length() - 1);
        sign.append(SdkInfo.getInstance().getUnionServerSecret());
        params.put("sign", EncryptUtil.md5(sign.toString()));
        return params;
    }

    public static String getEncodeOauthInfo(Map<String, Object> oauthInfo) {
        // Base64 of the map's JSON in the platform default charset; NO_WRAP keeps it on one line
        // for use as a request field.
        return Base64.encodeToString(new JSONObject(oauthInfo).toString().getBytes(), Base64.NO_WRAP);
    }
}
