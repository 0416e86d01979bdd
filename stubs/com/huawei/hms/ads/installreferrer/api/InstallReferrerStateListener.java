// Stand-in for Huawei's HMS interface InstallReferrerStateListener, used so the project runs without HMS.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
