/*
 * Shows the current user's reservations in a pull-to-refresh list. initView builds the adapter
 * with an empty view and hooks up the refresh listener. onStart calls autoRefresh, which fires
 * that listener, so loadOrders runs each time the screen becomes visible. loadOrders posts the
 * user id; on return it replaces the adapter contents and stops the refresh indicator, and the
 * isDestroyed check keeps late replies from touching the views. The back button is the only click
 * handled.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.adapter.OrderListAdapter;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.model.OrderList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer_view)
    View footerView;
    /**
     * Created in initView and filled by loadOrders; each successful load replaces the whole list
     * rather than appending to it.
     */
    private OrderListAdapter adapter;

    /**
     * Sends only userId. The whole JSON answer is parsed as OrderList, and its data list becomes
     * the adapter content.
     */
    private void loadOrders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        api.request("/je/app/v1/myReserve", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (!isDestroyed) {
                    OrderList data = GsonUtils.fromJson(json, OrderList.class);
                    List<OrderList.DataBean> dataBeans = data.getData();
                    adapter.setNewData(dataBeans);
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

                if (!isDestroyed) {
                    // finishRefresh runs on failure too, so the spinner stops while the previously
                    // loaded list stays on screen.
                    refreshLayout.finishRefresh();
                }

            }
        });
    }

    /**
     * Fills the empty view with the no-reservation picture and text; initView calls this right
     * after setEmptyView(createEmptyView()).
     */
    private void showEmptyView() {
        emptyImage.setImageResource(R.drawable.ic_empty_msg);
        emptyText.setText("您还没有预定呦，快去看看好房子吧！");
    }

    private void initRefreshLayout() {
        // The footer is hidden and only a refresh listener is set, so the list reloads on
        // pull-down but has no paging.
        footerView.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadOrders();
            }
        });
    }

    /**
     * Starts the screen only when ClickGuard.canClick() accepts the click. Otherwise the call
     * does nothing.
     */
    public static void start(Context context) {
        if (ClickGuard.canClick()) {
            Intent starter = new Intent(context, OrderListActivity.class);
            context.startActivity(starter);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler;

    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("我的预定");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OrderListAdapter();
        adapter.setEmptyView(createEmptyView());
        showEmptyView();
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // autoRefresh starts the refresh animation and triggers the listener from
        // initRefreshLayout, so the list reloads on every return to this screen.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
