/*
 * Shows ProtocolDialog as soon as the activity is created. When the dialog reports success, it
 * launches an activity looked up by class name and then finishes itself.
 */
package com.zk.chameleon.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zk.xg.huawei.interfaces.UnionCallBack;

public class ProtocolActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProtocolDialog dialog = new ProtocolDialog();
        dialog.setContext(this);
        dialog.setCallBack(new UnionCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Starting first and finishing second launches the next screen from this
                // still-running activity. onFailure does nothing, so the activity stays open.
                start();
                finish();
            }

            @Override
            public void onFailure(String s) {

            }
        });
        dialog.show(getFragmentManager(), "ProtocolDialog");
    }
    private void start() {
        try {
            // Resolved by name at run time. If the class is absent, the exception is logged, no
            // activity starts, and the caller still finishes this one.
            Class clz = Class.forName("com.ddtsdk.ui.activity.MHPerActivity");
            Intent intent = new Intent(this, clz);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.d("error", e.toString());
        }
    }

}
