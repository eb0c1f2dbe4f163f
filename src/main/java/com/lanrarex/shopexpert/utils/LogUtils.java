/*
 * Error-level logging; a null message is logged as the text "null" through String.valueOf.
 */
package com.lanrarex.shopexpert.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
