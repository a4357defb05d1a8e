/*
 * Asks the server to reset a lock's password after SMS verification of the user's phone. The lock
 * id arrives as an intent extra in start and is kept in lockId, and the phone field is prefilled
 * from the current user. Tapping the code button validates the phone field, starts a 60-step
 * countdown on the button and requests a code. Tapping go validates the phone and code, then
 * submitNewPassword posts lockId, the trimmed code and the stored phone. On success a dialog says
 * the password went out by SMS, and the screen closes when the dialog's listener fires.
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
import com.nordafen.ry.util.KeyboardUtils2;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.CountdownTimer;
import com.nordafen.ry.widget.OrderSeeDialog;

import java.util.HashMap;

public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * Null when the launching intent carried no "lockId" extra; in that case it is sent as is.
     */
    private String lockId;

    public static void start(Context context, String lockId) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, ChangePwdActivity.class);
            intent.putExtra("lockId", lockId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
       StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));
        tvTitle.setText("修改密码");
        lockId = getIntent().getStringExtra("lockId");
        edtTel.setText(CryptoUtils.getCurrentUser().getData().getTel());
    }

    @OnClick({R.id.back_iv, R.id.tv_code, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.tv_code:
                // Validation reads the editable field, but sendVerifyCode sends the stored user
                // number, so edited text is only checked, never sent.
                if (StringUtils.isEmpty(edtTel.getText().toString()) || !RegexUtils.isMobileSimple(edtTel.getText().toString())) {
                    showToast("请检查手机号");
                    return;
                }
                tvCode.setEnabled(false);
                tvCode.setText("重发(60)");
                CountdownTimer.startTimer(1, new CountdownTimer.TickListener() {
                    @Override public void onTick(long seconds) {
                        if (tvCode == null) {
                            CountdownTimer.cancelTimer();
                            return;
                        }
                        // Same countdown as the bind-phone screen: onTick with 0 shows 重发(59), and
                        // with 59 count reaches 0 and the button is re-enabled as 再次发送.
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
                // The keyboard is hidden before any check, so it closes even when validation then
                // fails.
                KeyboardUtils2.hideKeyboard(edtTel,activity);
                if (StringUtils.isEmpty(edtTel.getText().toString()) || !RegexUtils.isMobileSimple(edtTel.getText().toString())) {
                    showToast("请检查手机号");
                    return;
                }
                if (StringUtils.isEmpty(edtCode.getText().toString())) {
                    showToast("请填写验证码");
                    return;
                }
                // The emptiness check sees untrimmed text, so a code of only spaces passes it and
                // is sent as an empty string after trim.
                submitNewPassword(edtCode.getText().toString().trim());
                break;
        }
    }


    private void submitNewPassword(String code) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("lockId", lockId);
        params.put("code", code);
        params.put("tel", CryptoUtils.getCurrentUser().getData().getTel());
        api.post("/je/doorLock/appUpdatePwd", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isDestroyed) return;
                hideLoading();
                OrderSeeDialog dialog = new OrderSeeDialog(activity, R.drawable.ic_send_success, "密码已发送至您的手机短信，请注意查收！" );
                dialog.show();
                // The screen stays open behind the dialog until OrderSeeDialog calls this
                // listener. finishSelf just wraps finish for the lambda.
                dialog.setListener(() -> finishSelf());
            }

            @Override
            public void onError(int code, String msg) {
                if (isDestroyed) return;
                hideLoading();
            }
        });
    }

    private void finishSelf() {
        finish();
    }


    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        HashMap<String, String> params = new HashMap<>();
        // Requests the code for the stored user number with type "1". Only the error path acts,
        // cancelling the countdown and re-enabling the button.
        params.put("phone", CryptoUtils.getCurrentUser().getData().getTel());
        params.put("type", "1");
        api.post("/je/app/v2/appVertifyCode", params, new HttpCallback<String>() {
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

}
