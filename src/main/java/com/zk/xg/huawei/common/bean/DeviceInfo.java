/*
 * A singleton that reads device and app details through a Context given to init. Every getter uses
 * mContext, so init must run first. getExtraData combines the fixed build fields with the package
 * name and the result of getIMEI.
 */
package com.zk.xg.huawei.common.bean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.HashMap;

/**
 * The device and app facts that the union and agent servers are sent. A context must be set
 * through init first.
 */
public class DeviceInfo {
    private static DeviceInfo sInstance;
    private Context mContext;

    public static DeviceInfo getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceInfo();
        }
        return sInstance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity passed here
        // is not held after it ends.
        mContext = context.getApplicationContext();
    }

    public int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Not finding the app's own package is not expected; 0 is returned in its place.
            return 0;
        }
    }

    /**
     * The IMEI where the READ_PHONE_STATE permission gives it, else the Android id.
     */
    public String getIMEI() {
        try {
            String imei = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // getDeviceId can return null, for example on devices without telephony; that falls
            // through to the Android id as well.
            if (imei != null) {
                return imei;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Reached after either a null IMEI or a SecurityException, so the imei value may hold the
        // Android id rather than an IMEI.
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public HashMap<String, Object> getExtraData() {
        // A new map on each call, so callers may add to it without affecting later results.
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("brand", Build.BRAND);
        data.put("model", Build.MODEL);
        data.put("os_version", Build.VERSION.RELEASE);
        data.put("package_name", mContext.getPackageName());
        data.put("imei", getIMEI());
        return data;
    }
}
