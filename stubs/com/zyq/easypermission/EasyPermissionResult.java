// Stand-in for EasyPermission's EasyPermissionResult (githubZYQ): told whether the asked permissions were granted.
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {

    /** Every asked permission is granted. */
    public void onPermissionsAccess(int requestCode) {
    }

    /** Some were refused: permissions lists them. */
    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
    }
}
