/*
 * Runs the in-app update. showUpdateDialog stores the activity and update data in static fields
 * and shows a dialog whose confirm action calls downloadApk. That method asks for storage
 * permission and downloads into a cache folder while the dialog shows progress. It then stores the
 * file in apkFile and calls checkInstallPermission, which gets the install permission or opens
 * system settings before installApk launches the installer. Because these steps share the static
 * fields, showUpdateDialog must run first, and each new call overwrites the earlier state.
 */
package com.nordafen.ry.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.http.yyb.remote.HttpClient;
import com.nordafen.ry.model.Update;
import com.nordafen.ry.network.HttpManager;
import com.nordafen.ry.widget.UpdateDialog;

import java.io.File;

public class UpdateManager {
    private static File apkFile;
    private static Activity activity;
    private static Update.DataBean dataBean;
    private static UpdateDialog dialog;

    public static void installApk(Context context, File apk) {
        Intent intent = new Intent();
        // From Android 7 the package is shared through the FileProvider with a temporary read
        // grant instead of a raw file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            //临时获得读的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //转换Uri
            Uri uri = FileProvider.getUriForFile(context, "cn.com.crtamg.www.rongyu.provider", apk);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static void checkInstallPermission(Activity activity) {
        // From Android 8 installing needs a per-app permission checked with
        // canRequestPackageInstalls; older versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = activity.getPackageManager().canRequestPackageInstalls();
            if (canInstall) {
                installApk(activity, apkFile);
            } else {
                PermissionUtils request = PermissionUtils.permission(Manifest.permission.REQUEST_INSTALL_PACKAGES);
                request.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        installApk(activity, apkFile);
                    }

                    @Override
                    public void onDenied() {
                        Intent mIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        mIntent.setData(Uri.parse("package:" + "cn.com.crtamg.www.rongyu"));
                        // Uses the static activity from showUpdateDialog, not the parameter, to
                        // open this app's unknown-sources settings with request code 1002.
                        UpdateManager.activity.startActivityForResult(mIntent, 1002);
                        ToastUtils.showShort("请开启应用安装权限");
                    }
                });
                request.request();
            }
        } else {
            installApk(activity, apkFile);
        }
    }

    private static void downloadApk() {
        String dir = "/download/";
        try {
            // getExternalCacheDir returns null when external storage is unavailable; the resulting
            // exception falls back to the internal cache directory.
            dir = activity.getExternalCacheDir().getAbsolutePath() + dir;
        } catch (Exception error) {
            dir = activity.getCacheDir().getAbsolutePath() + dir;
        }
        // Copied into an effectively final local so the callback below can capture it.
        String downloadPath = dir;
        PermissionUtils request = PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                HttpManager.getInstance(activity).downloadFile("https://api.example/" + dataBean.getDownloadUrl(), downloadPath, new HttpClient.DownloadCallback<File>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        activity.runOnUiThread(() -> dialog.dismiss());
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        // Turns bytes into a percentage: 512 of 2048 gives 25.
                        activity.runOnUiThread(() -> dialog.setProgress((int) (current * 1.0 / total * 100)));
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Download callbacks may arrive off the main thread, so dialog work and
                        // the install step are posted to the UI thread.
                        activity.runOnUiThread(() -> {
                            dialog.dismiss();
                            apkFile = file;
                            checkInstallPermission(activity);
                        });
                    }
                });
            }

            @Override
            public void onDenied() {

            }
        });
        request.request();
    }

    public static void showUpdateDialog(Activity _activity, Update update) {
        activity = _activity;
        dataBean = update.getData();
        // A non-numeric update type makes parseInt throw.
        int updateType = Integer.parseInt(dataBean.getUpdateType());
        // 0: no update, 1: optional update, otherwise forced
        if (updateType == 0) return;
        dialog = new UpdateDialog(_activity);
        dialog.setVersionText(dataBean.getVersion());
        dialog.setDescText(dataBean.getContent());
        // Any type other than 1 is forced: back, touching outside and the close control cannot
        // dismiss the dialog.
        if (1 != updateType) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setCloseEnabled(false);
        }
        dialog.setListener(() -> downloadApk());
        dialog.show();
    }
}
