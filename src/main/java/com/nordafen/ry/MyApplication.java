/*
 * Starts the application process. It stores the application context for getAppContext, registers
 * the bus, turns on push debug mode and sets the permission helper's dialog styles. A
 * "first_into_app" flag read through SPUtils then picks one of two paths. When the flag is false,
 * the utility, crash-report and map SDKs are initialized. When it is true or absent,
 * JCollectionAuth is told to withhold private data collection. JPushInterface.init runs after that
 * choice on both paths.
 */
package com.nordafen.ry;

import android.content.Context;
import android.view.Gravity;

import androidx.multidex.MultiDexApplication;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zyq.easypermission.bean.EasyAppSettingDialogStyle;
import com.zyq.easypermission.bean.EasyTopAlertStyle;

import com.nordafen.ry.util.BusRegistry;
import com.zyq.easypermission.EasyPermissionHelper;

public class MyApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getAppContext returns null if it is called before
     * Application.onCreate has run.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        BusRegistry.register();
        //开启调试模式
        JPushInterface.setDebugMode(true);
        // 配置 EasyPermission
        initEasyPermission();
        // A missing key reads as true and counts as a first launch. The key is only read here,
        // never written.
        boolean firstIntoApp = SPUtils.getInstance().getBoolean("first_into_app", true);
        if (!firstIntoApp) {
            LogUtils.d("============", "initSdk");
            initSdks();
        }else{
            //false：禁止 SDK 获取用户隐私权限
            JCollectionAuth.setAuth(this, false);
        }
        //初始化 JPush
        JPushInterface.init(this);
    }

    /**
     * The dialog style is applied to the same singleton that init just received, so init comes
     * first.
     */
    private void initEasyPermission() {
        EasyPermissionHelper.getInstance().init(this); //全局配置
        EasyPermissionHelper permissionConfig = EasyPermissionHelper.getInstance();
        EasyAppSettingDialogStyle style = new EasyAppSettingDialogStyle(EasyAppSettingDialogStyle.DialogStyle.STYLE_CUSTOM);
        style.setTitleGravity(Gravity.CENTER);
        style.setTitleSize(17);
        style.setTitleColor("#333333");
        style.setMessageSize(14);
        style.setMessageColor("#666666");
        style.setButtonTextSize(14);
        style.setButtonThemeColor("#FF0000");
        style.setCancelText("取消");
        style.setConfirmText("去打开");
        permissionConfig.setDialogStyle(style);
        EasyPermissionHelper.getInstance().setTopAlertStyle(new EasyTopAlertStyle(EasyTopAlertStyle.AlertStyle.STYLE_DEFAULT));
    }

    /**
     * Runs only when first_into_app is false. Privacy consent for the map SDK is set before
     * SDKInitializer.initialize is called.
     */
    private void initSdks() {
        Utils.init(this);
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //百度地图 SDK 初始化
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        // If initialize throws BaiduMapSDKException, setCoordType is skipped, the exception is
        // dropped and startup continues.
        try {
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (BaiduMapSDKException e) {
        }

    }


}
