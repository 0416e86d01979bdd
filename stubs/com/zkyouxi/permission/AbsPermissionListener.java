// Stand-in for the permission library's listener (com.zkyouxi.permission), written for this project.
package com.zkyouxi.permission;

import java.util.List;

/**
 * Told of each permission's result.
 */
public abstract class AbsPermissionListener {
    public abstract void onGrantedPermission(int requestCode, String permission);

    public abstract void onDeniedPermission(int requestCode, String permission);

    public abstract void onDeniedPermissionAndDonAsk(List<String> denyList, int requestCode);
}
