/*
 * Application class that sets up process-wide services once, when the app process starts. onCreate
 * stores the singleton and the app context, initializes the Baidu map SDK, builds an OkHttp client
 * with logging, timeouts and a custom DNS, and hands that client to OkGo. It then seeds a shared
 * location map, registers lifecycle callbacks that track foreground and background, and starts
 * JPush and the X5 web core. Fields such as sessionId, deviceId, appConfig and locationMap are
 * public static, so other code shares them through the class.
 */
package com.nordafen.ry.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.nordafen.ry.activity.MainActivity;
import com.nordafen.ry.utils.AppConfig;
import com.nordafen.ry.utils.AppManager;
import com.nordafen.ry.utils.AppUtils;
import com.nordafen.ry.utils.CustomDns;
import com.nordafen.ry.utils.LogUtil;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class MyApplication extends Application {
    public Context appContext;//程序全局的context
    /**
     * Created when the class loads, so it exists even before onCreate runs.
     */
    public static AppConfig appConfig = new AppConfig();
    /**
     * Set in onCreate; getInstance returns null before that point.
     */
    private static MyApplication instance = null;
    /**
     * Number of activities between onStart and onStop, for example A starts (1), B starts (2), A
     * stops (1), B stops (0), and at zero the app is marked as in background.
     */
    int startedActivityCount;
    public static String simpleName;
    public static String sessionId = "";
    public static String deviceId = "";//设备id
    /**
     * Starts false, so the very first activity start is not treated as a return to the foreground.
     */
    private boolean isInBackground = false;
    /**
     * Seeded with 0.0 for latitude and longitude in onCreate, so a read before any real position
     * is stored gets zeros instead of null.
     */
    public static HashMap<String, Double> locationMap;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        simpleName = getClass().getSimpleName();
        // Assigned first, so getInstance is non-null for the rest of startup.
        instance = this;
        appContext = getApplicationContext();//得到一个全局的context
        // The Baidu map SDK is initialized before any map use, and coordinates are handled as
        // BD09LL.
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //初始化网络请求日志
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.log("OkHttpClient", "OkHttp====Message:" + message);
            }
        });
        // BODY level logs headers plus full request and response bodies, and each line goes to
        // LogUtil under the OkHttpClient tag.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Connect, read and write each give up after 10 seconds, failed connections are retried by
        // OkHttp, and host lookups go through CustomDns.
        builder.retryOnConnectionFailure(true)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .dns(new CustomDns());

        OkHttpClient okHttpClient = builder.build();
        locationMap = new HashMap<>();
        locationMap.put("latitude", 0.0);
        locationMap.put("longitude", 0.0);
        // OkGo sends its requests through this client and retries a failed request once.
        OkGo.getInstance()
                .init(this)
                .setOkHttpClient(okHttpClient)
                .setRetryCount(1);
        // Registered during onCreate, so the callbacks see every activity started after startup.
        registerActivityCallbacks();// 监听activity生命周期,判断应用前后台
        //JPush
        JPushInterface.setDebugMode(false);
        // Debug logging is switched off before JPush is initialized.
        JPushInterface.init(this);

        //X5内核设置
        HashMap<String, Object> map = new HashMap<>();
        // These options are passed to initTbsSettings before initX5Environment, so they apply to
        // the core that call loads.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // arg0 tells whether the X5 view core loaded; it is only logged.
                LogUtil.log("X5内核初始化" + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(this, preInitCallback);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded during startup.
        MultiDex.install(this);
    }

    /*
     * 监听activity生命周期,判断应用前后台
     * */
    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                // Reaching zero means no activity is started any more, so the app is marked as in
                // background.
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    onBackground(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                // Only a start that follows a drop to zero counts as a return to the foreground.
                if (isInBackground) {
                    onForeground(activity);
                    List<AppCompatActivity> baseActivityList = AppManager.getInstance().getActivityList();
                    for (int i = 0; i < baseActivityList.size(); i++) {
                        if (baseActivityList.get(0) instanceof MainActivity) {
                            LogUtil.log("找到main：：" + AppUtils.isServiceRunning(MyApplication.this, "com.ithaas.itmanager.service.CoreService"));
                            break;
                        } else {
                            return;
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity arg0, Bundle arg1) {
            }

            @Override
            public void onActivityResumed(Activity arg0) {
            }

            @Override
            public void onActivityPaused(Activity arg0) {
            }

            @Override
            public void onActivityDestroyed(Activity arg0) {
            }

            @Override
            public void onActivityCreated(Activity arg0, Bundle arg1) {
            }
        });
    }

    private void onForeground(Activity activity) {//应用在前台
        isInBackground = false;
    }

    private void onBackground(Activity activity) {//应用在后台
        isInBackground = true;
    }
}
