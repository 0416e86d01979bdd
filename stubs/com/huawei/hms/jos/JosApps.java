// Stand-in for Huawei's HMS class JosApps, used so the project runs without HMS.
// Init succeeds at once; the update check finds no update and calls nothing.
package com.huawei.hms.jos;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;

public class JosApps {
    private JosApps() {
    }

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return params -> Task.success(null);
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return (context, callback) -> {
        };
    }
}
