package com.lanrarex.shopexpert.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given style showing the given layout.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        // The content is set at construction, so the dialog's views can be looked up before
        // show().
        setContentView(layoutResId);
    }
}
