/*
 * Hosts a WebView that loads the payUrl extra and exposes a JavaScript bridge named AndroidBridge,
 * through which the page starts a payment or closes the screen. A payment call carries JSON with
 * payType and appPayRequest, and the bridge reposts it to the UI thread. handlePayRequest then
 * parses it and passes the request string to the Alipay or WeChat launcher. Each launcher checks
 * that the matching app is installed and sends a UnifyPayRequest through UnifyPayPlugin. The close
 * call hands the page's result string back to the starting activity under the payResult extra with
 * result code 6680, then finishes.
 */
package com.nordafen.paysdk;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;

import org.json.JSONObject;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before the page loads; both bridge methods post their work through it.
     */
    private WebView webView;


    /**
     * 支付宝支付
     */
    private void launchAlipay(String appPayRequest) {
        Log.e("mytag", "----ali发起支付----");
        try {
            // A missing app shows a toast and closes the activity, so the page cannot retry from
            // the same screen.
            if (isPackageInstalled("com.eg.android.AlipayGphone")) {
                //封装SDK请求参数
                UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
                unifyPayRequest.payChannel = "03";
                String payData = appPayRequest;
                //appScheme为空时填入默认值
                if (payData.contains("\"appScheme\":\"\"")) {
                    payData = payData.replace("\"appScheme\":\"\"", "\"appScheme\":\"iOS:qmfpppay;Android:qmfpppay\"");
                }
                unifyPayRequest.payData = payData;
                //发起支付请求
                UnifyPayPlugin.getInstance(WebViewActivity.this).sendPayRequest(unifyPayRequest);
            } else {
                showToast("未安装支付宝应用");
                finish();
            }
        } catch (Exception ex) {
            // Errors here only show a toast, and the activity stays open.
            showToast("Error:" + ex.toString());
        }
    }

    /**
     * 处理支付请求
     */
    private void handlePayRequest(String payStr) {
        Log.e("mytag", "支付参数：" + payStr);
        try {
            JSONObject params = new JSONObject(payStr);
            // getString throws when either key is absent, and the catch below only logs it, so the
            // page gets no feedback.
            String payType = params.getString("payType");
            String appPayRequest = params.getString("appPayRequest");
            Log.e("mytag", "appPayRequest：" + appPayRequest);
            if (appPayRequest == null || TextUtils.isEmpty(appPayRequest)) {
                Log.e("mytag", "appPayRequest:" + appPayRequest);
                showToast("支付请求数据有误!");
                return;
            }
            // Any payType other than alipay or wechat is ignored without a message.
            if ("alipay".equals(payType)) {
                launchAlipay(appPayRequest);
            } else if ("wechat".equals(payType)) {
                launchWeChat(appPayRequest);
            }
        } catch (Exception e) {
            Log.e("mytag", "error:" + e.toString());
        }
    }

    /**
     * 微信支付
     */
    private void launchWeChat(String appPayRequest) {
        Log.e("mytag", "----wx发起支付----");

        try {
            // Same pattern as launchAlipay, but payData is sent as received, with no appScheme
            // filling.
            if (isPackageInstalled("com.tencent.mm")) {
                //封装SDK请求参数
                UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
                unifyPayRequest.payChannel = "01";
                unifyPayRequest.payData = appPayRequest;
                //发起支付请求
                UnifyPayPlugin.getInstance(WebViewActivity.this).sendPayRequest(unifyPayRequest);
            } else {
                showToast("未安装微信应用");
                finish();
            }
        } catch (Exception ex) {
            showToast("Error:" + ex.toString());
        }
    }

    /**
     * 检查支付软件是否安装
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            // A missing package throws NameNotFoundException rather than returning null, so the
            // catch is what reports false.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 配置 WebView
     */
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true); // 支持 DOM 存储
        webSettings.setDatabaseEnabled(true); // 支持数据库
        // The bridge registered below is reachable only with JavaScript enabled.
        webSettings.setJavaScriptEnabled(true); // 支持 JavaScript
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // 添加 JavaScript 接口
        webView.addJavascriptInterface(new JsBridge(), "AndroidBridge");
    }

    // 显示 Toast 的工具方法
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * WebView
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
        setupWebView();
        // 获取从其他页面传递的 payUrl
        String payUrl = getIntent().getStringExtra("payUrl");
        // With no payUrl the WebView stays blank and the activity simply waits.
        if (webView != null && !TextUtils.isEmpty(payUrl)) {
            // 加载网络 URL
            webView.loadUrl(payUrl);
        }
    }

    /**
     * JS交互
     */
    public class JsBridge {

        // 支付接口
        @JavascriptInterface
        public void nordaFenPay(String payStr) {
            // JavascriptInterface methods run on a WebView background thread, so the call is
            // posted to the UI thread, where the toasts, SDK calls and finish are made.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    handlePayRequest(payStr);
                }
            });
        }

        // 结果返回接口
        @JavascriptInterface
        public void nordaFenClose(String result) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("mytag", "result:" + result);
                    Intent intent = new Intent();
                    intent.putExtra("payResult", result);
                    // The caller reads the page's result string from the payResult extra when it
                    // receives result code 6680.
                    setResult(6680, intent);
                    finish();
                }
            });
        }
    }
}
