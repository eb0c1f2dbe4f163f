/*
 * Passes both calls unchanged to StatusBarUtil, so the behaviour and API-level checks are the
 * same.
 */
package com.lanrarex.shopexpert.utils;

import android.app.Activity;

/**
 * 状态栏: the same as StatusBarUtil.
 */
public class StatusBarUtils {

    public static void setTransparent(Activity activity) {
        StatusBarUtil.setTransparent(activity);
    }

    public static void setTextDark(Activity activity, boolean dark) {
        StatusBarUtil.setTextDark(activity, dark);
    }
}
