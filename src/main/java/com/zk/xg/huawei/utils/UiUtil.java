/*
 * Posts a short toast to the main looper, so it can be called from a network callback or any other
 * thread; the toast shows once the main thread runs the posted task.
 */
package com.zk.xg.huawei.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * UI helpers that may be called from any thread.
 */
public class UiUtil {
    public static void showShortToastOnUiThread(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
