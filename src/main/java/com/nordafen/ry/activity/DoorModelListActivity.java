/*
 * Shows one store's floor-plan list as paged cards and opens a plan's detail screen when a card is
 * tapped. initListeners reads the storeId extra, wires the adapter to the shared doorModelList and
 * loads page one. Later pages come from onLoadMoreRequested calling loadData(false), which appends
 * each result and advances pageNum while hasMore holds. The HttpManager callback also sets the
 * state of the adapter's load-more footer.
 */
package com.nordafen.ry.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.crtamg.www.rongyu.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.base.BaseActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.nordafen.ry.bean.DoormodelList;
import com.nordafen.ry.network.HttpManager;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.widget.CustomLoadMoreView;
import com.nordafen.ry.widget.BottomSpaceDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DoorModelListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private MyAdapter adapter;
    private String storeId;
    private List<DoormodelList.DataBean> doorModelList;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_doormodel_list);
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        initTitleBar();
        titleText.setText("户型列表");
        // The store id is sent with every page request and passed on to the detail screen; it is
        // null if the starting Intent lacks the extra.
        storeId = getIntent().getStringExtra("storeId");
        doorModelList = new ArrayList<>();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addItemDecoration(new BottomSpaceDecoration(ResUtils.dp2px(10)));
        adapter = new MyAdapter(R.layout.item_doormodel_list, doorModelList);
        recycleview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.base_empty, recycleview);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recycleview);
        // Stops the footer from triggering load-more while the first page does not fill the
        // screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(true);
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent = new Intent(DoorModelListActivity.this, DoorDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("doorId", doorModelList.get(position).getDoorModelId());
                intent.putExtra("storeId", storeId);
                // Started for a result so that onActivityResult can close this list when the
                // detail screen returns.
                startActivityForResult(intent, 0);
            }
        });
        loadData(true);
    }

    /**
     * Next page to request, starting at 1; it moves on only after a full page arrives.
     */
    int pageNum = 1;
    /**
     * Cleared once a page returns fewer than 10 items; after that, load-more requests are ignored.
     */
    boolean hasMore = true;

    @Override
    public void onLoadMoreRequested() {
        if (!hasMore) {
            return;
        }
        loadData(false);
    }

    /**
     * Requests page pageNum for storeId; refresh true replaces the list, and false appends to it.
     */
    private void loadData(final boolean refresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("page", pageNum + "");
        HttpManager.getInstance(this).request("http://app.example:8090/je/app/appQueryStoreMsg", params, new HttpCallback<String>() {


            @Override
            public void onSuccess(String response) {
                adapter.setEnableLoadMore(true);
                DoormodelList bean = GsonUtils.fromJson(response, DoormodelList.class);
                List<DoormodelList.DataBean> list = bean.getData();
                // An empty or missing page ends paging with loadMoreEnd; on a refresh the old
                // items are cleared first, so the empty view shows.
                if (list == null || list.size() == 0) {
                    if (refresh) {
                        doorModelList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.loadMoreEnd();
                    return;
                }
                // A refresh replaces the contents with this page, while a load-more appends it, so
                // pages build up in request order.
                if (refresh) {
                    doorModelList.clear();
                    doorModelList.addAll(list);
                    adapter.setNewData(doorModelList);
                    adapter.loadMoreComplete();
                } else {
                    doorModelList.addAll(list);
                    adapter.setNewData(doorModelList);
                }
                // a full page of 10 means more pages may follow
                hasMore = list.size() >= 10;
                // With 10 items on page 1, pageNum becomes 2 and the footer stays ready; with 7
                // items, paging ends and pageNum stays at 1.
                if (hasMore) {
                    adapter.loadMoreComplete();
                    pageNum++;
                } else {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String response) {
                adapter.setEnableLoadMore(true);
                // The footer offers to ask for the same page again.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Binds each floor plan to a card; because it extends the raw BaseQuickAdapter, convert casts
     * each item back to DoormodelList.DataBean before filling.
     */
    public class MyAdapter extends BaseQuickAdapter {

        public MyAdapter(int layoutResId, List<DoormodelList.DataBean> data) {
            super(layoutResId, data);
        }

        protected void fillItem(BaseViewHolder viewHolder, DoormodelList.DataBean itemBean) {
            viewHolder.setText(R.id.tv_name, itemBean.getName());
            viewHolder.setText(R.id.tv_doormodel, itemBean.getBearing());
            viewHolder.setText(R.id.tv_price, itemBean.getMinPrice() + "-" + itemBean.getMaxPrice());
            viewHolder.setText(R.id.tv_area, itemBean.getMinArea() + "-" + itemBean.getMaxArea() + "m²");

            ImageView iv = viewHolder.getView(R.id.iv);
            // The thumbnail is a third of the screen width less 20dp, at 4:3; with a 1080px screen
            // and 20dp = 60px, w = 1020/3 = 340 and h = 340/4*3 = 255, and the early division
            // truncates, so w = 341 also gives 255.
            int w = (ResUtils.getScreenWidth() - ResUtils.dp2px(20)) / 3;
            int h = w / 4 * 3;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
            iv.setLayoutParams(layoutParams);
            // The item's icon path is appended to the server host; the image is cached on disk but
            // not in memory, centre-cropped, and given 10dp rounded corners on all sides.
            Glide.with(DoorModelListActivity.this)
                    .load("http://app.example:8090" + itemBean.getIco())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().skipMemoryCache(true).centerCrop())
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(ResUtils.dp2px(10), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(iv);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, Object itemBean) {
            fillItem(viewHolder, (DoormodelList.DataBean) itemBean);
        }
    }

    /**
     * Closes this list whenever any started screen returns, whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
