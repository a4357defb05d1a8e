/*
 * Shows a door lock's state for one room and offers password actions for it. initView reads the
 * lock and room IDs from the launching intent, then calls loadLockInfo. On success, loadLockInfo
 * fills in the battery text, picks one of three status looks, relabels the change button and shows
 * or hides the temporary-password button. It also stores the lock status that later clicks depend
 * on. Clicks either open ChangePwdActivity or call requestPassword, whose type decides only the
 * toast and whether the screen closes.
 */
package com.nordafen.ry.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.model.LockInfo;
import com.nordafen.ry.util.CryptoUtils;

import java.util.HashMap;

public class LockDetailActivity extends BaseActivity {
    @BindView(R.id.status_rl)
    RelativeLayout statusRl;
    @BindView(R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_electric)
    TextView tvElectric;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_temp_pwd)
    TextView tvTempPwd;

    private String lockId;
    private String roomId;
    /**
     * Status text from the last successful lock-info response. It is null until then, so tapping
     * the change button before loading finishes falls through to requestPassword(1).
     */
    private String lockStatus;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_detail;
    }

    @OnClick({R.id.back_iv, R.id.tv_change, R.id.tv_temp_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.tv_change:
                // Only the exact status text that loadLockInfo treats as online opens the
                // change-password screen; any other value, including null, takes the password
                // request instead.
                if ("通讯正常".equals(lockStatus)) {
                    ChangePwdActivity.start(activity, lockId);
                } else {
                    requestPassword(1);
                }
                break;
            case R.id.tv_temp_pwd:
                requestPassword(2);
                break;
        }
    }

    /**
     * Both types post the same user, lock and room IDs to the same endpoint. Type 1 closes the
     * screen after success, while type 2 only shows a toast. The error callback leaves the UI
     * unchanged.
     */
    private void requestPassword(final int type) {
        HashMap<String, String> map = new HashMap<>();
        // Reads the user ID from the stored current user, so a saved user must exist before this
        // request is built.
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        map.put("lockId", lockId);
        map.put("roomId", roomId);

        api.post("/je/doorLock/appOfflinePwd", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (1 == type) {
                    showToast("离线密码发送成功");
                    finish();
                } else {
                    showToast("获取临时密码成功");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

        });
    }

    private void loadLockInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("lockId", lockId);
        api.post("/je/doorLock/getLockInfo", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LockInfo lockInfo = GsonUtils.fromJson(s, LockInfo.class);
                LockInfo.DataBean dataBean = lockInfo.getData();
                int electric = dataBean.getElectric();
                tvElectric.setText(electric + "%");
                lockStatus = dataBean.getStatus();
                if ("通讯正常".equals(lockStatus)) {
                    // The threshold is strict and applies only while the lock reports the online
                    // status: 21 gives the normal look, while 20 or below gives the low-battery
                    // look.
                    if (electric > 20) {
                        statusRl.setBackgroundColor(Color.parseColor("#F6F9F9"));
                        statusIv.setImageResource(R.drawable.ic_lock_state1);
                        tvStatus.setText("正常运行");
                    } else {
                        statusRl.setBackgroundColor(Color.parseColor("#F3EFEF"));
                        statusIv.setImageResource(R.drawable.ic_lock_state3);
                        tvStatus.setText("低电量");
                    }
                    tvChange.setText("修改密码");
                } else {
                    statusRl.setBackgroundColor(Color.parseColor("#F4F3EF"));
                    statusIv.setImageResource(R.drawable.ic_lock_state2);
                    tvStatus.setText("门锁离线");
                    tvChange.setText("获取离线密码");
                }
                // The temporary-password button is visible only when the flag is exactly "1"; any
                // other value, or null, hides it.
                tvTempPwd.setVisibility("1".equals(dataBean.getTempPwdFlag()) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

        });
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        // The extras must be read before loadLockInfo, because both request maps are built from
        // these fields; missing extras leave them null.
        lockId = getIntent().getStringExtra("lockId");
        roomId = getIntent().getStringExtra("roomId");
        loadLockInfo();
    }

}
