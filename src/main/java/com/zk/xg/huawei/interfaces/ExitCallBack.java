package com.zk.xg.huawei.interfaces;

/**
 * The player's choice in the exit dialog.
 */
public interface ExitCallBack {
    void onContinueGame();

    void onExitGame();
}
