/*
 * Verifies an SMS code before the user moves on to RentSignActivity. initView reads five lease
 * values from the launching intent and shows the current user's masked phone number. Tapping the
 * code label disables it, starts a countdown and asks the server to send a code. Tapping confirm
 * sends the typed code for checking, and on success forwards the same five values to
 * RentSignActivity and closes this screen. The countdown's last tick and a failed send request
 * both put the label back into its resend state.
 */
package com.nordafen.ry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.util.CountdownTimer;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.util.TextFormatter;

import java.util.HashMap;

//短信验证
public class SmsAuthorActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.edt_vcode)
    EditText edtVcode;
    @BindView(R.id.tv_vcode)
    TextView tvVcode;
    /**
     * These five values are read in initView under the same keys they are later forwarded with. A
     * value is null if the caller did not supply it.
     */
    private String leaseId,leaseType,storeName,roomName,isContract;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_author;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("短信认证");
        leaseId = getIntent().getStringExtra("leaseId");
        leaseType = getIntent().getStringExtra("leaseType");
        storeName = getIntent().getStringExtra("storename");
        roomName = getIntent().getStringExtra("roomname");
        isContract = getIntent().getStringExtra("isContract");
        // The same stored phone number is shown masked here and sent unmasked in sendVcode, so
        // both rely on a logged-in current user.
        tvNum.setText(TextFormatter.maskPhone(CryptoUtils.getCurrentUser().getData().getTel()));
    }

    @OnClick({R.id.back_iv, R.id.tv_ok, R.id.tv_vcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.tv_ok:
                // An empty field never reaches the server. The user gets a prompt instead.
                if(TextFormatter.isEmpty(edtVcode.getText().toString())){
                    showToast("请填写验证码");
                }else
                checkVcode();
                break;
            case R.id.tv_vcode:
                tvVcode.setTextColor(ResUtils.getColor(R.color.white));
                // Setting 60s right away lets the first tick's 59s follow on without a visible
                // jump.
                tvVcode.setText(60 + "s");
                // Disabling the label stops repeat taps from starting a second countdown and a
                // second send request. It is enabled again only when the countdown ends or the
                // send fails.
                tvVcode.setEnabled(false);
                CountdownTimer.startTimer(1L, new CountdownTimer.TickListener() {
                    @Override
                    public void onTick(long count) {
                        // After unbind clears this field, the next tick stops the countdown without
                        // touching the view.
                        if (tvVcode == null) {
                            CountdownTimer.cancelTimer();
                            return;
                        }
                        // The label starts at 60s, so count=0 shows 59s and count=58 shows 1s. At
                        // count=59 the value hits 0 and the else branch stops the countdown.
                        long secondsLeft = 60 - count - 1;
                        if (secondsLeft > 0) {
                            tvVcode.setText(secondsLeft + "s");
                        } else {
                            CountdownTimer.cancelTimer();
                            tvVcode.setEnabled(true);
                            tvVcode.setText("再次发送");
                        }
                    }
                });
                // The countdown starts before the request; a failed request stops it.
                sendVcode();
                break;
        }
    }

    //检查验证码
    private void checkVcode() {
        HashMap<String, String> params = new HashMap<>();
        // The server checks the code against this user id, not against the phone number the code
        // was sent to.
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        params.put("code", edtVcode.getText().toString());
        api.post("/je/signature/checkSignMessageCode", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Each extra is copied under the key it was read with, so the next screen can read
                // them the same way.
                Intent intent = new Intent(SmsAuthorActivity.this, RentSignActivity.class);
                intent.putExtra("leaseId", leaseId);
                intent.putExtra("leaseType", leaseType);
                intent.putExtra("storename", storeName);
                intent.putExtra("roomname", roomName);
                intent.putExtra("isContract",isContract);
                startActivity(intent);
                // Finishing means the back button on the signing screen skips this verification
                // step.
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    //发送验证码
    private void sendVcode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ipone", CryptoUtils.getCurrentUser().getData().getTel());
        // The style value is sent as a fixed constant with every send request.
        params.put("style", "5");
        api.post("/je/app/appVertifyCode", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(int code, String msg) {
                // A late failure callback can arrive after the screen is gone, so the views are
                // not touched then.
                if (isDestroyed) return;
                CountdownTimer.cancelTimer();
                tvVcode.setEnabled(true);
                tvVcode.setText("再次发送");
            }
        });
    }
}
