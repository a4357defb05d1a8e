/*
 * Shows the bills of one lease before signing and routes the user to the next step. initView reads
 * the lease and room extras from the intent, then starts three independent requests: one refreshes
 * the stored user, one fills the price and date header and records leaseType and signStatus, and
 * one loads the bills into a list whose rows expand and collapse. The go button then reads
 * signStatus and the stored user's auth status to open the contract signing screen, a web signing
 * page or SMS authorisation, passing the same lease extras on in each case.
 */
package com.nordafen.ry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.model.RentConfirmBtmBean;
import com.nordafen.ry.model.RentConfirmTopBean;
import com.nordafen.ry.model.User;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RentConfirmActivity extends BaseActivity {

    /**
     * Lease key from the launching intent; every request here sends it, and every next screen
     * receives it.
     */
    private String leaseId;

    /**
     * Binds one bill per row: the header text, the rent and deposit sections built from its line
     * items, and a collapsible lower part whose state lives in the bill's own open flag, so it
     * survives row reuse.
     */
    private class BillAdapter extends BaseQuickAdapter<RentConfirmBtmBean.DataBeanX, BaseViewHolder> {
        public BillAdapter() {
            super(R.layout.item_contract_confirm);
        }

        /**
         * Flips the bill's flag and redraws every row; convert then reads the flag to show or hide
         * ll_btm and to swap the arrow icon.
         */
        private void onArrowClick(RentConfirmBtmBean.DataBeanX billBean, View view) {
            billBean.setOpen(!billBean.isOpen());
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, RentConfirmBtmBean.DataBeanX item) {
            helper.setText(R.id.tv_desc, item.getText());
            // The raw total gets the 元 suffix appended with no formatting, so "1200" becomes
            // "1200元".
            helper.setText(R.id.tv_price, item.getAllPrice() + "元");
            helper.setText(R.id.tv_time1, "应交日期：" + item.getDate());
            List<RentConfirmBtmBean.DataBeanX.DataBean> data = item.getData();
            // Only the styles "租金" (rent) and "押金" (deposit) are shown; other styles are skipped.
            // If a style repeats, the last entry's text wins. An empty list shows only the header
            // fields. Rows are reused across bills, so both sections start hidden on every bind.
            helper.setGone(R.id.ll_rent, false);
            helper.setGone(R.id.ll_deposit, false);
            for (int i = 0; i < data.size(); i++) {
                RentConfirmBtmBean.DataBeanX.DataBean dataBean = data.get(i);
                if (dataBean.getStyle().equals("租金")) {
                    helper.setVisible(R.id.ll_rent, true);
                    // The period reads as "(startDate至endData)", using the two values exactly as
                    // they arrive.
                    String time = "(" + dataBean.getStartDate() + "至" + dataBean.getEndData() + ")";
                    String manageTitle = "";
                    // The management fee note appears only when that price is non-empty; otherwise
                    // tv_rent1 starts with the bare newline, followed by the period.
                    if (!TextFormatter.isEmpty(dataBean.getManagementPrice())) {
                        manageTitle = "(含管理费" + dataBean.getManagementPrice() + "元)";
                    }
                    helper.setText(R.id.tv_rent, "房租：" + dataBean.getPrice() + "元  ");
                    helper.setText(R.id.tv_rent1, manageTitle + "\n" + time);
                } else if (dataBean.getStyle().equals("押金")) {
                    helper.setVisible(R.id.ll_deposit, true);
                    String discount = dataBean.getBreaksPrice();
                    String discountTitle = "";
                    // A discount shows only when it is non-empty and not the string "0";
                    // leaseType, as last set by the intent or by loadReserveInfo, picks between
                    // the "XINQ" wording and the renewal wording.
                    if (!TextFormatter.isEmpty(discount) && !"0".equals(discount)) {
                        if (leaseType.equals("XINQ")) {
                            //新签
                            discountTitle = "(定金抵" + discount + "元)";
                        } else {
                            //续签
                            discountTitle = "(续签原押金抵" + discount + "元)";
                        }
                    }
                    helper.setText(R.id.tv_deposit, "押金：" + dataBean.getPrice() + "元  ");
                    helper.setText(R.id.tv_deposit1, discountTitle);
                }
            }
            LinearLayout llBtm = helper.getView(R.id.ll_btm);
            // Expansion comes from the bill's flag on every bind, so a reused row never keeps
            // another bill's state.
            llBtm.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
            helper.setImageResource(R.id.iv_arrow, item.isOpen() ? R.drawable.ic_arrow_top_gray : R.drawable.ic_arrow_btm_gray);
            // The listener is set again on each bind so that it captures the bill this row now
            // shows.
            helper.getView(R.id.ll_right).setOnClickListener(v -> {
                onArrowClick(item, v);
            });
        }
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Starts as the intent extra and is replaced by the server's value in loadReserveInfo; the
     * deposit wording and every forwarded intent read whichever value is current.
     */
    private String leaseType;
    private String storeName;
    private String roomName;
    private String isContract;
    private BaseQuickAdapter billAdapter;
    /**
     * Stays 0 until loadReserveInfo answers, and a value of 0 sends the go button to
     * RentSignActivity.
     */
    private int signStatus;
    /**
     * Backing list handed to the adapter; loadRenewBills clears and refills it in place.
     */
    private List<RentConfirmBtmBean.DataBeanX> bills;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rent_confirm;
    }

    @Override
    protected void initView() {
        //设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("账单确认");
        storeName = getIntent().getStringExtra("storename");
        roomName = getIntent().getStringExtra("roomname");
        isContract = getIntent().getStringExtra("isContract");
        bills = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new BillAdapter();
        recycleView.setAdapter(billAdapter);
        // leaseId and leaseType must be read before the loads below, because each of those
        // requests sends leaseId.
        leaseId = getIntent().getStringExtra("leaseId");
        leaseType = getIntent().getStringExtra("leaseType");
        // The three requests are not chained and may answer in any order. Bill rows read
        // leaseType, which loadReserveInfo may replace after those rows are already bound.
        loadUserInfo();
        loadReserveInfo();
        loadRenewBills();
    }

    /**
     * Closes this screen when an event tagged finish_rent is delivered; RentSignActivity listens
     * on the same tag.
     */
    @BusUtils.Bus(tag = "finish_rent")
    public void onEvent() {
        finish();
    }

    /**
     * Asks the server for a signing link for this lease, adding signAccount only when the stored
     * user has one. It opens the returned data.signUrl in WebActivity with the lease extras. A
     * failed request, or an answer without that field, changes nothing on screen.
     */
    private void checkIdentityAndSign() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        map.put("leaseId", leaseId);
        String signAccount = CryptoUtils.getCurrentUser().getData().getSignAccount();
        if (!TextFormatter.isEmpty(signAccount)) {
            map.put("signAccount", signAccount);
        }
        api.post("/je/signature/checkIndivIdentity", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String signUrl = jsonObject.getJSONObject("data").getString("signUrl");
                    Intent intent = new Intent(RentConfirmActivity.this, WebActivity.class);
                    intent.putExtra("url", signUrl);
                    intent.putExtra("leaseId", leaseId);
                    intent.putExtra("leaseType", leaseType);
                    intent.putExtra("storename", storeName);
                    intent.putExtra("roomname", roomName);
                    intent.putExtra("isContract", isContract);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header with the price and the start and end dates, and records leaseType and
     * signStatus for the go button. A failure leaves the header as laid out and signStatus at its
     * current value.
     */
    private void loadReserveInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("leaseId", leaseId);
        api.post("/je/app/appUserReserveData", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(String response) {
                if (isDestroyed) return;
                RentConfirmTopBean topBean = GsonUtils.fromJson(response, RentConfirmTopBean.class);
                RentConfirmTopBean.DataBean dataBean = topBean.getData();
                leaseType = dataBean.getLeaseType();
                tvPrice.setText(dataBean.getPrice() + "元");
                tvStart.setText(dataBean.getStartDate());
                tvEnd.setText(dataBean.getEndDate());
                signStatus = dataBean.getSignStatus();
            }
        });
    }

    /**
     * Loads the bills with type "0" behind the loading view; both outcomes hide that view while
     * the screen is open.
     */
    private void loadRenewBills() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("leaseId", leaseId);
        map.put("type", "0");
        api.post("/je/app/appRenewQuery", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (!isDestroyed) {
                    hideLoading();
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!isDestroyed) {
                    hideLoading();
                    RentConfirmBtmBean bean = GsonUtils.fromJson(response, RentConfirmBtmBean.class);
                    bills.clear();
                    bills.addAll(bean.getData());
                    billAdapter.setNewData(bills);
                    // Only index 0 is marked open, so the first bill starts expanded; an empty
                    // answer opens nothing.
                    for (int i = 0; i < bills.size(); i++) {
                        if (i == 0) {
                            bills.get(i).setOpen(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces the stored current user with a fresh copy; onViewClicked later reads the auth
     * status from that store.
     */
    private void loadUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        api.post("/je/app/appGetUser", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(String response) {
                User userInfo = GsonUtils.fromJson(response, User.class);
                // An answer without the user keeps the stored one, and so the login.
                if (userInfo == null || userInfo.getData() == null) return;
                CryptoUtils.saveCurrentUser(userInfo);
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.tv_go:
                // A signStatus of 0 opens RentSignActivity for a result with request code 0. Any
                // other value branches on the stored user's auth status: "0" fetches the web
                // signing link, and any other status goes through SmsAuthorActivity.
                if (signStatus == 0) {
                    //跳转电子合同签署
                    Intent intent = new Intent(this, RentSignActivity.class);
                    intent.putExtra("leaseId", leaseId);
                    intent.putExtra("leaseType", leaseType);
                    intent.putExtra("storename", storeName);
                    intent.putExtra("roomname", roomName);
                    intent.putExtra("isContract", isContract);
                    startActivityForResult(intent, 0);
                } else {
                    if ("0".equals(CryptoUtils.getCurrentUser().getData().getAuthStatus())) {
                        //获取签署链接并跳转网页
                        checkIdentityAndSign();
                    } else {
                        Intent intent = new Intent(this, SmsAuthorActivity.class);
                        intent.putExtra("leaseId", leaseId);
                        intent.putExtra("leaseType", leaseType);
                        intent.putExtra("storename", storeName);
                        intent.putExtra("roomname", roomName);
                        intent.putExtra("isContract", isContract);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
