/*
 * Converts between dp, sp and pixels, rounding to the nearest whole pixel by adding 0.5 before
 * truncating; dip2px uses the system display density, not a Context's.
 */
package com.lanrarex.shopexpert.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp, px and sp
 */
public class DisplayUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, int px) {
        return px2sp(context, (float) px);
    }
}
