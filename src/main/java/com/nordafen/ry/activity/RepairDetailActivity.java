/*
 * Loads one repair report from the server and fills text views with its store, room, repair time,
 * tel, serviceman, gjPhone and remark. start() puts the report id under the extra key "id".
 * initView reads that id and calls loadReportInfo, which shows the loading indicator and sends the
 * id as maintainId. On success it parses the JSON and hands the inner data to showReportInfo.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.model.ReportInfoBean;

import java.util.HashMap;

/**
 * 维修单详情
 */
public class RepairDetailActivity extends BaseActivity {
    private String reportId;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.storeName_tv)
    TextView storeNameTv;
    @BindView(R.id.roomName_tv)
    TextView roomNameTv;
    @BindView(R.id.repairTime_tv)
    TextView repairTimeTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.serviceman_tv)
    TextView servicemanTv;
    @BindView(R.id.gjPhone_tv)
    TextView gjPhoneTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;

    private void loadReportInfo() {
        showLoading();

        HashMap<String, String> params = new HashMap<>();
        // The value stored under the extra "id" is sent to the server under the key maintainId.
        params.put("maintainId", reportId);

        api.request("/je/repairreport/getReportInfo", params, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String e) {
                // Callbacks can arrive after the screen has closed; the isDestroyed check keeps
                // them from touching views. A failure only hides the loading indicator, leaving
                // the fields as laid out.
                if (isDestroyed) return;
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                if (isDestroyed) return;
                hideLoading();

                // The response is the raw JSON string; its data object carries the fields copied
                // into the views below.
                ReportInfoBean data = GsonUtils.fromJson(response, ReportInfoBean.class);
                showReportInfo(data.getData());
            }
        });
    }

    private void showReportInfo(ReportInfoBean.ReportInfoData data) {
        storeNameTv.setText(data.getStoreName());
        roomNameTv.setText(data.getRoomName());
        repairTimeTv.setText(data.getRepairTime());
        phoneTv.setText(data.getTel());
        servicemanTv.setText(data.getServiceman());
        gjPhoneTv.setText(data.getGjPhone());
        remarkTv.setText(data.getRemark());
    }

    public static void start(Context context, String reportId) {
        if (!ClickGuard.canClick()) return;

        Intent intent = new Intent(context, RepairDetailActivity.class);
        intent.putExtra("id", reportId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("维修单详情");

        // The id must be read before loadReportInfo, which sends it in the request.
        reportId = getIntent().getStringExtra("id");
        loadReportInfo();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }
}
