package com.nordafen.ry.util;

import android.content.Context;

public class AppUtils {

    /**
     * The app's version: type 1 gives the version code, any other type the version name.
     */
    public static String getVersionText(int type) {
        return type == 1 ? String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode())
                : com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return com.blankj.utilcode.util.AppUtils.isAppInstalled(packageName);
    }
}
