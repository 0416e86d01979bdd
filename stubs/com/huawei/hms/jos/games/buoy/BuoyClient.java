// Stand-in for Huawei's HMS interface BuoyClient, used so the project runs without HMS.
package com.huawei.hms.jos.games.buoy;

public interface BuoyClient {
    void showFloatWindow();

    void hideFloatWindow();
}
