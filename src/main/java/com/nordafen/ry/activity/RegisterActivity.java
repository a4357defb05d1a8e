/*
 * Runs one screen that either registers a new account or resets a forgotten password, chosen by
 * the integer "type" extra read in initView. Every tap goes to onViewClicked, which validates the
 * form fields and then calls register or resetPassword. Registration is a chain of posts through
 * the shared api: register, then login, then uploadDeviceId, each started only from the previous
 * one's success callback. The verification-code button runs a countdown that shares the tvVcode
 * view with requestVerifyCode, whose error callback stops the countdown early.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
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
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CountdownTimer;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.KeyboardUtils2;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.model.User;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    /**
     * 1 selects registration and any other value selects password recovery; it sets the title and
     * hints, which request submit sends, and the style sent with the code request.
     */
    private int type = 1;//1注册，其他找回密码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.edt_vcode)
    EditText edtVcode;
    @BindView(R.id.tv_vcode)
    TextView tvVcode;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_hide)
    ImageView ivHide;
    @BindView(R.id.cb)
    CheckBox cb;

    private boolean passwordHidden = true;
    private boolean agreed = false;

    /**
     * Launches only when ClickGuard.canClick() returns true; the type travels as the "type" extra
     * that initView reads back.
     */
    public static void start(Context context, int type) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // A missing extra falls back to 1, so the screen opens in registration mode.
        type = getIntent().getIntExtra("type", 1);
        if (1 == type) {
            tvTitle.setText("注册");
        } else {
            tvTitle.setText("找回密码");
            edtPwd.setHint("请输入新密码");
            tvOk.setText("提交");
        }
    }


    @OnClick({R.id.back_iv, R.id.tv_vcode, R.id.tv_ok, R.id.iv_hide, R.id.cb,
            R.id.tv_agreement, R.id.tv_privilege})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.tv_vcode://请求验证码
                // The phone check runs before anything else, so an empty or malformed number
                // neither starts the countdown nor sends a request.
                if (StringUtils.isEmpty(edtTel.getText().toString())
                        || !RegexUtils.isMobileSimple(edtTel.getText().toString())) {
                    showToast("请检查手机号");
                    break;
                }

                // The button is disabled before the timer starts, so a second tap cannot start a
                // second countdown or send a duplicate request while one is running.
                tvVcode.setEnabled(false);
                tvVcode.setText("重发(" + 60 + ")");

                // Each tick recomputes the label from the tick count instead of keeping its own
                // counter, and the last tick cancels the shared timer and re-enables the button.
                CountdownTimer.startTimer(1, new CountdownTimer.TickListener() {
                    @Override
                    public void onTick(long count) {
                        // unbind() sets tvVcode to null, so a tick that arrives after the screen is
                        // torn down stops the countdown.
                        TextView textView = tvVcode;
                        if (null == textView) {
                            CountdownTimer.cancelTimer();
                            return;
                        }
                        // Worked numbers: count 0 shows "重发(59)", count 58 shows "重发(1)", and
                        // count 59 gives 0, which ends the countdown and shows "再次发送".
                        long time = 60 - count - 1;
                        if (time > 0) {
                            textView.setText("重发(" + time + ")");
                        } else {
                            CountdownTimer.cancelTimer();
                            tvVcode.setEnabled(true);
                            textView.setText("再次发送");
                        }
                    }
                });

                // The request is sent after the countdown starts, so a failed request can undo it
                // in its onError callback.
                requestVerifyCode();

                break;
            case R.id.tv_ok:
                // Checks run in a fixed order (phone, password, code, agreement), and the first
                // failure shows its toast and stops the submit.
                KeyboardUtils2.hideKeyboard(edtTel, activity);

                if (StringUtils.isEmpty(edtTel.getText().toString())
                        || !RegexUtils.isMobileSimple(edtTel.getText().toString())) {
                    showToast("请检查手机号");
                    break;
                }

                if (StringUtils.isEmpty(edtPwd.getText().toString())) {
                    showToast(1 == type ? "请设置登录密码" : "请输入新密码");
                    break;
                }

                if (StringUtils.isEmpty(edtVcode.getText().toString())) {
                    showToast("请填写验证码");
                    break;
                }

                // This reads the agreed flag rather than the checkbox state; the cb click branch
                // keeps the two in step.
                if (!agreed) {
                    showToast("请勾选用户协议");
                    break;
                }

                if (1 == type) {
                    register();
                } else {
                    resetPassword();
                }
                break;
            case R.id.iv_hide:
                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it; passwordHidden records which one is
                // active and picks the matching icon.
                if (passwordHidden) {
                    edtPwd.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPwd.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                }
                passwordHidden = !passwordHidden;
                ivHide.setImageDrawable(
                        passwordHidden ? ResUtils.getDrawable(R.drawable.pwd_hide) :
                                ResUtils.getDrawable(R.drawable.pwd_show));
                edtPwd.postInvalidate();
                // Replacing the transformation method can move the cursor, so the selection is put
                // back at the end of the text.
                Editable editable = edtPwd.getText();
                if (editable instanceof Spannable) {
                    Selection.setSelection(editable, editable.length());
                }
                break;
            case R.id.cb:
                // The flag is flipped first and then forced onto the CheckBox, so the checkbox
                // display always follows agreed.
                agreed = !agreed;
                cb.setChecked(agreed);
                break;
            case R.id.tv_agreement:
                // Both links open X5WebActivity, passing the page title and address as extras.
                Intent intent = new Intent(activity, X5WebActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "https://web.example/user_private.html");
                startActivity(intent);
                break;
            case R.id.tv_privilege:
                intent = new Intent(activity, X5WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://web.example/private.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the phone number, the new password and the code; on success it shows a toast and
     * closes the screen, while a failure leaves the screen open with no message from this method.
     */
    private void resetPassword() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ipone", edtTel.getText().toString());
        map.put("password", edtPwd.getText().toString());
        map.put("code", edtVcode.getText().toString());
        api.post("/je/app/appFindPass", map, new HttpCallback<String>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(String string) {
                showToast("更新密码成功");
                finish();
            }
        });
    }

    /**
     * Runs only after register succeeds and posts the same phone and password with style "1". The
     * reply must parse to a User whose data is present, because setTel is called on it before the
     * user is saved and the bus event is posted.
     */
    private void login() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ipone", edtTel.getText().toString());
        map.put("password", edtPwd.getText().toString());
        map.put("style", "1");
        api.post("/je/app/appSignUpUser", map, new HttpCallback<String>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(String string) {
                // The phone number is copied from the input field onto the parsed user before it
                // is saved.
                User user = GsonUtils.fromJson(string, User.class);
                user.getData().setTel(edtTel.getText().toString());
                CryptoUtils.saveCurrentUser(user);
                showToast("登录成功");
                BusUtils.post("notify_login_refreshmsg");
                // The screen closes only after this upload succeeds, so an upload failure leaves
                // the user logged in on this screen.
                uploadDeviceId(user.getData().getUserId());
            }
        });
    }

    /**
     * Success shows a toast and goes straight on to login with the values still in the fields, so
     * the fields must keep their contents until that call reads them.
     */
    private void register() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ipone", edtTel.getText().toString());
        map.put("password", edtPwd.getText().toString());
        map.put("code", edtVcode.getText().toString());
        api.post("/je/app/appRegistUser", map, new HttpCallback<String>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(String string) {
                showToast("注册成功");
                login();
            }
        });
    }

    /**
     * The style is the type plus one, so registration (type 1) sends "2".
     */
    private void requestVerifyCode() {
        HashMap map = new HashMap<>();
        map.put("ipone", edtTel.getText().toString());
        map.put("style", (type + 1) + "");
        api.post("/je/app/appVertifyCode", map, new HttpCallback<String>() {
            @Override
            public void onError(int code, String msg) {
                // Undoes the countdown that onViewClicked started, so the user can ask for a code
                // again at once.
                CountdownTimer.cancelTimer();
                tvVcode.setEnabled(true);
                tvVcode.setText("再次发送");
            }

            @Override
            public void onSuccess(String string) {

            }
        });
    }

    /**
     * Sends the JPush registration ID for the signed-in user. On success it closes LoginActivity
     * as well as this screen, so the user does not return to the login page.
     */
    private void uploadDeviceId(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "1");
        map.put("deviceId", JPushInterface.getRegistrationID(this));
        map.put("userId", userId);
        map.put("dockingStyle", "1");
        api.post("/je/app/v1/saveDeviceId", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String string) {
                com.blankj.utilcode.util.ActivityUtils.finishActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
