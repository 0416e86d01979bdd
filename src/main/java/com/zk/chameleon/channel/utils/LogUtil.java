package com.zk.chameleon.channel.utils;

import android.util.Log;

/**
 * The SDK's log, for the channel SDK, its channels and the H5 shell alike.
 */
public class LogUtil {
    private static final String TAG = "ZKSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
