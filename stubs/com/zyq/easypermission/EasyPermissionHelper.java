// Stand-in for EasyPermission's EasyPermissionHelper (githubZYQ): knows the top activity and hands results back to the waiting requests.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.zyq.easypermission.bean.EasyAppSettingDialogStyle;
import com.zyq.easypermission.bean.EasyTopAlertStyle;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EasyPermissionHelper {

    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    private Activity topActivity;
    private EasyAppSettingDialogStyle dialogStyle =
            new EasyAppSettingDialogStyle(EasyAppSettingDialogStyle.DialogStyle.STYLE_CUSTOM);
    private EasyTopAlertStyle topAlertStyle = new EasyTopAlertStyle(EasyTopAlertStyle.AlertStyle.STYLE_DEFAULT);
    /** Requests waiting for Android's answer, by request code. */
    private final SparseArray<EasyPermission> asking = new SparseArray<>();
    /** Requests waiting for the user to come back from the app's settings page, by request code. */
    private final SparseArray<EasyPermission> inSettings = new SparseArray<>();
    private TextView topAlert;

    private EasyPermissionHelper() {
    }

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    /** Follows the app's activities, so that requests made from fragments and adapters find one. */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public void updateTopActivity(Activity activity) {
        topActivity = activity;
    }

    public void setDialogStyle(EasyAppSettingDialogStyle style) {
        dialogStyle = style;
    }

    public void setTopAlertStyle(EasyTopAlertStyle style) {
        topAlertStyle = style;
    }

    Activity getTopActivity() {
        return topActivity;
    }

    /** Shows why (if the request says) and asks Android for the denied permissions. */
    void ask(EasyPermission request, List<String> denied) {
        asking.put(request.requestCode, request);
        showTopAlert(topActivity, request.alertInfo);
        ActivityCompat.requestPermissions(topActivity, denied.toArray(new String[0]), request.requestCode);
    }

    /** Called by the activity's onRequestPermissionsResult. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        EasyPermission request = asking.get(requestCode);
        if (request == null) {
            return;
        }
        asking.remove(requestCode);
        hideTopAlert();
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        List<String> denied = request.denied(activity, granted);
        if (denied.isEmpty()) {
            request.access();
        } else if (request.autoOpenAppDetails) {
            showSettingDialog(activity, request, denied);
        } else {
            request.dismiss(denied);
        }
    }

    /** Called by the activity's onActivityResult: back from the settings page, checks again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EasyPermission request = inSettings.get(requestCode);
        if (request == null) {
            return;
        }
        inSettings.remove(requestCode);
        List<String> denied = request.denied(topActivity, Collections.<String>emptyList());
        if (denied.isEmpty()) {
            request.access();
        } else {
            request.dismiss(denied);
        }
    }

    private void showTopAlert(Activity activity, PermissionAlertInfo info) {
        hideTopAlert();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (info == null || content == null) {
            return;
        }
        topAlert = new TextView(activity);
        topAlert.setText(info.getTitle() + "\n" + info.getMessage());
        topAlert.setBackgroundColor(topAlertStyle.getBackgroundColor());
        topAlert.setTextColor(topAlertStyle.getTextColor());
        topAlert.setPadding(40, 30, 40, 30);
        content.addView(topAlert, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private void hideTopAlert() {
        if (topAlert != null && topAlert.getParent() != null) {
            ((ViewGroup) topAlert.getParent()).removeView(topAlert);
        }
        topAlert = null;
    }

    /** Offers the app's settings page; a refusal there is reported as a dismissal. */
    private void showSettingDialog(final Activity activity, final EasyPermission request, final List<String> denied) {
        EasyAppSettingDialogStyle style = dialogStyle;
        PermissionAlertInfo info = request.alertInfo;
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(60, 50, 60, 20);
        TextView title = new TextView(activity);
        title.setText(info != null ? info.getTitle() : "权限申请");
        title.setGravity(style.getTitleGravity());
        title.setTextSize(style.getTitleSize());
        title.setTextColor(Color.parseColor(style.getTitleColor()));
        TextView message = new TextView(activity);
        message.setText(info != null ? info.getMessage() : "请在应用设置中打开所需权限");
        message.setTextSize(style.getMessageSize());
        message.setTextColor(Color.parseColor(style.getMessageColor()));
        message.setPadding(0, 30, 0, 0);
        body.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        body.addView(message);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(body)
                .setCancelable(false)
                .setNegativeButton(style.getCancelText(), (d, which) -> request.dismiss(denied))
                .setPositiveButton(style.getConfirmText(), (d, which) -> {
                    inSettings.put(request.requestCode, request);
                    activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)), request.requestCode);
                })
                .show();
        for (int which : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            Button button = dialog.getButton(which);
            button.setTextSize(style.getButtonTextSize());
            button.setTextColor(Color.parseColor(style.getButtonThemeColor()));
        }
    }
}
