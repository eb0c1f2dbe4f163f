/*
 * Checks runtime permissions and, when some are missing, asks the system for only those, then
 * reports the outcome to a listener. requestPermissions keeps the request code and listener in
 * static fields. The activity must forward its onRequestPermissionsResult here, where the code is
 * matched, the listener cleared and the permissions checked again. One request can be pending at a
 * time, because a second call replaces the stored listener.
 */
package com.lanrarex.shopexpert.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: asks for what is missing and tells the listener the outcome.
 */
public class PermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    /**
     * This is -1 until the first request. A result reaches the listener only when its code equals
     * the last one requested.
     */
    private static int sRequestCode = -1;
    private static OnPermissionListener sListener;

    /**
     * True while any of the permissions is not granted.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        return !deniedOf(context, permissions).isEmpty();
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = deniedOf(context, permissions);
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // These are stored before asking because the answer arrives later through the activity's
        // result callback; context must be an Activity for the cast below.
        sRequestCode = requestCode;
        sListener = listener;
        ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != sRequestCode || sListener == null) {
            return;
        }
        OnPermissionListener listener = sListener;
        // The listener is cleared before it is called, so a repeated result for the same code is
        // ignored.
        sListener = null;
        // The outcome comes from the current grant state, not from grantResults.
        List<String> denied = deniedOf(activity, permissions);
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]));
        }
    }

    private static List<String> deniedOf(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
