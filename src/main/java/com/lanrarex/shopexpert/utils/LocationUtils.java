package com.lanrarex.shopexpert.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * Helpers for handing a location over to a map app.
 */
public class LocationUtils {

    /**
     * Whether the app with the given package name (e.g. "com.autonavi.minimap") is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Flag 0 asks for no extra details; only packageName is compared, exactly and
        // case-sensitively. A null packageName gives false.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
