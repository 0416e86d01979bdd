/*
 * Builds a loading dialog: a Dialog with the h5_loading_dialog style whose content is a layout
 * found by name through UIManager. The progress bar is made visible, and the tip text is either
 * set or hidden. The dialog is returned without being shown, so the caller must show it and later
 * dismiss it.
 */
package com.galratro.h5shellsdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zk.chameleon.channel.res.UIManager;

/**
 * 提示框
 */
public class DialogUtil {

	public static Dialog createDialog(Context context, boolean isScreenFull, String text) {
		Dialog loadingDialog = new Dialog(context, UIManager.getStyle(context, "h5_loading_dialog"));// 创建自定义样式dialog
		// Only in full-screen mode is the window made 80% opaque; otherwise the style's own alpha
		// is left alone.
		if (isScreenFull) {
			WindowManager.LayoutParams attributes = loadingDialog.getWindow().getAttributes();
			if (attributes != null) {
				/** 0.0-1.0 */
				attributes.alpha = 0.8f;
				loadingDialog.getWindow().setAttributes(attributes);
			}
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(UIManager.getLayout(context, "zk_dialog_h5_loading"), null);// 得到加载view
		LinearLayout layout = v.findViewById(UIManager.getID(context, "ll_dialog"));// 加载布局
		ProgressBar pBar = v.findViewById(UIManager.getID(context, "pb_progress_bar"));
		pBar.setVisibility(View.VISIBLE);
		TextView tipTextView = v.findViewById(UIManager.getID(context, "tv_loading"));// 提示文字
		// 设置加载信息
		if (text != null && !text.equals("")) {
			tipTextView.setText(text);
		} else {
			tipTextView.setVisibility(View.GONE);
		}
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		/** 设置是否响应取消事件 */
		loadingDialog.setCancelable(false);
		return loadingDialog;

	}
}
