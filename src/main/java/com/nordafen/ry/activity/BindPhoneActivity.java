/*
 * Lets the signed-in user move their account to a new phone number. initView reads the current
 * number from CryptoUtils.getCurrentUser() into oldPhone and shows it in two labels. Tapping the
 * code button starts a 60-step countdown on that button and posts oldPhone to request a
 * verification code. Tapping go checks the form, then submitNewPhone posts the user id, the old
 * number, the new number and the code. Server callbacks check isDestroyed before touching views,
 * and the countdown listener checks tvCode for null, because unbinding clears the bound fields.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.CountdownTimer;

import java.util.HashMap;

/**
 * 换绑手机号的页面
 */
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_vcode)
    TextView tvCode;
    @BindView(R.id.edt_vcode)
    EditText edtCode;
    @BindView(R.id.edt_new_tel)
    EditText edtNewTel;
    @BindView(R.id.edt_new_tel1)
    EditText edtNewTel1;

    /**
     * Read once in initView. It is both shown and sent as the old phone in both requests, so it
     * must be set before either button is tapped.
     */
    private String oldPhone;

    /**
     * Starts nothing when ClickGuard.canClick() returns false.
     */
    public static void start(Context context) {
        if (ClickGuard.canClick()) {
            context.startActivity(new Intent(context, BindPhoneActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
       StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));
        tvTitle.setText("更换绑定手机号");
        oldPhone= CryptoUtils.getCurrentUser().getData().getTel();
        tvPhone.setText(oldPhone);
        tvTel.setText(oldPhone);
    }



    @OnClick({R.id.back_iv,  R.id.tv_go, R.id.tv_vcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.tv_vcode:
                // The button is disabled and relabelled before the request goes out, so it takes
                // no further taps while this countdown runs. The error path in sendVerifyCode
                // re-enables it.
                tvCode.setEnabled(false);
                tvCode.setText("重发(60)");
                CountdownTimer.startTimer(1, new CountdownTimer.TickListener() {
                    @Override public void onTick(long seconds) {
                        // A tick after unbind has set tvCode to null stops the countdown.
                        if (tvCode == null) {
                            CountdownTimer.cancelTimer();
                            return;
                        }
                        // Worked example: if onTick receives 0, the label reads 重发(59); at 58 it
                        // reads 重发(1); at 59, count is 0, so the timer is cancelled and the button
                        // is re-enabled as 再次发送.
                        long count = 60 - seconds - 1;
                        if (count > 0) {
                            tvCode.setText("重发(" + count + ")");
                        } else {
                            CountdownTimer.cancelTimer();
                            tvCode.setEnabled(true);
                            tvCode.setText("再次发送");
                        }
                    }
                });
                sendVerifyCode();
                break;
            case R.id.tv_go:
                // The checks run in a fixed order and stop at the first failure with a toast: code
                // present, new number present, new number passes isMobileSimple, confirmation
                // present, then both entries equal. Only the first entry is sent; the confirmation
                // is used just for the comparison.
                if (StringUtils.isEmpty(edtCode.getText().toString())) {
                    showToast("请填写验证码");
                    return;
                }
                if (StringUtils.isEmpty(edtNewTel.getText().toString())) {
                    showToast("请输入新的手机号码");
                    return;
                }
                if(!RegexUtils.isMobileSimple(edtNewTel.getText().toString())){
                    showToast("请检查新的手机号码");
                    return;
                }
                if (StringUtils.isEmpty(edtNewTel1.getText().toString())) {
                    showToast("请再次输入新的手机号码");
                    return;
                }
                if(!edtNewTel.getText().toString().equals(edtNewTel1.getText().toString())){
                    showToast("手机号码不一致");
                    return;
                }
                submitNewPhone();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // Posts oldPhone under the key "ipone" with style "6". Success leaves the countdown
        // running, while an error cancels it and restores the button at once so the user can
        // retry.
        HashMap<String, String> params = new HashMap<>();
        params.put("ipone", oldPhone);
        params.put("style", "6");
        api.post("/je/app/appVertifyCode", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onError(int code, String msg) {
                if (isDestroyed) return;
                CountdownTimer.cancelTimer();
                tvCode.setEnabled(true);
                tvCode.setText("再次发送");
            }
        });
    }


    private void submitNewPhone() {
        // The loading indicator shown here is hidden on both success and error, unless the
        // activity is already destroyed when the reply arrives.
        showLoading();
        HashMap<String,String> map=new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        map.put("oldphone",oldPhone);
        map.put("phone",edtNewTel.getText().toString());
        map.put("code",edtCode.getText().toString());
        api.post("/je/app/v1/updatephone", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // On success the user is told and the screen closes. The error path only hides
                // loading and keeps the form for another attempt.
                if (isDestroyed) return;
                hideLoading();
                showToast("更换绑定成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                if (isDestroyed) return;
                hideLoading();
            }
        });
    }

}
