/*
 * Serves as the JavaScript bridge that page scripts call, turning each request into a channel SDK
 * call. Most entry points take a JSON string whose "callback" field names a page function to
 * answer later. Results are wrapped by makeCallbackParams into {state, msg, data} and delivered by
 * onCallback, which posts a javascript: URL onto the WebView. getSdkInfo and getSign instead
 * return their string directly. sdkInit blocks its caller until H5GameActivity.isInit leaves 0, so
 * initialisation must eventually set it. An account logout from the channel is pushed to the page
 * as window.zkH5gameFloatLogout().
 */
package com.galratro.h5shellsdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.galratro.h5shellsdk.utils.EncryptUtil;
import com.zk.chameleon.channel.utils.LogUtil;
import com.zk.chameleon.channel.SdkInfo;
import com.zk.chameleon.channel.ZKChannelAccountActionListener;
import com.zk.chameleon.channel.ZKChannelInterface;
import com.zk.chameleon.channel.ZKChannelUnionCallBack;
import com.zk.chameleon.channel.ZKChannelUserInfo;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class H5GameJsImpl extends H5GameJsInterface {
    /**
     * Returns null, not an empty map, for null or empty input. Otherwise it returns a TreeMap copy
     * whose iteration yields keys in ascending order, e.g. keys b, a, c come out as a, b, c.
     */
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        MapKeyComparator mapKeyComparator = new MapKeyComparator();

        Map<String, Object> sortedMap = new TreeMap<String, Object>(mapKeyComparator);

        sortedMap.putAll(map);

        return sortedMap;
    }

    @Override
    @JavascriptInterface
    public void sdkInit(final String data) {
        LogUtil.d("h5 init "+H5GameActivity.isInit);
        LogUtil.d("h5 init Params = " + data);

        // Polls every 100 ms; an interrupt is only printed and the wait resumes, so the call does
        // not return while isInit stays 0.
        while (H5GameActivity.isInit == 0) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Only 1 and 2 produce a page callback; any other non-zero value ends the call silently.
        if (H5GameActivity.isInit == 1){
            LogUtil.d("h5 init 成功");
            onCallback(getCallback(data), makeCallbackParams(1, null));
        }else if (H5GameActivity.isInit == 2){
            LogUtil.d("h5 init 失败");
            onCallback(getCallback(data), makeCallbackParams(0, null));
        }
    }

    @Override
    @JavascriptInterface
    public String getSdkInfo() {
        LogUtil.d("h5 getSdkInfo");
        // A failed put is only printed, so the returned JSON may lack the later keys.
        JSONObject data = new JSONObject();
        try {
            data.put("ad_id", SdkInfo.getInstance().getUnionChannel());
            data.put("app_id", SdkInfo.getInstance().getAppId());
            data.put("sdk_version", SdkInfo.getInstance().getSdkVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d("getSdkInfo = " + data.toString());
        return data.toString();
    }

    @Override
    @JavascriptInterface
    public String getSign(String data) {
        LogUtil.d("h5 getSign");
        // Every value is copied as a string. A parse error is only logged, leaving the map empty
        // or partly filled, and the method carries on with it.
        Map<String, Object> requestData = new HashMap<String, Object>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.getString(key);
                requestData.put(key, value);
            }
        } catch (JSONException e) {
            LogUtil.e("h5 getSign is error" + e.getMessage());
            e.printStackTrace();
        }
        // Worked example: {"b":"2","a":"1"} becomes a=1&b=2, then the secret is appended and the
        // whole string is hashed with md5.
        requestData = sortMapByKey(requestData); //按Key进行排序
        if (requestData == null) {
            // Null comes from sortMapByKey when no key was copied, which also keeps the
            // deleteCharAt below from running on an empty builder.
            return null; // nothing to sign: empty or unreadable data
        }

        StringBuilder sign = new StringBuilder("");
        for (Map.Entry<String, Object> entry : requestData.entrySet()) {
            sign.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        sign.deleteCharAt(sign.length() - 1); //去除末尾多余的"&"
        // The server secret is appended with no separator, e.g. "a=1&b=2" followed directly by the
        // secret.
        sign.append(SdkInfo.getInstance().getUnionServerSecret());
        return EncryptUtil.md5(sign.toString());
    }

    @Override
    @JavascriptInterface
    public void login(final String data) {
        LogUtil.d("h5 login Params = " + data);
        // The context cast requires the WebView to have been created with an Activity. On success,
        // the SDK result must be a JSONObject for the cast to hold, and it is sent as the
        // payload's data.
        ZKChannelInterface.login((Activity) mWebView.getContext(), new ZKChannelUnionCallBack() {
            @Override
            public void onSuccess(Object obj) {
                LogUtil.d("h5 login 成功");
                onCallback(getCallback(data), makeCallbackParams(1, (JSONObject)obj));
            }

            @Override
            public void onFailure(int statusCode, String error) {
                LogUtil.d("h5 login 失败");
                onCallback(getCallback(data), makeCallbackParams(0, null));
            }
        }, new ZKChannelAccountActionListener() {
            @Override
            public void onAccountLogout() {
                LogUtil.d("h5 logout or onAccountLogout");
                // Empty params make the page call window.zkH5gameFloatLogout() with no argument.
                onCallback("window.zkH5gameFloatLogout", "");
            }
        });
    }

    @Override
    @JavascriptInterface
    public void logout(final String data) {
        LogUtil.d("h5 logout Params = " + data);
        ((Activity) mWebView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZKChannelInterface.logout((Activity) mWebView.getContext());
            }
        });
    }

    @Override
    @JavascriptInterface
    public void onLoginRsp(final String data) {
        LogUtil.d("h5 onLoginRsp = " + data);
        ((Activity) mWebView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Missing fields become empty strings through optString, and VIP is always
                    // false. Only unparsable data is dropped, after its error is printed.
                    JSONObject jsonObject = new JSONObject(data);
                    ZKChannelUserInfo zkChannelUserInfo = new ZKChannelUserInfo();
                    zkChannelUserInfo.setUserId(jsonObject.optString("uid"));
                    zkChannelUserInfo.setUserAccount(jsonObject.optString("account"));
                    zkChannelUserInfo.setAccesstoken(jsonObject.optString("token"));
                    zkChannelUserInfo.setVip(false);
                    ZKChannelInterface.onLoginRsp(zkChannelUserInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void pay(final String data) {
        LogUtil.d("h5 buy Params = " + data);
        try {
            // Null or empty data returns without any page callback, so the page gets no failure
            // notice.
            if (data == null || data.length() == 0) {
                LogUtil.e("h5 buy Params is null ");
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            // Missing fields fall back to optString's empty string and optInt's 0, and are passed
            // to buy as such.
            String official_order_id = jsonObject.optString("out_trade_no");
            int total_charge = jsonObject.optInt("total_charge");
            String callback_url = jsonObject.optString("callback_url");
            String product_id = jsonObject.optString("product_id");
            String product_name = jsonObject.optString("product_name");
            String product_desc = jsonObject.optString("product_desc");
            int product_amount = jsonObject.optInt("product_amount");
            String server_id = jsonObject.optString("server_id");
            String server_name = jsonObject.optString("server_name");
            String role_id = jsonObject.optString("role_id");
            String role_name = jsonObject.optString("role_name");
            String extend = jsonObject.optString("extend");
            // The callback name is read with optString from the same JSON, not through
            // getCallback.
            final String callback = jsonObject.optString("callback");
            ZKChannelInterface.buy((Activity) mWebView.getContext(), official_order_id, total_charge, product_id, product_name, product_amount, product_desc, role_id, role_name, server_id, server_name, extend, new ZKChannelUnionCallBack() {
                @Override
                public void onSuccess(Object result) {
                    LogUtil.d("h5 buy 成功");
                    onCallback(callback, makeCallbackParams(1, null));
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    LogUtil.d("h5 buy 失败");
                    onCallback(callback, makeCallbackParams(0, null));
                }
            });
        } catch (JSONException e) {
            LogUtil.e("h5 buy get json Params is error");
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void uploadUserData(final String data) {
    }

    @Override
    @JavascriptInterface
    public void uploadBuyData(final String data) {
    }

    // Prints the page HTML passed in from JS
    @JavascriptInterface
    public void getHtmlContent(String html) {
        System.out.println("====>html=" + html);
    }

    private String getParams(String json) {
        String res = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            res = jsonObject.getString("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns null when the JSON cannot be parsed or has no "callback" string; the error is
     * printed, not thrown.
     */
    final String getCallback(final String jsonMethod) {
        String res = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonMethod);
            res = jsonObject.getString("callback");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Example: state 1 without data gives {"state":1,"msg":"success","data":"{}"}. A null jsonData
     * becomes the string "{}", while a given object is nested as JSON. Any non-zero state reads
     * "success".
     */
    final String makeCallbackParams(int state, JSONObject jsonData) {
        JSONObject callbackParams = new JSONObject();
        try {
            callbackParams.put("state", state);
            callbackParams.put("msg", state == 0 ? "fail" : "success");
            callbackParams.put("data", jsonData == null ? "{}" : jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d("callbackParams = " + callbackParams);
        return callbackParams.toString();
    }

    final void onCallback(final String method, final String params) {
        // Posting queues loadUrl on the view's thread whatever thread the caller is on. For
        // example, method f with params {"state":1} runs f({"state":1}), and empty params give
        // f().
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("js callback method = " + method + ", params = " + params);
                mWebView.loadUrl("javascript:" + method + "(" + params + ")");
            }
        });
    }


    /**
     * Orders keys with String.compareTo, by UTF-16 code unit, so uppercase sorts before lowercase:
     * "Z" comes before "a".
     */
    static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }
}
