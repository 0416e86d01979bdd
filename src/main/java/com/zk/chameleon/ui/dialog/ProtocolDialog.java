/*
 * A dialog that cannot be cancelled and whose layout and button ids are looked up by name, so the
 * host app must provide zk_dialog_protocol containing zk_protocol_agree and zk_protocol_refuse.
 * setContext must be called before the dialog is shown, because onCreateView uses mContext for the
 * lookups and for saving the preference. setCallBack is optional, since both buttons check for
 * null.
 */
package com.zk.chameleon.ui.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zk.chameleon.channel.res.UIManager;
import com.zk.chameleon.channel.utils.PreferenceUtil;
import com.zk.xg.huawei.interfaces.UnionCallBack;

/**
 * The user agreement, shown until the player agrees. Agreeing stores "isAgree" and closes it;
 * refusing keeps it open.
 */
public class ProtocolDialog extends DialogFragment {
    private Context mContext;
    private UnionCallBack mCallBack;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setCallBack(UnionCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and taps outside do not close it, so the agree button is the only way out.
        setCancelable(false);
        // getIdentifier returns 0 for an unknown name, and inflating id 0 throws; the same applies
        // to both button ids below.
        View view = inflater.inflate(UIManager.getLayout(mContext, "zk_dialog_protocol"), container, false);
        view.findViewById(UIManager.getID(mContext, "zk_protocol_agree")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before dismiss and the callback, so code run from onSuccess already reads
                // isAgree as true; apply updates memory at once and writes to disk later.
                PreferenceUtil.putBoolean(mContext, "isAgree", true);
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onSuccess(null);
                }
            }
        });
        view.findViewById(UIManager.getID(mContext, "zk_protocol_refuse")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // The dialog stays open, so each further refuse tap calls onFailure again.
                    mCallBack.onFailure("refuse");
                }
            }
        });
        return view;
    }
}
