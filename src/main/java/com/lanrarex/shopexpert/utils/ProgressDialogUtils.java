/*
 * Builds a loading dialog in code with no layout file: a centred vertical column holding a
 * spinner, plus a line of text under it when the message is non-empty.
 */
package com.lanrarex.shopexpert.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框: made, not shown; the caller shows and dismisses it.
 */
public class ProgressDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16dp of padding on every side, converted with the system density.
        int padding = DisplayUtil.dip2px(16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView text = new TextView(context);
            text.setText(msg);
            layout.addView(text);
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        // A touch outside does not close the dialog, but back still can, since setCancelable keeps
        // its default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
