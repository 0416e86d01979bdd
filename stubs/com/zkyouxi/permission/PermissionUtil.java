// Stand-in for the permission library (com.zkyouxi.permission), written for this project: it checks
// each permission, asks the Activity for the missing ones, and reports each result to the listener.
package com.zkyouxi.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private final Activity activity;
    private final int code;
    private final AbsPermissionListener listener;

    private PermissionUtil(Builder builder) {
        activity = (Activity) builder.context;
        code = builder.code;
        listener = builder.listener;
    }

    /**
     * The Activity's answer to the request, handed on by its host.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != code) {
            return;
        }
        List<String> denyList = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                listener.onGrantedPermission(code, permissions[i]);
            } else if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                listener.onDeniedPermission(code, permissions[i]);
            } else {
                denyList.add(permissions[i]);
            }
        }
        if (!denyList.isEmpty()) {
            listener.onDeniedPermissionAndDonAsk(denyList, code);
        }
    }

    public static class Builder {
        private Context context;
        private String[] permissions;
        private int code;
        private AbsPermissionListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder request(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder setListener(AbsPermissionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Reports each granted permission at once and asks for the others.
         */
        public PermissionUtil build() {
            PermissionUtil util = new PermissionUtil(this);
            List<String> missing = new ArrayList<String>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    listener.onGrantedPermission(code, permission);
                } else {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                util.activity.requestPermissions(missing.toArray(new String[0]), code);
            }
            return util;
        }
    }
}
