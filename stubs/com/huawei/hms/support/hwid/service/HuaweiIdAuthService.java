// Stand-in for Huawei's HMS class HuaweiIdAuthService, used so the project runs without HMS.
// The stand-in account's open id is "hw_" + the hex hash of the app's package name.
package com.huawei.hms.support.hwid.service;

import android.app.Activity;
import android.content.Intent;

public class HuaweiIdAuthService {
    private final Activity activity;

    public HuaweiIdAuthService(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        String openId = "hw_" + Integer.toHexString(activity.getPackageName().hashCode());
        Intent intent = new Intent("com.huawei.hms.account.signIn");
        intent.putExtra("openId", openId);
        return intent;
    }
}
