/*
 * Splash screen that also collects first-run consent. initView reads the "first_into_app" flag:
 * when it is true, the statement panel is shown and the three bracketed titles in its tip text
 * become clickable; otherwise the screen waits 3 s and opens MainActivity. Cancel finishes this
 * screen. OK saves the flag as false, records consent with the JiGuang SDK, starts the crash and
 * map SDKs, hides the panel and runs the same 3 s hand-off. initSdk is called only from the OK
 * branch.
 */
package com.nordafen.ry.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;
import cn.jiguang.api.utils.JCollectionAuth;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.blankj.utilcode.util.SPUtils;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.MyApplication;
import com.nordafen.ry.util.ResUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_statement)
    RelativeLayout rlStatement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * Starts Bugly crash reporting, then declares map privacy consent before initialize is called.
     * A BaiduMapSDKException is only printed, and the coordinate type is set only when initialize
     * succeeds.
     */
    private void initSdk() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        try {
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (BaiduMapSDKException e) {
            e.printStackTrace();
        }
    }


    // 给文本中的三个关键字分别设置可点击的样式
    private void applySpans(TextView textView, ClickableSpan clickableSpan, String str,String key1 ,String key2,String key3, ClickableSpan clickableSpan2,  ClickableSpan clickableSpan3) {
        // Each span covers the first occurrence of its key. For example, "《权限说明》" is 6 chars; if
        // it is found at index 10, start3 is 10 and end3 is 16.
        SpannableString spannableString = new SpannableString(str);
        int start = str.indexOf(key1);
        int end = key1.length() + start;
        int start2 = str.indexOf(key2);
        int end2 = key2.length() + start2;

        int start3 = str.indexOf(key3);
        int end3 = key3.length() + start3;
        // Only key1 is checked: all three spans are set together when it is found, and none are
        // set when it is absent.
        if (start >= 0) {
            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan2, start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan3, start3, end3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what delivers taps on the spans to their onClick methods.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        // The flag defaults to true, so a fresh install or cleared preferences shows the consent
        // panel.
        boolean isFirst = SPUtils.getInstance().getBoolean("first_into_app", true);


        if (isFirst) {
            rlStatement.setVisibility(View.VISIBLE);
            //用户服务协议
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the in-app web page, passing the title and url extras.
                    Intent intent = new Intent(activity, X5WebActivity.class);
                    intent.putExtra("title", "用户服务协议");
                    intent.putExtra("url", "https://app.example/user_private.html");
                    startActivity(intent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(ResUtils.getColor(R.color.colorMain));
                    //去除下划线
                    ds.setUnderlineText(false);
                }
            };
            //隐私政策
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, X5WebActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", "https://app.example/private.html");
                    startActivity(intent);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(ResUtils.getColor(R.color.colorMain));
                    //去除下划线
                    ds.setUnderlineText(false);
                }
            };
            //权限说明
            ClickableSpan clickableSpan3 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the permission notes through AgreementActivity with code 4.
                    AgreementActivity.start(activity,4);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置颜色
                    ds.setColor(ResUtils.getColor(R.color.colorMain));
                    //去除下划线
                    ds.setUnderlineText(false);
                }
            };

            // The keys are searched for in the text as laid out, so they must match the tip text
            // character for character.
            String str = tvTip.getText().toString();

            applySpans(tvTip,clickableSpan,str,"《用户服务协议》","《隐私权政策》","《权限说明》",clickableSpan2,clickableSpan3);

        } else {
            if (null == ivSplash) {
                ivSplash = findViewById(R.id.iv_splash);
            }

            // The handler runs on this thread's looper, and the message fires once after 3000 ms.
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    // Left within the 3 s (back): the main screen is not opened.
                    if (isDestroyed) return false;
                    startActivity(new Intent(LauncherActivity.this, MainActivity.class));
                    finish();
                    return false;
                }
            }).sendEmptyMessageDelayed(0, 3000);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:    //退出
                // The flag is not saved on this path, so the panel appears again on the next
                // launch.
                finish();
                break;
            case R.id.tv_ok:        //同意
                // The flag is stored first so the next launch skips the panel even if the user
                // leaves during the delay.
                SPUtils.getInstance().put("first_into_app", false);
                // Consent is recorded with the JiGuang SDK before the other SDKs are started.
                JCollectionAuth.setAuth(MyApplication.getAppContext(), true);
                initSdk();
                rlStatement.setVisibility(View.GONE);
                if (null == ivSplash) {
                    ivSplash = findViewById(R.id.iv_splash);
                }

                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        // Same guard as the non-first-run path: if the screen is closed during the
                        // wait, nothing is opened.
                        if (isDestroyed) return false;
                        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
                        finish();
                        return false;
                    }
                }).sendEmptyMessageDelayed(0, 3000);
                break;
        }
    }
}
