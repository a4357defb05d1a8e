/*
 * Handles sign-in by phone number with either a password or an SMS code, chosen by loginType.
 * onViewClicked validates input and toggles UI state. login posts the credentials, stores the
 * returned user, posts a bus event and hands the user ID to saveDeviceId, which closes the screen
 * whether or not that call succeeds. Sending a code starts a countdown on the code button, which
 * the tick callback or sendVerifyCode's error path can stop. Terms agreement and password masking
 * are tracked in fields rather than read back from the views.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.model.User;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CountdownTimer;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.KeyboardUtils2;
import com.nordafen.ry.util.ResUtils;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_hide)
    ImageView ivHide;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.cb)
    CheckBox cb;

    /**
     * Also sent as the style value in login and used to pick the empty-field toast; only 1 and 2
     * are ever assigned.
     */
    private int loginType = 1; // 1：密码  2：验证码
    private boolean agreedToTerms = false; // 是否同意协议
    /**
     * Tracks whether edtPwd masks its text. It is reset to true when switching back to password
     * mode, so it matches the icon set there.
     */
    private boolean passwordHidden = true;

    /**
     * Launches only when ClickGuard.canClick returns true; otherwise the call does nothing.
     */
    public static void start(Context context) {
        if (ClickGuard.canClick()) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    @OnClick({R.id.back_iv, R.id.tv_forget, R.id.tv_login, R.id.ll_register, R.id.tv_agreement, R.id.tv_privilege, R.id.cb_tv, R.id.iv_hide, R.id.tv_code, R.id.tv_type, R.id.cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_hide:
                if (passwordHidden) {
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordHidden = !passwordHidden;
                ivHide.setImageDrawable(ResUtils.getDrawable(passwordHidden ? R.drawable.pwd_hide : R.drawable.pwd_show));
                edtPwd.postInvalidate();
                Editable text = edtPwd.getText();
                // After the transformation method changes, the cursor is put after the last
                // character so typing continues at the end.
                if (text instanceof Spannable) {
                    Selection.setSelection(text, text.length());
                }
                break;

            case R.id.back_iv:
                finish();
                break;

            case R.id.tv_forget:
                RegisterActivity.start(activity, 2);
                break;

            case R.id.cb:
            case R.id.cb_tv:
                // Both the checkbox and its label flip the flag, then the checkbox is forced to
                // the flag's value. This keeps view and field in step even after the checkbox's
                // own toggle.
                agreedToTerms = !agreedToTerms;
                cb.setChecked(agreedToTerms);
                break;

            case R.id.ll_register:
                RegisterActivity.start(activity, 1);
                break;

            case R.id.tv_agreement:
                Intent intent = new Intent(activity, X5WebActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "https://app.example/user_private.html");
                startActivity(intent);
                break;

            case R.id.tv_privilege:
                intent = new Intent(activity, X5WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://app.example/private.html");
                startActivity(intent);
                break;

            case R.id.tv_code:
                // Requires a non-empty number that passes RegexUtils.isMobileSimple; otherwise the
                // button stays enabled and no request is sent.
                if (StringUtils.isEmpty(edtTel.getText().toString()) || !RegexUtils.isMobileSimple(edtTel.getText().toString())) {
                    showToast("请检查手机号");
                    return;
                }
                // Disabled before the request so that repeated taps cannot start a second
                // countdown or send another code.
                tvCode.setEnabled(false);
                tvCode.setText("重发(60)");
                CountdownTimer.startTimer(1L, new CountdownTimer.TickListener() {
                    @Override
                    public void onTick(long seconds) {
                        final TextView tvCode = LoginActivity.this.tvCode;
                        // Once the bindings are cleared this field is null, so the tick stops the
                        // timer instead of touching a released view.
                        if (null == tvCode) {
                            CountdownTimer.cancelTimer();
                            return;
                        }
                        // If seconds counts ticks from 0: tick 0 shows 59, tick 58 shows 1, and
                        // tick 59 yields 0, which stops the timer and re-enables the button.
                        long remaining = 60 - seconds - 1;
                        if (remaining > 0) {
                            tvCode.setText("重发(" + (remaining) + ")");
                        } else {
                            CountdownTimer.cancelTimer();
                            LoginActivity.this.tvCode.setEnabled(true);
                            LoginActivity.this.tvCode.setText("再次发送");
                        }
                    }
                });
                // The countdown starts before the request goes out, and sendVerifyCode's error
                // path undoes it.
                sendVerifyCode();
                break;

            case R.id.tv_type:
                if (loginType == 1) {
                    titleTv.setText("短信验证码登录");
                    tvType.setText("账号密码登录");
                    tvCode.setVisibility(View.VISIBLE);
                    ivHide.setVisibility(View.GONE);
                    loginType = 2;
                    // Clearing the field stops text typed in one mode from being sent as the
                    // credential of the other.
                    edtPwd.setText("");

                    SpannableString spanString = new SpannableString("请输入验证码");
                    edtPwd.setHint(spanString);
                    edtPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    titleTv.setText("账号密码登录");
                    tvType.setText("短信验证码登录");
                    tvCode.setVisibility(View.GONE);
                    ivHide.setVisibility(View.VISIBLE);
                    loginType = 1;
                    edtPwd.setText("");

                    SpannableString spanString = new SpannableString("登录密码");
                    edtPwd.setHint(spanString);
                    edtPwd.setInputType(129);
                    passwordHidden = true;
                    ivHide.setImageDrawable(ResUtils.getDrawable(R.drawable.pwd_hide));
                }
                break;

            case R.id.tv_login:
                KeyboardUtils2.hideKeyboard(edtTel, activity);
                // Checks run in order: phone, then password or code, then agreement. The first
                // failure shows its toast and returns, so login runs only when all three pass.
                if (StringUtils.isEmpty(edtTel.getText().toString()) || !RegexUtils.isMobileSimple(edtTel.getText().toString())) {
                    showToast("请检查手机号");
                    return;
                }
                if (StringUtils.isEmpty(edtPwd.getText().toString())) {
                    showToast(1 == loginType ? "请填写密码" : "请填写验证码");
                    return;
                }
                if (!agreedToTerms) {
                    showToast("请勾选用户协议");
                    return;
                }
                login();
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Matched by hideLoading in both callbacks.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("ipone", edtTel.getText().toString());
        map.put("password", edtPwd.getText().toString());
        // The same text goes under both the password and code keys; style tells the server which
        // one applies.
        map.put("code", edtPwd.getText().toString());
        map.put("style", "" + loginType);

        api.post("/je/app/appSignUpUser", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                User user = GsonUtils.fromJson(s, User.class);
                // The stored user gets the phone number as it reads in the field when the response
                // arrives.
                user.getData().setTel(edtTel.getText().toString());
                CryptoUtils.saveCurrentUser(user);
                showToast("登录成功");
                // Posted only after the user has been saved.
                BusUtils.post("notify_login_refreshmsg");
                // The screen stays open until saveDeviceId gets a response.
                saveDeviceId(user.getData().getUserId());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure only the loading state is cleared, and the typed fields stay as they
                // are.
                hideLoading();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ipone", edtTel.getText().toString());
        // style is always "1" here, whatever loginType is.
        map.put("style", "1");

        api.post("/je/app/appVertifyCode", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Restores the code button so the user can request again without waiting out the
                // countdown.
                CountdownTimer.cancelTimer();
                tvCode.setEnabled(true);
                tvCode.setText("再次发送");
            }
        });
    }

    /**
     * 保存极光设备ID
     */
    private void saveDeviceId(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "1");
        // Sends the JPush registration ID for this install together with the signed-in user's ID.
        map.put("deviceId", JPushInterface.getRegistrationID(this));
        map.put("userId", userId);
        map.put("dockingStyle", "1");

        api.post("/je/app/v1/saveDeviceId", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Both outcomes finish the activity, so a failed device-ID save does not keep the
                // user on the login screen.
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                finish();
            }
        });
    }
}
