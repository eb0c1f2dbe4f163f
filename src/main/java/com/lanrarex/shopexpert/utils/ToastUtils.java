/*
 * Shows short or long toasts by passing the context and message to the shortToast and longToast
 * functions of ContextExtendKt.
 */
package com.lanrarex.shopexpert.utils;

import android.content.Context;

import com.lanrarex.shopexpert.common.ContextExtendKt;

/**
 * 吐司
 */
public class ToastUtils {

    public static void showShortTosat(Context context, String msg) {
        ContextExtendKt.shortToast(context, msg);
    }

    public static void showLongToast(Context context, String msg) {
        ContextExtendKt.longToast(context, msg);
    }
}
