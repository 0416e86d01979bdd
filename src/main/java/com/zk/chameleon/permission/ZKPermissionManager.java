/*
 * Requests runtime permissions through ZKChannelPermission. It does this at once for an Activity,
 * or for any other context on the first Activity the application creates afterwards. The list used
 * is either the caller's array or, when that is null, the manifest's requested permissions that
 * are not yet granted. An empty list leads to no request at all. The only result is a debug log
 * line tagged with the caller's name.
 */
package com.zk.chameleon.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zk.chameleon.channel.ZKChannelPermission;
import com.zk.chameleon.channel.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through ZKChannelPermission. For the application the request waits
 * for its first Activity; null permissions means those the manifest requests and that are not
 * granted.
 */
public class ZKPermissionManager {
    private static ZKPermissionManager sInstance;

    /**
     * Lazily created; the instance holds no state, so sharing it only saves allocation.
     */
    public static ZKPermissionManager getSingleInstance() {
        if (sInstance == null) {
            sInstance = new ZKPermissionManager();
        }
        return sInstance;
    }

    public void createPermission(final String name, Context context, final String[] permissions) {
        if (context instanceof Activity) {
            request(name, (Activity) context, permissions);
            return;
        }
        // Any non-Activity context is turned into its Application so that Activity creation can be
        // watched.
        final Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The listener removes itself first, so only the first Activity created after this
                // call gets the request. Activities that already exist and any created later are
                // not asked.
                application.unregisterActivityLifecycleCallbacks(this);
                // The array is passed on as given, possibly null, so the missing permissions are
                // worked out against this Activity at the time it is created.
                request(name, activity, permissions);
            }

            // The remaining callbacks are required by the interface and left empty on purpose.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void request(final String name, Activity activity, String[] permissions) {
        if (permissions == null) {
            permissions = notGranted(activity);
        }
        // Covers an empty caller array and the case where everything is already granted; neither
        // makes a request or writes a log line.
        if (permissions.length == 0) {
            return;
        }
        ZKChannelPermission.requestPermission(activity, new ZKChannelPermission.CallBackTask() {
            @Override
            public void doTask(int result) {
                // The caller gets nothing back; the result code only appears in the log next to
                // name.
                LogUtil.d(name + " permission result: " + result);
            }
        }, permissions);
    }

    private String[] notGranted(Activity activity) {
        List<String> missing = new ArrayList<String>();
        try {
            // requestedPermissions is null when the manifest requests no permissions; that case
            // leaves the list empty.
            String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                for (String permission : requested) {
                    // For example, if the manifest requests CAMERA and INTERNET and only INTERNET
                    // is granted, the result is just CAMERA.
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup keeps whatever was collected so far, which is empty here, so no
            // request follows.
            e.printStackTrace();
        }
        return missing.toArray(new String[0]);
    }
}
