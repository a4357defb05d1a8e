// Stand-in for EasyPermission's EasyPermission (githubZYQ): one runtime-permission request, asked through Android's own calls.
package com.zyq.easypermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class EasyPermission {

    private static final int DEFAULT_REQUEST_CODE = 3018;

    int requestCode = DEFAULT_REQUEST_CODE;
    PermissionAlertInfo alertInfo;
    boolean autoOpenAppDetails;
    private List<String> perms = new ArrayList<>();
    private EasyPermissionResult result;

    private EasyPermission() {
    }

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public EasyPermission mRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission mPerms(String... perms) {
        this.perms = Arrays.asList(perms);
        return this;
    }

    public EasyPermission mAlertInfo(PermissionAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        this.result = result;
        return this;
    }

    /** On a refusal, offers to open the app's settings page before reporting it. */
    public EasyPermission setAutoOpenAppDetails(boolean autoOpenAppDetails) {
        this.autoOpenAppDetails = autoOpenAppDetails;
        return this;
    }

    /**
     * Reports access at once when everything is granted already; otherwise asks Android for the
     * rest on the top activity, whose onRequestPermissionsResult hands the answer to
     * EasyPermissionHelper.
     */
    public void requestPermission() {
        EasyPermissionHelper helper = EasyPermissionHelper.getInstance();
        List<String> denied = denied(helper.getTopActivity(), Collections.<String>emptyList());
        if (denied.isEmpty()) {
            access();
        } else {
            helper.ask(this, denied);
        }
    }

    /** The asked permissions neither in granted nor held by the app already. */
    List<String> denied(Context context, Collection<String> granted) {
        List<String> denied = new ArrayList<>();
        for (String perm : perms) {
            if (!granted.contains(perm)
                    && ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        return denied;
    }

    void access() {
        if (result != null) {
            result.onPermissionsAccess(requestCode);
        }
    }

    void dismiss(List<String> denied) {
        if (result != null) {
            result.onPermissionsDismiss(requestCode, denied);
        }
    }
}
