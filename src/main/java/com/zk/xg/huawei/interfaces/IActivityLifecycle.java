/*
 * Activity callbacks that a host forwards to an implementation, each with the Activity it
 * concerns, except onActivityResult, which takes the request and result codes with the returned
 * Intent and may throw JSONException.
 */
package com.zk.xg.huawei.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;

/**
 * The Activity calls that the union SDK takes from its host.
 */
public interface IActivityLifecycle {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data) throws JSONException;
}
