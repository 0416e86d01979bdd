// Stand-in for Huawei's HMS interface AntiAddictionCallback, used so the project runs without HMS.
// The stand-in never calls it.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
