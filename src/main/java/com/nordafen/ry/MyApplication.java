package com.nordafen.ry;

import android.content.Context;
import android.view.Gravity;

import androidx.multidex.MultiDexApplication;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.blankj.utilcode.util.e0;
import com.blankj.utilcode.util.o;
import com.blankj.utilcode.util.x;
import com.tencent.bugly.crashreport.CrashReport;
import com.zyq.easypermission.bean.EasyAppSettingDialogStyle;
import com.zyq.easypermission.bean.EasyTopAlertStyle;

import e.l.a.c;

/**
 * Application entry point. Third-party SDK startup depends on whether the "first_into_app" flag
 * has already been set to false.
 */
public class MyApplication extends MultiDexApplication {

    /**
     * Set once in onCreate. It is null if read before the Application's onCreate has run.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        //开启调试模式
        JPushInterface.setDebugMode(true);
        // 配置 EasyPermission
        initEasyPermission();
        // The flag defaults to true when it was never stored, so a fresh install never initializes
        // the SDKs here.
        boolean firstIntoApp = x.b().a("first_into_app", true);
        if (!firstIntoApp) {
            o.k("============", "initSdk");
            // The SDKs start only once the flag reads false. Until then, JCollectionAuth is set to
            // false instead.
            initSdks();
        }else{
            //false：禁止 SDK 获取用户隐私权限
            JCollectionAuth.setAuth(this, false);
        }
        //初始化 JPush
        JPushInterface.init(this);
    }

    private void initEasyPermission() {
        c.e().k(this); //全局配置
        c permissionConfig = c.e();
        EasyAppSettingDialogStyle style = new EasyAppSettingDialogStyle(EasyAppSettingDialogStyle.DialogStyle.STYLE_CUSTOM);
        style.r(Gravity.CENTER);
        style.s(Gravity.CENTER);
        style.q("#333333");
        style.p(14);
        style.o("#666666");
        style.k(14);
        style.l("#FF0000");
        style.m("取消");
        style.n("去打开");
        permissionConfig.s(style);
        c.e().t(new EasyTopAlertStyle(EasyTopAlertStyle.AlertStyle.STYLE_DEFAULT));
    }

    private void initSdks() {
        e0.b(this);
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //百度地图 SDK 初始化
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        // The privacy agreement above is set before initialize. If initialize throws
        // BaiduMapSDKException, setCoordType is skipped and startup still continues.
        try {
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (BaiduMapSDKException e) {
        }

    }


}
