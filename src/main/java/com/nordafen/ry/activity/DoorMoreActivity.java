/*
 * Shows a paged, pull-to-refresh list of door models for one store, and either opens a model's
 * detail screen or returns the chosen model to the caller. initView reads storeId, tel and type
 * from the launching intent, builds the adapter, registers the refresh and load-more listeners and
 * then calls autoRefresh, which starts the first request. Refresh and load-more share loadData().
 * Each listener sets the loadingMore flag and the page counter before the request, and the
 * callbacks read them to choose between replacing and appending the list and to know which
 * animation to close.
 */
package com.nordafen.ry.activity;

import android.app.Activity;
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
import com.nordafen.ry.adapter.DoorMoreAdapter;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.model.DoorModelList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class DoorMoreActivity extends BaseActivity {
    private DoorMoreAdapter adapter;
    /**
     * True only from onLoadMore until that page is shown; showData resets it after appending, and
     * onRefresh resets it too.
     */
    private boolean loadingMore;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String storeId;
    private String tel;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int type;
    /**
     * Sent as the page parameter and starts at 1. pageSize is never sent and serves only as the
     * threshold that marks the last page.
     */
    private int page = 1;
    private int pageSize = 10;

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        List data = baseQuickAdapter.getData();
        // type 1: hand the chosen door model back to the caller
        if (1 == this.type) {
            Intent intent = new Intent(this.activity, OrderSeeActivity.class);
            intent.putExtra("doorModelId", ((DoorModelList.DataBean) data.get(position)).getDoorModelId());
            intent.putExtra("name", ((DoorModelList.DataBean) data.get(position)).getName());
            // The caller receives doorModelId and name in the result intent.
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Any other type, including the default 0 when the intent has no type extra, opens the
        // detail screen for the tapped model.
        DoorDetailActivity.launch(this.activity, ((DoorModelList.DataBean) data.get(position)).getDoorModelId());
    }

    private void loadData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("storeId", this.storeId);
        hashMap.put("page", this.page + "");
        this.api.request("/je/app/appQueryStoreMsg", hashMap, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String message) {
                // refreshLayout is null once the view bindings have been cleared, so a failure
                // that arrives late does nothing.
                if (DoorMoreActivity.this.refreshLayout == null) {
                    return;
                }
                // Only the animation that was started is closed, either the load-more footer or
                // the refresh header. A failed page is asked for again on the next load-more.
                if (DoorMoreActivity.this.loadingMore) {
                    DoorMoreActivity.this.page--;
                    DoorMoreActivity.this.refreshLayout.finishLoadMore(true);
                } else {
                    DoorMoreActivity.this.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (DoorMoreActivity.this.isDestroyed) {
                    return;
                }
                DoorModelList doorModelList = GsonUtils.fromJson(result, DoorModelList.class);
                DoorMoreActivity.this.showData(doorModelList.getData());
            }
        });
    }

    private void showData(List<DoorModelList.DataBean> list) {
        if (this.refreshLayout == null) {
            return;
        }
        if (this.loadingMore) {
            this.loadingMore = false;
            // A short page ends paging. With pageSize 10, a page of 7 items calls
            // finishLoadMoreWithNoMoreData. A page of exactly 10 leaves load-more on, so only a
            // later shorter or empty page ends it.
            if (list.size() < this.pageSize) {
                this.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                this.refreshLayout.finishLoadMore();
            }
            this.adapter.addData(list);
            return;
        }
        // On refresh the whole list is replaced. An empty result leaves the adapter with the empty
        // view it was given in initView.
        this.adapter.setNewData(list);
        this.refreshLayout.finishRefresh();
    }

    /**
     * Sets the inherited emptyImage and emptyText; initView calls it right after handing
     * createEmptyView() to the adapter.
     */
    private void showEmptyView() {
        this.emptyImage.setImageResource(R.drawable.ic_empty_msg);
        this.emptyText.setText("暂无更多户型");
    }

    private void initListeners() {
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The flag must be set before loadData, so the callbacks take the load-more path.
                DoorMoreActivity.this.loadingMore = true;
                DoorMoreActivity.this.page++;
                DoorMoreActivity.this.loadData();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh always restarts at page 1 and clears the load-more flag.
                DoorMoreActivity.this.loadingMore = false;
                DoorMoreActivity.this.page = 1;
                DoorMoreActivity.this.loadData();
            }
        });
        this.adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
    }

    /**
     * Uses request code 0. type 1 makes an item tap return doorModelId and name as the activity
     * result instead of opening details. Nothing starts while ClickGuard.canClick() returns false.
     */
    public static void startForResult(Activity activity, String storeId, String tel, int type) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(activity, DoorMoreActivity.class);
            intent.putExtra("storeId", storeId);
            intent.putExtra("tel", tel);
            intent.putExtra("type", type);
            activity.startActivityForResult(intent, 0);
        }
    }

    /**
     * Starts with no extras, so storeId and tel are null and type reads as 0.
     */
    public static void start(Context context) {
        if (ClickGuard.canClick()) {
            context.startActivity(new Intent(context, DoorMoreActivity.class));
        }
    }

    /**
     * No type extra is passed, so type reads as 0 and item taps open the detail screen.
     */
    public static void startWithTel(Context context, String storeId, String tel) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, DoorMoreActivity.class);
            intent.putExtra("storeId", storeId);
            intent.putExtra("tel", tel);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        this.tvTitle.setText("户型列表");
        this.storeId = getIntent().getStringExtra("storeId");
        this.tel = getIntent().getStringExtra("tel");
        this.type = getIntent().getIntExtra("type", 0);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.adapter = new DoorMoreAdapter();
        this.adapter.setPhone(this.tel);
        this.adapter.setEmptyView(createEmptyView());
        showEmptyView();
        this.recyclerView.setAdapter(this.adapter);
        initListeners();
        // initListeners has already run, so the refresh that autoRefresh starts reaches onRefresh
        // and loads page 1.
        this.refreshLayout.autoRefresh();
    }
}
