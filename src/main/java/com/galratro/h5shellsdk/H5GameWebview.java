/*
 * Configures a Tencent X5 WebView to host the H5 game. Both constructors log whether the X5 core
 * backs the view and then run initSetting. initSetting exposes an H5GameJsImpl bridge to page
 * scripts as ZKh5game. It also enables JavaScript, DOM storage, databases, cookies and an app
 * cache under the app's files directory. Scrollbars and overscroll are turned off, and contents
 * debugging is allowed only for debuggable builds.
 */
package com.galratro.h5shellsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zk.chameleon.channel.utils.LogUtil;

public class H5GameWebview extends WebView {
    public H5GameWebview(Context context) {
        super(context);

        // A non-null X5 extension means the X5 kernel is in use; the result is only logged and
        // does not change the setup.
        if (this.getX5WebViewExtension() != null) {
            LogUtil.d("X5");
        }else {
            LogUtil.d("webview");
        }

        initSetting();
    }

    public H5GameWebview(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (this.getX5WebViewExtension() != null) {
            LogUtil.d("X5");
        }else {
            LogUtil.d("webview");
        }

        initSetting();
    }

    private void initSetting() {
        // The bridge must receive this view before any call, since its callbacks and SDK calls all
        // go through mWebView.
        H5GameJsInterface js = new H5GameJsImpl();
        js.setWebView(this);
        addJavascriptInterface(js, "ZKh5game");
        WebSettings settings = this.getSettings();
        settings.setAppCacheEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // 设置appcache缓存文件路径
        settings.setAppCachePath(getContext().getFilesDir().getAbsolutePath() + "/cache/");
        // 设置appcache缓存文件最大值
        settings.setAppCacheMaxSize(20 * 1024 * 1024);
        // 设置启动支持appcache缓存
        settings.setAppCacheEnabled(true);
        // 设置H5本地数据存储文件路径
        settings.setDatabasePath(getContext().getFilesDir().getAbsolutePath() + "/db/");
        // 设置 H5数据库存储API 是否可用
        settings.setDatabaseEnabled(true);
        // A default WebViewClient keeps page navigation inside this view rather than handing links
        // to another app.
        this.setWebViewClient(new WebViewClient());
        this.setWebChromeClient(new WebChromeClient());

        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setScrollContainer(false);
        this.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // Debugging is turned off first, then turned back on from KitKat onward only when the
        // app's FLAG_DEBUGGABLE bit is set.
        android.webkit.WebView.setWebContentsDebuggingEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                android.webkit.WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        //Android 5.0之后，开启了安全模式( Mixed Content )，如果 H5 是 Https，而图片或 js , css 等资源为 http ，则此资源默认无法加载。
        // Compatibility mode lets an https page load http images and media, but no http script or
        // style, since the page can reach the ZKh5game bridge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
