// Stand-in for Huawei's HMS interface JosAppsClient, used so the project runs without HMS.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public interface JosAppsClient {
    Task<Void> init(AppParams params);
}
