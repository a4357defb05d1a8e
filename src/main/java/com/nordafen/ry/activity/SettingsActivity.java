/*
 * Runs the settings screen, which sets the title, restores and saves the push-notification switch,
 * and handles taps on back, bind phone, logout, user agreement, privacy policy and account
 * cancellation. The push switch and the preference key "show_push_notice" hold the same state, and
 * JPush is stopped or resumed to match. Logout and cancellation first check for a stored current
 * user and send the user to login if there is none. Otherwise each shows a confirm dialog, then
 * posts the userId, and on success clears the stored user, opens login and finishes this screen.
 * SettingsActivity_ViewBinding assigns the two view fields and routes the clicks.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.MyApplication;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.widget.MyDialog;

import java.util.HashMap;

/**
 * 设置
 */

public class SettingsActivity extends BaseActivity {


    /**
     * Assigned by SettingsActivity_ViewBinding from the layout and set back to null by its
     * unbind().
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swPushNotice)
    Switch swPushNotice;


    /**
     * Starts the screen only when ClickGuard.canClick() allows it; otherwise the call is
     * dropped without feedback.
     */
    public static void start(Context context) {
        if (ClickGuard.canClick())
            context.startActivity(new Intent(context, SettingsActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The screen title is set in code, not taken from the layout.
        tvTitle.setText("设置");

        // 读取本地的开关偏好设置(默认开启)
        boolean isPushOn = SPUtils.getInstance().getBoolean("show_push_notice", true);
        swPushNotice.setChecked(isPushOn);

        // The listener is attached only after setChecked above, so restoring the saved value does
        // not call JPush or show a toast. If the two steps were swapped, each opening of the
        // screen would toast and resume or stop push.
        setupPushSwitch();
    }


    private void deleteDeviceAndLogout() {
        HashMap<String, String> params = new HashMap<>();
        // The userId comes from the stored current user. This method is called only from the exit
        // dialog, which is shown only when getCurrentUser() is non-null.
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());


        // On success the local session ends. onFailure does nothing, so the user stays logged in
        // on this screen.
        api.post("/je/app/v1/delDeviceId", params, new HttpCallback<String>() {

            @Override
            public void onSuccess(String data) {
                // 清空本地用户数据
                CryptoUtils.saveCurrentUser(null);
                // Login is opened before finish() so this screen is removed from the back stack
                // behind it.
                LoginActivity.start(activity);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }

    /**
     * Follows the same flow as deleteDeviceAndLogout and differs only in the endpoint it posts to.
     */
    private void destroyAccount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());


        api.post("/je/app/distroyUser", params, new HttpCallback<String>() {

            @Override
            public void onSuccess(String data) {
                // 清空本地用户数据
                CryptoUtils.saveCurrentUser(null);
                LoginActivity.start(activity);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }


    /**
     * Each change the user makes calls JPush with the application context, stores the new value
     * and shows a toast.
     */
    private void setupPushSwitch() {
        swPushNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 开启推送
                    JPushInterface.resumePush(MyApplication.getAppContext());
                    // initView reads this stored value the next time the screen opens, and it
                    // defaults to true when no value has been saved.
                    SPUtils.getInstance().put("show_push_notice", true);
                    showToast("已开启推送");
                } else {
                    // 关闭推送
                    JPushInterface.stopPush(MyApplication.getAppContext());
                    SPUtils.getInstance().put("show_push_notice", false);
                    showToast("已关闭推送");
                }
            }
        });
    }


    @OnClick({R.id.back_iv, R.id.rl_bind_phone, R.id.tv_exit, R.id.tv_agreement, R.id.tv_privilege, R.id.rl_cancel_user})
    public void onViewClicked(View view) {
        // The cases match the ids in the @OnClick list, and the binding class attaches each of
        // those views to this method.
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.rl_bind_phone:
                // 绑定手机
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(activity);
                    return;
                } else {

                    BindPhoneActivity.start(activity);
                }

                break;
            case R.id.tv_exit:
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(activity);
                    return;
                } else {

                    // Either dialog button dismisses it, and only my_dialog_ok starts the logout
                    // request. The dialog closes before the response arrives.
                    MyDialog dialog = new MyDialog(this, 2);
                    dialog.setContentText("确定退出");
                    dialog.setButtonTexts("确认", "取消");
                    dialog.show();
                    dialog.setListener(new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(int id) {
                            if (id == R.id.my_dialog_ok) {

                                deleteDeviceAndLogout();
                            }
                            dialog.dismiss();
                        }
                    });
                }

                break;
            case R.id.tv_agreement:
                // 用户协议
                Intent agreementIntent = new Intent(activity, X5WebActivity.class);
                agreementIntent.putExtra("title", "用户服务协议");
                agreementIntent.putExtra("url", "https://api.app.example/user_private.html");
                startActivity(agreementIntent);

                break;
            case R.id.tv_privilege:
                //隐私政策
                Intent privacyIntent = new Intent(activity, X5WebActivity.class);
                privacyIntent.putExtra("title", "隐私政策");
                privacyIntent.putExtra("url", "https://api.app.example/private.html");
                startActivity(privacyIntent);


                break;
            case R.id.rl_cancel_user:
                // 账号注销
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(activity);
                    return;
                } else {

                    MyDialog dialog = new MyDialog(this, 2);
                    dialog.setContentText("账号注销");
                    dialog.setButtonTexts("确认", "取消");
                    dialog.show();
                    dialog.setListener(new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(int id) {
                            if (id == R.id.my_dialog_ok) {

                                destroyAccount();
                            }
                            dialog.dismiss();
                        }
                    });
                }

                break;
        }
    }
}
