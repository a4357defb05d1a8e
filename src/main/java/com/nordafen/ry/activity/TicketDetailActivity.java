/*
 * Shows one invoice from the ticket history. The fields passed in by start are displayed at once,
 * while a request fetches the orders the invoice covers. The response supplies the order count and
 * makes visible the examine row, which opens the order list. The DataBean travels as a
 * Serializable extra under "data". initView reads it, starts loadTicketDetail, and then fills the
 * views from its values synchronously, so the count arrives later. detailListBean is set only in
 * the success callback, and it is what the examine click hands to TicketDetailOrderActivity.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.model.TicketDetailListBean;
import com.nordafen.ry.model.TicketHistoryListBean;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;

import java.util.HashMap;
import java.util.List;

public class TicketDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ticketNum)
    TextView tvTicketNum;
    @BindView(R.id.rl_examine)
    RelativeLayout rlExamine;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_isCorporation)
    LinearLayout llIsCorporation;
    @BindView(R.id.tv_CompanyTitle)
    TextView tvCompanyTitle;
    @BindView(R.id.tv_CompanyNumber)
    TextView tvCompanyNumber;
    @BindView(R.id.tv_CompanyAddress)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_CompanyTelephone)
    TextView tvCompanyTelephone;
    @BindView(R.id.tv_CompanyBank)
    TextView tvCompanyBank;
    @BindView(R.id.tv_CompanyBankAccount)
    TextView tvCompanyBankAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    private TicketHistoryListBean.DataBean ticketData;
    private TicketDetailListBean detailListBean;

    public static void start(Context context, TicketHistoryListBean.DataBean itemData) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, TicketDetailActivity.class);
            // initView reads this back with getSerializableExtra, so the DataBean is passed as a
            // Serializable.
            intent.putExtra("data", itemData);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("发票详情");
        // The extra is required, because both calls below read from ticketData.
        ticketData = (TicketHistoryListBean.DataBean) getIntent().getSerializableExtra("data");
        // This only starts the request. showTicketValues runs before any response arrives.
        loadTicketDetail();
        showTicketValues(ticketData.getValues());
        initListeners();
    }

    private void loadTicketDetail() {
        HashMap<String, String> params = new HashMap<>();
        // Sends both the current user's id and the ticket's primary key.
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        params.put("ticketId", ticketData.getPkValue());
        api.request("/je/app/billTicket/ticketHistoryDetailList", params, new HttpCallback<String>() {
            @Override
            public void onError(int code, String msg) {
                if (!isDestroyed) {
                    // The row is hidden on failure. It is made visible only on success below, once
                    // detailListBean has been set.
                    rlExamine.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isDestroyed) {
                    rlExamine.setVisibility(View.VISIBLE);
                    detailListBean = GsonUtils.fromJson(data, TicketDetailListBean.class);
                    List<?> detailList = detailListBean.getData();
                    // The count is the size of the returned data list: with three entries the
                    // label reads 1张发票，含3个订单.
                    tvTicketNum.setText("1张发票，含" + detailList.size() + "个订单");
                }
            }
        });
    }

    private void showTicketValues(TicketHistoryListBean.ValuesBean values) {
        // Only the exact string "1" selects the personal branch. Any other value, including null,
        // takes the company branch and shows the company fields.
        if ("1".equals(values.getYHFP_TTLX())) {//YHFP_TTLX 1：个人
            //个人
            llIsCorporation.setVisibility(View.GONE);
            tvType.setText("个人");
        } else {
            llIsCorporation.setVisibility(View.VISIBLE);
            tvType.setText("公司");
            tvCompanyTitle.setText(values.getYHFP_GSMC());//YHFP_GSMC 公司名字
            tvCompanyNumber.setText(values.getYHFP_GSSH());//YHFP_GSSH  公司税号
            tvCompanyAddress.setText(values.getYHFP_GSDZ());//YHFP_GSDZ 公司地址
            tvCompanyTelephone.setText(values.getYHFP_GSDH());//YHFP_GSDH 公司电话
            tvCompanyBank.setText(values.getYHFP_GSKHX());//YHFP_GSKHX 公司开户行
            tvCompanyBankAccount.setText(values.getYHFP_KHXZH());//YHFP_KHXZH 开户行账号

        }

        // The total, remark, email and creation time are shown for both invoice types.
        tvAccount.setText(values.getYHFP_ZJE());//YHFP_ZJE 总计
        tvRemark.setText(values.getYHFP_BZ());// YHFP_BZ 备注
        tvEmail.setText(values.getYHFP_YX());//YHFP_YX 邮箱
        tvCreateTime.setText(values.getSY_CREATETIME());

    }

    @OnClick({R.id.back_iv, R.id.rl_examine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.rl_examine:
                // detailListBean is null until the detail request succeeds.
                TicketDetailOrderActivity.start(this, detailListBean);
                break;
        }
    }

    private void initListeners() {

    }


}
