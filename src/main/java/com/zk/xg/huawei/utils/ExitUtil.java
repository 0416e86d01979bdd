/*
 * Shows a modal exit dialog and reports the player's choice: the positive button calls onExitGame,
 * the negative onContinueGame, each after dismissing the dialog.
 */
package com.zk.xg.huawei.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zk.xg.huawei.interfaces.ExitCallBack;

/**
 * 退出游戏提示框
 */
public class ExitUtil {
    public static void exit(Activity activity, final ExitCallBack exitCallBack) {
        // setCancelable(false) keeps the back key and outside taps from closing the dialog, so the
        // player has to pick one of the two buttons and one callback always fires.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exitCallBack.onExitGame();
                    }
                })
                .setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exitCallBack.onContinueGame();
                    }
                }).create().show();
    }
}
