package com.nordafen.ry.util;

import android.content.Context;

public class AppUtils {

    /**
     * The app's version: type 1 gives the version name (the dotted version the upgrade check
     * compares), any other type the version code.
     */
    public static String getVersionText(int type) {
        return type == 1 ? com.blankj.utilcode.util.AppUtils.getAppVersionName()
                : String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode());
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return com.blankj.utilcode.util.AppUtils.isAppInstalled(packageName);
    }
}
