/*
 * Shows paid bills for one lease of a room, with a header that lets the user switch between the
 * room's leases. initView reads the lease id, room id and room name from the arguments, sets up
 * the list and fetches the room's contracts; onStart then calls autoRefresh, whose listener runs
 * loadCompleteList. loadContract fills contractList and dateLabels in the same order and shows the
 * first contract's term. Picking a term in the popup switches leaseId to the contract at that
 * index and reloads the paid list. Each network callback skips UI work once the fragment is
 * destroyed.
 */
package com.nordafen.ry.fragment;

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
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.model.ContractDetail;
import com.nordafen.ry.model.RenewComplete;
import com.nordafen.ry.widget.RenewDatePopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已完成续签页面
 */
public class RenewCompleteFragment extends BaseFragment {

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

    private BaseQuickAdapter adapter;
    /**
     * Last paid-bill list from the server, also set as the adapter's data.
     */
    private List<RenewComplete.DataBean> completeList;
    /**
     * Same order as dateLabels: label pos in the popup belongs to contractList.get(pos).
     */
    private List<ContractDetail.DataBean> contractList;
    /**
     * Stays null until a non-empty contract list arrives, and until then a tap on the header does
     * nothing.
     */
    private List<String> dateLabels;
    /**
     * Starts from the arguments and is replaced when another term is picked. It is the lease key
     * sent to the paid-bill query.
     */
    private String leaseId;
    private String roomId;
    private String roomName;

    /**
     * 已缴费列表
     *
     */
    private void loadCompleteList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        map.put("leaseId", leaseId);
        map.put("type", "0");
        httpClient.request("/je/app/appMyPaidPact", map, new HttpCallback<String>() {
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
                    RenewComplete renewComplete = GsonUtils.fromJson(data, RenewComplete.class);
                    // Replaces the stored list as well as the adapter's data, so both always hold
                    // the same response.
                    completeList = renewComplete.getData();
                    adapter.setNewData(completeList);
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
                    // For an empty or missing list the header and labels stay as they were. For
                    // example, with two contracts the header shows contract 0's term and
                    // dateLabels gets two entries, at index 0 and 1, matching contractList.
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
        loadCompleteList();
    }

    public static RenewCompleteFragment newInstance(String leaseId, String roomId, String storeName, String roomName) {
        RenewCompleteFragment fragment = new RenewCompleteFragment();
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
        roomName = getArguments().getString("roomname");
        tv_name.setText(roomName);
        // The term header is shown on this page so the user can switch leases.
        dateRl.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.GONE);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CompleteAdapter();
        recycleView.setAdapter(adapter);
        // Gives contractList a non-null value before loadContract's response arrives.
        contractList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadContract();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (refreshLayout != null) {
            // autoRefresh starts the refresh animation and calls the listener set in initView,
            // which runs loadCompleteList.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_renew;
    }

    private class CompleteAdapter extends BaseQuickAdapter<RenewComplete.DataBean, BaseViewHolder> {

        public CompleteAdapter() {
            super(R.layout.item_renew_complete);
        }

        @Override
        protected void convert(BaseViewHolder helper, RenewComplete.DataBean item) {
            String style = item.getStyle();
            helper.setText(R.id.tv_time_btm, "账单周期：" + item.getStartDate() + "至" + item.getEndDate());
            // Rent items are labelled as rent plus management fee; any other style is shown as it
            // is.
            helper.setText(R.id.tv_desc, "租金".equals(style) ? style + ",管理费" : style);
            helper.setText(R.id.tv_price, "缴纳费用：¥" + item.getPrice());
            helper.setText(R.id.tv_time, "交费时间：" + item.getPayTime());
        }
    }


    @OnClick(R.id.date_rl)
    public void onViewClicked() {

        // There is nothing to pick until loadContract has built at least one label.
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
                // pos indexes both lists, which were built together in loadContract. Picking the
                // second label loads the bills of contractList.get(1)'s lease.
                leaseId = contractList.get(pos).getLeaseId();
                loadCompleteList();
            }
        });
    }
}
