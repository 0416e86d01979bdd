package com.galratro.h5shellsdk;

import com.tencent.smtt.sdk.WebView;

/**
 * The JavaScript bridge that H5GameWebview registers as "ZKh5game"; answers go back to the page
 * through mWebView.
 */
public abstract class H5GameJsInterface {
    protected WebView mWebView;

    public void setWebView(WebView webView) {
        mWebView = webView;
    }

    public abstract void sdkInit(String data);

    public abstract String getSdkInfo();

    public abstract String getSign(String data);

    public abstract void login(String data);

    public abstract void logout(String data);

    public abstract void onLoginRsp(String data);

    public abstract void pay(String data);

    public abstract void uploadUserData(String data);

    public abstract void uploadBuyData(String data);
}
