/*
 * Asks for runtime permissions through PermissionUtil, using a count kept in the permit_request
 * shared preferences. While the count is below two it builds a helper whose listener reports 1
 * granted, 2 denied or 3 denied without asking again, then raises the count and drops the helper.
 * Once the count reaches two it reports 4 at once. The helper sits in a static field so
 * ZKChannelInterface.onRequestPermissionsResult can pass system results to it.
 */
package com.zk.chameleon.channel;

import android.content.Context;
import android.content.SharedPreferences;

import com.zkyouxi.permission.AbsPermissionListener;
import com.zkyouxi.permission.PermissionUtil;

import java.util.List;

public class ZKChannelPermission {

    /**
     * Request code given to PermissionUtil, which comes back to the listener as requestCode.
     */
    public static final int CODE = 9527;
    public static PermissionUtil permissionUtil = null;

    /**
     * 对外申请权限接口
     * @param context  Activity 的Context
     * @param task CallBack 回调任务
     * @param permission 申请的权限（不限）
     */
    public static void requestPermission(Context context, final CallBackTask task, String... permission){

        final SharedPreferences sp = context.getSharedPreferences("permit_request",Context.MODE_PRIVATE);
        final int count = sp.getInt("count",0);

        // For example, at count 2 no prompt appears and the task gets 4 straight away.
        if(count < 2){
            permissionUtil = new PermissionUtil.Builder()
                    .with(context)
                    .request(permission)
                    .code(CODE)
                    .setListener(new AbsPermissionListener(){
                        @Override
                        public void onGrantedPermission(int requestCode, String permission) {
                            task.doTask(1);
                            // 将sp 次数+1
                            updateSP(sp,count);
                            // 防止内存泄漏
                            defendLeak();
                        }

                        @Override
                        public void onDeniedPermission(int requestCode, String permission) {
                            task.doTask(2);
                            // 将sp 次数+1
                            updateSP(sp,count);
                            // 防止内存泄漏
                            defendLeak();
                        }

                        @Override
                        public void onDeniedPermissionAndDonAsk(List<String> denyList, int requestCode) {
                            task.doTask(3);
                            // 将sp 次数+1
                            updateSP(sp,count);
                            // 防止内存泄漏
                            defendLeak();
                        }
                    }).build();
        }else {
            task.doTask(4);
            defendLeak();
        }

    }

    /**
     * Writes count+1 using the value read when the request started. So several callbacks from one
     * request all write the same number: starting from 0, each writes 1.
     */
    private static void updateSP(SharedPreferences sp,int count){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("count",count + 1);
        edit.apply();
    }

    /**
     * After this, ZKChannelInterface stops forwarding permission results until the next request
     * builds a new helper.
     */
    public static void defendLeak(){
        if( permissionUtil != null){
            permissionUtil = null;
        }
    }

    /**
     * doTask receives 1 granted, 2 denied, 3 denied without asking again, or 4 when no request was
     * made because the count reached two.
     */
    public interface CallBackTask{
        /**
         * CallBack 任务
         * @param result 申请权限回调结果
         */
        void doTask(int result);
    }

}
