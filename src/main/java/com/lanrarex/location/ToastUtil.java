/*
 * Static shortcut that hands a message to the Kotlin shortToast extension for the given context.
 */
package com.lanrarex.location;

import android.content.Context;

import com.lanrarex.shopexpert.common.ContextExtendKt;

/**
 * 吐司
 */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        ContextExtendKt.shortToast(context, msg);
    }
}
