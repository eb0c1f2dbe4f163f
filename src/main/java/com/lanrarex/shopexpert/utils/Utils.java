package com.lanrarex.shopexpert.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.regex.Pattern;

/**
 * 工具
 */
public class Utils {

    private static final long FAST_CLICK_MS = 1000;
    private static long sLastClickTime;

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so spaces or a +86 prefix fail.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void diallPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a Context that is not an Activity start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True for a click within a second of the one before it.
     */
    public static boolean isFastClick() {
        // One timestamp is shared by all callers, so a click anywhere counts against the last one.
        // A fast click does not reset the second.
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < FAST_CLICK_MS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static int getVersion(Context context) {
        try {
            // versionCode, or 0 when the package is not found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
