/*
 * Hosts the H5 game full-screen in an H5GameWebview and passes each Activity lifecycle event to
 * ZKChannelInterface, so the channel SDK sees the same events as the Activity. onCreate shows a
 * loading dialog, starts the SDK init and loads the game URL straight away without waiting for
 * init. The init callback records the result in the static isInit and closes the dialog. A back
 * press goes through the SDK's exit flow, and the Activity closes only when that flow reports
 * success.
 */
package com.galratro.h5shellsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.galratro.h5shellsdk.utils.DialogUtil;
import com.zk.chameleon.channel.SdkInfo;
import com.zk.chameleon.channel.ZKChannelInterface;
import com.zk.chameleon.channel.ZKChannelUnionCallBack;

/**
 * The launcher: shows the game page in H5GameWebview and runs the channel SDK beside it.
 */
public class H5GameActivity extends Activity {
    /**
     * 0 while the SDK init runs, 1 when it succeeded, 2 when it failed.
     */
    public static int isInit = 0;
    /**
     * Shown in onCreate and dismissed by whichever init callback runs, so it stays up until init
     * answers.
     */
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isInit is static and outlives this Activity, so it is reset here; otherwise a recreated
        // Activity would still see the last run's 1 or 2 before its own init answers.
        isInit = 0;
        H5GameWebview webView = new H5GameWebview(this);
        setContentView(webView);
        mLoadingDialog = DialogUtil.createDialog(this, true, "正在加载...");
        mLoadingDialog.show();
        // onCreate is passed to the SDK before hookProtocol and init, in the same order the
        // Activity receives it.
        ZKChannelInterface.onCreate(this, savedInstanceState);
        ZKChannelInterface.hookProtocol(this);
        ZKChannelInterface.init(this, new ZKChannelUnionCallBack<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                isInit = 1;
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String error) {
                isInit = 2;
                mLoadingDialog.dismiss();
            }
        });
        // The page loads while init is still running, so the game can start while isInit is still
        // 0.
        webView.loadUrl(SdkInfo.getInstance().getGameUrl());
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so a back press does not close the Activity by
        // itself; only the exit callback's finish does.
        ZKChannelInterface.onBackPressed(this);
        ZKChannelInterface.exit(this, new ZKChannelUnionCallBack<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Closing happens only on exit success; onFailure is empty, so a failed or refused
                // exit leaves the game running.
                finish();
            }

            @Override
            public void onFailure(int statusCode, String error) {
            }
        });
    }

    @Override
    protected void onStart() {
        // Each lifecycle method calls super first and then passes the same event to the SDK.
        super.onStart();
        ZKChannelInterface.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZKChannelInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZKChannelInterface.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZKChannelInterface.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZKChannelInterface.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZKChannelInterface.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZKChannelInterface.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZKChannelInterface.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZKChannelInterface.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZKChannelInterface.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ZKChannelInterface.onSaveInstanceState(this, outState);
    }
}
