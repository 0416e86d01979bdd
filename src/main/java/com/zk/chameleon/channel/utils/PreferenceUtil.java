package com.zk.chameleon.channel.utils;

import android.content.Context;

/**
 * The SDK's own preferences, such as whether the protocol is agreed.
 */
public class PreferenceUtil {
    private static final String NAME = "zk_channel";

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
