/*
 * Reads configuration values from the app's manifest meta-data and caches them in one shared
 * instance. getInstance creates that instance on its first call, and init must then be called on
 * it to store the application context, because every lookup and getPackageName use mContext. Each
 * string getter reads its key once through getMetaData and keeps the result in its field. A null
 * result is not kept, so a missing key is looked up again on every call. isDebugEnable instead
 * uses getBooleanMetaData, whose result is never null, so it is read only once.
 */
package com.zk.chameleon.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SdkInfo {

    private static SdkInfo sInstance;


    /**
     * Stores the application context on the receiver only when the singleton already exists, and
     * returns that singleton; otherwise it stores nothing and returns null. When called as
     * getInstance().init(context), the receiver is the singleton itself, so the check passes.
     */
    public SdkInfo init(Context context) {
        if (sInstance != null) {
            this.mContext = context.getApplicationContext();
            return sInstance;
        }
        return null;
    }


    public static SdkInfo getInstance() {
        if (sInstance == null) {
            sInstance = new SdkInfo();
        }
        return sInstance;
    }

    private static final String SDK_VERSION = "1.0.1";
    /**
     * These are the manifest meta-data key names that the getters pass to getMetaData or
     * getBooleanMetaData.
     */
    private static final String UNION_CHANNEL = "ZK_Channel";
    private static final String UNION_ANALYSIS_ID = "ZK_ANALYSIS_ID";
    private static final String UNION_APP_ID = "ZK_APPID";
    private static final String UNION_APP_KEY = "ZK_APPKEY";
    private static final String UNION_SERVER_SECRET = "ZK_SERVER_SECRET";
    private static final String UNION_ZK_YYB_APPID = "ZK_YYB_APPID";
    private static final String UNION_ZK_OP_APP_SECRET = "ZK_OP_APPSECRET";
    private static final String UNION_DEBUG = "ZK_DEBUG";
    private static final String UNION_AGENT_APP_ID = "ZK_AGENT_APPID";
    private static final String UNION_AGENT_SERVER = "ZK_AGENT_SERVER";
    private static final String UNION_UNION_SERVER = "ZK_UNION_SERVER";
    private static final String UNION_GAME_URL = "ZK_GAME_URL";
    /* 游戏的包名 */
    private String mPackageName;
    /* 渠道id */
    private String mUnionChannel;
    /* AppId */
    private String mUnionAppId;
    /* AppKey */
    private String mUnionAppKey;
    /* 服务器秘钥 */
    private String mUnionServerSecret;
    /* 应用宝 APPID */
    private String mUnionYYBAppId;
    /* 应用宝 APPSECRET */
    private String mUnionOPAppSecret;
    /* 统计分析 id */
    private String mAnalysisId;
    /* 代理 AppId */
    private String mAgentAppId;
    /* 代理服务器地址 */
    private String mAgentServer;
    /* 联运服务器地址 */
    private String mUnionServer;
    /* 游戏页面地址 */
    private String mGameUrl;
    /* 是否是debug */
    private Boolean mDebugEnable;
    /* 上下文 */
    private Context mContext;

    public String getSdkVersion() {
        return SDK_VERSION;
    }


    /**
     * 返回AppId。
     */
    public String getAppId() {
        // For example, with no ZK_APPID entry getMetaData returns null, the field stays null, and
        // the next call reads the package meta-data again.
        if (this.mUnionAppId == null) {
            this.mUnionAppId = this.getMetaData(UNION_APP_ID);
        }
        return this.mUnionAppId;
    }


    /**
     * 返回代理AppId。
     */
    public String getAgentAppId() {
        if (this.mAgentAppId == null) {
            this.mAgentAppId = this.getMetaData(UNION_AGENT_APP_ID);
        }
        return this.mAgentAppId;
    }

    /**
     * 返回代理服务器地址。
     */
    public String getAgentServer() {
        if (this.mAgentServer == null) {
            this.mAgentServer = this.getMetaData(UNION_AGENT_SERVER);
        }
        return this.mAgentServer;
    }

    /**
     * 返回联运服务器地址。
     */
    public String getUnionServer() {
        if (this.mUnionServer == null) {
            this.mUnionServer = this.getMetaData(UNION_UNION_SERVER);
        }
        return this.mUnionServer;
    }

    /**
     * 返回游戏页面地址。
     */
    public String getGameUrl() {
        if (this.mGameUrl == null) {
            this.mGameUrl = this.getMetaData(UNION_GAME_URL);
        }
        return this.mGameUrl;
    }

    /**
     * 返回应用宝场景AppID。
     */

    public String getYYBAppId() {
        if (this.mUnionYYBAppId == null) {
            this.mUnionYYBAppId = this.getMetaData(UNION_ZK_YYB_APPID);
        }
        return this.mUnionYYBAppId;
    }

    /**
     * 返回应用宝场景AppSecret。
     */
    public String getOPAppSecret() {
        if (this.mUnionOPAppSecret == null) {
            this.mUnionOPAppSecret = this.getMetaData(UNION_ZK_OP_APP_SECRET);
        }
        return this.mUnionOPAppSecret;
    }

    /**
     * 返回sdk里面的渠道.
     */
    public String getUnionChannel() {
        if (this.mUnionChannel == null) {
            this.mUnionChannel = this.getMetaData(UNION_CHANNEL);
        }
        return this.mUnionChannel;
    }

    /**
     * 返回服务器 secret.
     */
    public String getUnionServerSecret() {
        if (this.mUnionServerSecret == null) {
            this.mUnionServerSecret = this.getMetaData(UNION_SERVER_SECRET);
        }
        return this.mUnionServerSecret;
    }

    /**
     * 返回统计分析 id
     */
    public String getUnionAnalysisId() {
        if (this.mAnalysisId == null) {
            this.mAnalysisId = this.getMetaData(UNION_ANALYSIS_ID);
        }
        return this.mAnalysisId;
    }

    /**
     * 返回包名
     */
    public String getPackageName() {
        if (this.mPackageName == null) {
            // Needs init to have run first; while mContext is still null this call throws a
            // NullPointerException.
            this.mPackageName = this.mContext.getPackageName();
        }
        return this.mPackageName;
    }

    public boolean isDebugEnable() {
        // The field is a Boolean rather than a boolean so that null can mean not yet read.
        if (this.mDebugEnable == null) {
            this.mDebugEnable = this.getBooleanMetaData(UNION_DEBUG);
        }
        return this.mDebugEnable;
    }


    /**
     * 返回AppKey
     */
    public String getUnionAppKey() {
        if (this.mUnionAppKey == null) {
            this.mUnionAppKey = this.getMetaData(UNION_APP_KEY);
        }
        return this.mUnionAppKey;
    }


    /**
     * Gives "" when the package or the meta-data bundle is missing, but Bundle.getString gives
     * null for an absent key, so callers see two different empty results.
     */
    private String getStringMetaData(String key) {
        ApplicationInfo appInfo;
        try {
            appInfo = this.mContext.getPackageManager().getApplicationInfo(this.mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        if (appInfo.metaData != null) {
            return appInfo.metaData.getString(key);
        } else {
            return "";
        }
    }

    /**
     * Gives -1 when the package or bundle is missing, while Bundle.getInt gives 0 for an absent
     * key, so a stored 0 and a missing key look the same.
     */
    private Integer getIntegerMetaData(String key) {
        ApplicationInfo appInfo;
        try {
            appInfo = this.mContext.getPackageManager().getApplicationInfo(this.mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
        if (appInfo.metaData != null) {
            return appInfo.metaData.getInt(key);
        } else {
            return -1;
        }
    }

    /**
     * Gives false on every failure path, and Bundle.getBoolean also gives false for an absent key,
     * so a missing entry cannot be told apart from an explicit false.
     */
    private Boolean getBooleanMetaData(String key) {
        ApplicationInfo appInfo;
        try {
            appInfo = this.mContext.getPackageManager().getApplicationInfo(this.mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        if (appInfo.metaData != null) {
            return appInfo.metaData.getBoolean(key);
        } else {
            return false;
        }
    }

    /**
     * Turns any type into text, so an integer 12345 becomes "12345". A missing package, bundle or
     * key gives null.
     */
    private String getMetaData(String key) {
        ApplicationInfo appInfo;
        try {
            appInfo = this.mContext.getPackageManager().getApplicationInfo(this.mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that can't be found under its own name is logged and treated like a
            // missing key.
            e.printStackTrace();
            return null;
        }
        String value = null;
        // The null check keeps an absent key as null instead of letting String.valueOf turn it
        // into the text "null"; a float 1.5 would come back as "1.5".
        if (appInfo.metaData != null && appInfo.metaData.get(key) != null) {
            value = String.valueOf(appInfo.metaData.get(key));
        }
        return value;
    }
}
