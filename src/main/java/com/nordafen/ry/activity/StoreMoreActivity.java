/*
 * Shows a refreshable list of stores for the current city and opens a store's detail screen when a
 * row is tapped. initView sets up the list and its empty-state view and requests an automatic
 * refresh. The refresh listener turns each refresh into loadStoreList, whose response replaces the
 * adapter data and ends the refresh animation. Both network callbacks check isDestroyed, so a late
 * response does not touch the views of a finished activity.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.adapter.FindAdapter;
import com.nordafen.ry.model.StoreListBean;
import com.nordafen.ry.network.CityConfig;
import com.nordafen.ry.util.ClickGuard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;

public class StoreMoreActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lines_view)
    View linesView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer_view)
    View footerView;
    @BindView(R.id.recyclerView)
    RecyclerView recycleView;

    private FindAdapter adapter;

    /**
     * Starts the screen only when ClickGuard.canClick() allows it. Otherwise the call does
     * nothing.
     */
    public static void start(Context context) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, StoreMoreActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("门店列表");
        linesView.setVisibility(View.INVISIBLE);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        adapter=new FindAdapter();
        // showEmptyView then fills emptyImage and emptyText, which are base-class fields, with
        // this screen's picture and message.
        adapter.setEmptyView(createEmptyView());
        showEmptyView();
        recycleView.setAdapter(adapter);
        refreshLayout.autoRefresh();
        initListeners();
    }

    private void showEmptyView() {
        emptyImage.setImageResource(R.drawable.ic_empty_order_see);
        emptyText.setText("暂无门店数据");
    }

    private void loadStoreList() {
        HashMap<String, String> params = new HashMap<>();
        // The city is read from the static CityConfig.city when the request is built, so each
        // refresh uses the city current at that moment.
        params.put("city", CityConfig.city);
        api.request("/je/app/appMainLoad", params, new HttpCallback<String>() {
            @Override
            public void onError(int code, String msg) {
                // On error only the refresh indicator is stopped, and the list keeps its previous
                // contents.
                if (!isDestroyed) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isDestroyed) {
                    StoreListBean result = GsonUtils.fromJson(data, StoreListBean.class);
                    List<StoreListBean.DataBean> stores = result.getData();
                    // setNewData replaces the data rather than appending to it, so every refresh
                    // reloads the full list in one request.
                    adapter.setNewData(stores);
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        if (view.getId()==R.id.back_iv){
            onBackPressed();
        }
    }

    private void initListeners() {
        // The footer is hidden and no load-more listener is set, so there is no paging.
        footerView.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(layout -> refreshStoreList(layout));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
    }

    /**
     * The RefreshLayout argument is unused. Every pull reloads through loadStoreList.
     */
    private void refreshStoreList(RefreshLayout refreshLayout) {
        loadStoreList();
    }

    /**
     * position indexes the adapter's current data list, last set by loadStoreList. That item's
     * store id is passed to the detail screen.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        StoreListBean.DataBean data = (StoreListBean.DataBean) adapter.getData().get(position);
        StoreDetailActivity.launch(activity, data.getStoreId());
    }

}
