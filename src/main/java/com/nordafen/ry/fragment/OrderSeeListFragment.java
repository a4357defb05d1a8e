/*
 * Shows a user's viewing appointments for one state in a pull-to-refresh list. newInstance stores
 * the state in the arguments, and initView reads it back, builds the adapter, starts the first
 * load and then wires the listeners. loadOrders posts the user id and state. On success it
 * replaces the adapter's data in one step. Both callbacks stop the refresh animation unless the
 * fragment is destroyed. Tapping a row opens the detail screen for that row's seeId.
 */
package com.nordafen.ry.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.activity.OrderSeeDetailActivity;
import com.nordafen.ry.adapter.OrderSeeAdapter;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.model.OrderSeeList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 看房状态列表
 */
public class OrderSeeListFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set once in initView from the arguments. It is sent with every reload and also given to the
     * adapter.
     */
    private String state;
    /**
     * Created in initView before the first request, because the success callback writes into it.
     */
    private OrderSeeAdapter adapter;


    /**
     * 订单状态列表
     *
     */
    private void loadOrders() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        map.put("state", state);
        // Both callbacks check destroyed before touching refreshLayout or adapter, because the
        // response can arrive after the fragment's views have gone.
        httpClient.request("/je/app/v1/myAppointment", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (!destroyed){
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onSuccess(String data) {
                if (!destroyed) {
                    refreshLayout.finishRefresh();
                    OrderSeeList seeList = GsonUtils.fromJson(data, OrderSeeList.class);
                    List<OrderSeeList.DataBean> dataBeans = seeList.getData();
                    // setNewData swaps in the whole list instead of appending, so a refresh shows
                    // only the latest response. An empty list brings up the empty view set in
                    // initView.
                    adapter.setNewData(dataBeans);
                }

            }
        });
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadOrders();
    }

    /**
     * position indexes the adapter's current data, which is the list from the last successful
     * load.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<OrderSeeList.DataBean> data = adapter.getData();
        OrderSeeList.DataBean dataBean = data.get(position);
        OrderSeeDetailActivity.start(context, dataBean.getSeeId());
    }

    /**
     * state is stored under "state", and initView reads that key back. Renaming the key on one
     * side only would leave state null.
     */
    public static OrderSeeListFragment newInstance(String state) {
        OrderSeeListFragment orderSeeListFragment = new OrderSeeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        orderSeeListFragment.setArguments(bundle);
        return orderSeeListFragment;
    }

    @Override
    protected void initView(View view) {
        // Assumes arguments were set, as newInstance does. A fragment made any other way would
        // fail here on getArguments().
        state = getArguments().getString("state");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderSeeAdapter();
        adapter.setEmptyView(R.layout.layout_empty,recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setStatus(state);
        // Runs after setStatus so rows are bound with the state already known. The refresh
        // listener is attached just after, so pulling before this point has no handler.
        loadOrders();
        initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }
}
