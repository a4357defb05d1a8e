/*
 * Robolectric tests of three entry points of the payment module: the web pay page with its
 * JavaScript bridge, the return-link activity for the qmfpppay scheme, and the activity that
 * WeChat delivers its pay response to. The UnifyPayPlugin listener appends each answer as "code
 * info" to results, which the tests read. The After method clears the paid flag that one test
 * sets. Each test drives its activity as the real caller would, then idles the main looper so
 * posted work runs before it checks toasts, results, finishing state and the result set.
 */
package com.nordafen.paysdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.nordafen.paysdk.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The payment module's three screens, opened as the pay page, the return link and WeChat open them. */
@RunWith(RobolectricTestRunner.class)
public class PayModuleTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** What UnifyPay answers, as "code info". */
    private final List<String> results = new ArrayList<>();

    @After
    public void unpaid() {
        // Clears the paid flag that weChatsPayResponseReachesUnifyPay sets, so other tests get the
        // unpaid answer.
        UnifyPayPlugin.setPaid(false);
    }

    private void listen() {
        // Registers on the plugin instance for app; answers land in results in call order.
        UnifyPayPlugin.getInstance(app).setListener((code, info) -> results.add(code + " " + info));
    }

    /**
     * Makes the shadow package manager list the package, which the pay page checks before calling
     * UnifyPay.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static final String URL = "http://localhost/pay/order.html";
    private WebViewActivity.JsBridge bridge;

    /** Opens the pay page as its caller does, and takes the bridge its page script calls. */
    private Activity open() {
        // Creates, starts and resumes the activity with payUrl set, as its caller does.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("payUrl", URL)).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The object registered under the name AndroidBridge; the test calls its methods directly,
        // as the page script would.
        bridge = (WebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("AndroidBridge");
        return page;
    }

    private void pay(String type, String request) {
        // Embeds the request JSON as a string value, so each of its quotes is escaped with a
        // backslash.
        bridge.nordaFenPay("{\"payType\":\"" + type + "\",\"appPayRequest\":\"" + request.replace("\"", "\\\"") + "\"}");
        // Runs what the bridge posted to the main looper before the test checks anything.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void payPageLoadsItsUrlAndItsBridgePaysOrCloses() {
        listen();
        Activity page = open();
        // An empty request is refused with a toast and never reaches UnifyPay.
        pay("alipay", "");
        assertEquals("支付请求数据有误!", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        // Not installed: it says so and closes.
        pay("alipay", "{\"appScheme\":\"\"}");
        assertEquals("未安装支付宝应用", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // The previous page finished, so the WeChat case needs a new one.
        page = open();
        pay("wechat", "{\"appid\":\"wx1\"}");
        assertEquals("未安装微信应用", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // Installed: the request goes to UnifyPay, which answers unpaid.
        install("com.eg.android.AlipayGphone");
        install("com.tencent.mm");
        page = open();
        pay("alipay", "{\"appScheme\":\"\"}");
        pay("wechat", "{\"appid\":\"wx1\"}");
        // One answer per pay call; the first, from the Alipay call, carries code 1000.
        assertEquals(2, results.size());
        assertTrue(results.get(0).startsWith("1000"));
        assertEquals("wx1", UnifyPayPlugin.getInstance(app).getAppId());
        // Unlike the not-installed case, a request handed to UnifyPay leaves the page open.
        assertFalse(page.isFinishing());
        // The page closes with its result.
        bridge.nordaFenClose("{\"errCode\":\"0000\"}");
        shadowOf(getMainLooper()).idle();
        // The close call sets result code 6680 and hands the close JSON back unchanged as the
        // payResult extra.
        assertEquals(6680, shadowOf(page).getResultCode());
        assertEquals("{\"errCode\":\"0000\"}", shadowOf(page).getResultIntent().getStringExtra("payResult"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void returnLinkMapsItsCodeAndCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qmfpppay://pay"));
        ActivityInfo target = app.getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(AlipayMiniProgramCallbackActivity.class.getName(), target.name);
        // Pairs of an errCode and the ending of the line that the activity logs for it.
        String[][] cases = {{"1000", "用户取消支付"}, {"7777", "状态不存在"}};
        for (String[] c : cases) {
            // Clears the log so that get(1) reads this round's second mytag line, not one from the
            // round before.
            ShadowLog.clear();
            link.setData(Uri.parse("qmfpppay://pay?errCode=" + c[0] + "&errStr=x"));
            Activity back = Robolectric.buildActivity(AlipayMiniProgramCallbackActivity.class, link).setup().get();
            assertTrue(ShadowLog.getLogsForTag("mytag").get(1).msg.endsWith(c[1]));
            assertTrue(back.isFinishing());
        }
        // No link: the error stays on screen until its button closes it.
        Activity back = Robolectric.buildActivity(AlipayMiniProgramCallbackActivity.class, new Intent()).setup().get();
        // With no link data the activity shows a dialog and stays open.
        assertFalse(back.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(back.isFinishing());
    }

    @Test
    public void weChatsPayResponseReachesUnifyPay() {
        listen();
        // Makes the plugin answer paid, so the delivered response yields code 0000.
        UnifyPayPlugin.setPaid(true);
        // WeChat's delivery to <applicationId>.wxapi.WXPayEntryActivity, through its SDK's sender.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = "P1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        // Robolectric records the intent that send starts instead of launching it; it is read back
        // below.
        assertTrue(MMessageActV2.send(app, args));
        Intent delivered = shadowOf(app).getNextStartedActivity();
        ActivityInfo alias = app.getPackageManager().resolveActivity(delivered, 0).activityInfo;
        // The class named in the delivery may be an activity-alias, so its target is compared when
        // it has one, and its own name otherwise.
        assertEquals(WXPayEntryActivity.class.getName(), alias.targetActivity == null ? alias.name : alias.targetActivity);

        // Opening the entry activity with the delivered intent passes the response on, giving
        // exactly one answer, and then the activity finishes.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith("0000"));
        assertTrue(entry.isFinishing());
    }
}
