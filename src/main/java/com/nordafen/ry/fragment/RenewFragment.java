/*
 * Lists renewal bills awaiting payment for one room. Each bill has a nested list of fee lines and
 * a pay button that works only on the first bill. initView reads the lease id, room id, store name
 * and room name from the arguments, builds PayListAdapter and fetches the room's contracts;
 * onStart calls autoRefresh, whose listener runs loadRenewList. The adapter formats each fee line
 * by its style. Pressing pay sends that bill's fees, leaseId and the two names to SignPayActivity.
 * Picking a term in the popup replaces leaseId and reloads, and every network callback skips UI
 * work once the fragment is destroyed.
 */
package com.nordafen.ry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.activity.SignPayActivity;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.model.ContractDetail;
import com.nordafen.ry.model.RentConfirmBtmBean;
import com.nordafen.ry.widget.RenewDatePopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 续签待签页面
 */
public class RenewFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer_view)
    ClassicsFooter footerView;
    @BindView(R.id.date_rl)
    RelativeLayout dateRl;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_name)
    TextView  tv_name;

    private PayListAdapter adapter;
    private List<RentConfirmBtmBean.DataBeanX> payList;

    /**
     * loadRenewList queries by roomId, not by leaseId. leaseId reaches SignPayActivity only
     * through goSignPay, so picking another term changes what the pay screen receives.
     */
    private String leaseId;
    private String roomId;
    private String storeName;
    private String roomName;
    /**
     * Same order as dateLabels: popup position pos maps to contractList.get(pos).
     */
    private List<ContractDetail.DataBean> contractList;
    /**
     * Null until a non-empty contract list arrives, which makes a header tap a no-op.
     */
    private List<String> dateLabels;

    /**
     * 续签待缴费列表
     *
     */
    private void loadRenewList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        map.put("roomId", roomId);
        map.put("type", "1");
        httpClient.request("/je/app/appNewRenewQuery", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (!destroyed) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!destroyed) {
                    refreshLayout.finishRefresh();
                    RentConfirmBtmBean bean = GsonUtils.fromJson(data, RentConfirmBtmBean.class);
                    // The whole response list becomes the adapter's data. Row 0 of it is the only
                    // bill that can be paid.
                    payList = bean.getData();
                    adapter.setNewData(payList);
                }
            }
        });
    }

    /**
     * 合同列表
     */
    private void loadContract() {
        HashMap<String, String> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        httpClient.request("/je/app/queryLeaseByUserIdAndRoomId", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(String data) {
                if (!destroyed) {
                    ContractDetail contractDetail = GsonUtils.fromJson(data, ContractDetail.class);
                    contractList = contractDetail.getData();
                    // With three contracts, for example, the header shows contract 0's term and
                    // dateLabels gets three entries in contract order.
                    if (contractList != null && contractList.size() > 0) {
                        tvDate.setVisibility(View.VISIBLE);
                        tvDate.setText("租期:" + contractList.get(0).getStartDate() + "至" + contractList.get(0).getEndDate());
                        dateLabels = new ArrayList<>();
                        for (int i = 0; i < contractList.size(); i++) {
                            dateLabels.add("租期:" + contractList.get(i).getStartDate() + "至" + contractList.get(i).getEndDate());
                        }
                    }

                }
            }
        });

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadRenewList();
    }

    public static RenewFragment newInstance(String leaseId, String roomId, String storeName, String roomName) {
        RenewFragment fragment = new RenewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("leaseId", leaseId);
        bundle.putString("roomId", roomId);
        bundle.putString("storename", storeName);
        bundle.putString("roomname", roomName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        leaseId = getArguments().getString("leaseId");
        roomId = getArguments().getString("roomId");
        storeName = getArguments().getString("storename");
        roomName = getArguments().getString("roomname");
        tv_name.setText(roomName);
        // The term header is hidden on this page, though loadContract still fills its labels and
        // text.
        dateRl.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PayListAdapter();
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadContract();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the fragment, so the bills reload each time. The null check
        // skips the refresh while views are not bound.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_renew;
    }

    private class PayListAdapter extends BaseQuickAdapter<RentConfirmBtmBean.DataBeanX, BaseViewHolder> {

        public PayListAdapter() {
            super(R.layout.item_renew_wait);
        }

        @Override
        protected void convert(BaseViewHolder helper, RentConfirmBtmBean.DataBeanX item) {
            helper.setText(R.id.tv_desc, item.getText());
            helper.setText(R.id.tv_price, "需缴费用：¥" + item.getAllPrice());
            helper.setText(R.id.tv_time, "应交日期：" + item.getDate());
            // Read without a null check, so each bill must carry a fee list.
            List<RentConfirmBtmBean.DataBeanX.DataBean> fees = item.getData();
            List<String> infos = new ArrayList<>();
            for (int i = 0; i < fees.size(); i++) {
                RentConfirmBtmBean.DataBeanX.DataBean dataBean = fees.get(i);
                // The default text is style, a full-width colon and the price. The branches below
                // extend or replace it.
                String msg = dataBean.getStyle() + "：" + dataBean.getPrice();
                // style must be non-null here. Rent lines always get their term, and the
                // management fee only when it is non-empty; a fee of 100 gives
                // style：price(含管理费100)(start至end).
                if (dataBean.getStyle().equals("租金")) {
                    String managementPrice = dataBean.getManagementPrice();
                    if (!TextFormatter.isEmpty(managementPrice)) {
                        msg += "(含管理费" + managementPrice + ")";
                    }
                    msg += "(" + dataBean.getStartDate() + "至" + dataBean.getEndData() + ")";
                } else {
                    if (dataBean.getStyle().equals("押金")) {
                        String breaksPrice = dataBean.getBreaksPrice();
                        // A deposit line never shows a term, and shows the deposit offset only
                        // when it is non-empty and not "0". For example, "500" gives
                        // style：price(定金抵500), while "0" gives plain style：price.
                        if (!TextFormatter.isEmpty(breaksPrice) && !"0".equals(breaksPrice)) {
                            breaksPrice = "(定金抵" + breaksPrice + ")";
                        } else {
                            breaksPrice = "";
                        }
                        msg = dataBean.getStyle() + "：" + dataBean.getPrice() + breaksPrice;
                    } else {
                        // Any other style gets a term only when its start date is non-empty.
                        if (!TextFormatter.isEmpty(dataBean.getStartDate())) {
                            msg += "(" + dataBean.getStartDate() + "至" + dataBean.getEndData() + ")";
                        }
                    }
                }
                infos.add(msg);
            }

            // A new inner adapter is set on every bind because rows are recycled, and the nested
            // list must show this bill's lines, not those of an earlier bill.
            RecyclerView recycleview = helper.getView(R.id.recycleview);
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer one.
            recycleview.setNestedScrollingEnabled(false);
            recycleview.setLayoutManager(new LinearLayoutManager(RenewFragment.this.getContext()));
            recycleview.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_renew_btm, infos) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tv, item);
                }
            });

            // Position 0 gets the active background and the click handler. Other rows are greyed,
            // and the handler a recycled row had from position 0 is removed.
            if (helper.getLayoutPosition() == 0) {
                helper.setBackgroundRes(R.id.tv_go, R.drawable.ic_button_bg);
                // fees is captured at bind time, so the tap sends exactly the fee lines of the
                // bill shown at position 0.
                helper.getView(R.id.tv_go).setOnClickListener(view -> goSignPay(fees, view));
            } else {
                helper.setBackgroundRes(R.id.tv_go, R.drawable.ic_grey_button_bg);
                helper.getView(R.id.tv_go).setOnClickListener(null);
            }

        }

        private void goSignPay(List<RentConfirmBtmBean.DataBeanX.DataBean> data, View view) {
            Intent intent = new Intent(RenewFragment.this.getContext(), SignPayActivity.class);
            intent.putExtra("leaseId", leaseId);
            // The cast works only if the list object itself is serializable, as the ArrayList Gson
            // builds for a List field is.
            intent.putExtra("list", (Serializable) data);
            intent.putExtra("storename", storeName);
            intent.putExtra("roomname", roomName);
            startActivity(intent);
        }
    }


    @OnClick(R.id.date_rl)
    public void onViewClicked() {

        // The popup opens only after loadContract has produced at least one label.
        if (dateLabels == null || dateLabels.size() == 0) {
            return;
        }

        RenewDatePopup datePopup = new RenewDatePopup(getActivity(), dateLabels);
        datePopup.setWidth(dateRl.getWidth());
        datePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        datePopup.showAsDropDown(dateRl, 0, 0);
        datePopup.setOutsideTouchable(true);
        datePopup.setOnDateSelectedListener(new RenewDatePopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int pos) {
                tvDate.setText(dateLabels.get(pos));
                // pos indexes contractList and dateLabels together. The reload itself still uses
                // roomId, while the new leaseId is what goSignPay later passes on.
                leaseId = contractList.get(pos).getLeaseId();
                loadRenewList();
            }
        });

    }
}
