package com.lanrarex.shopexpert.utils;

import android.util.Log;

/**
 * 日志: the short form of LogUtils, with a debug level and a default tag.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null msg into "null", so Log.d never gets null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
