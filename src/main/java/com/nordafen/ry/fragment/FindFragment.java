/*
 * Shows a pull-to-refresh list of stores for the current city and lets the user sort it by
 * distance or rent from a header row. initView styles the status bar and calls initData, which
 * builds the adapter and sends the first load. Every reload goes through loadStores, which posts
 * the city label text plus the priceOrder and distanceOrder fields to the server and refills
 * storeList with the reply. Header clicks change those two fields and the header icons before
 * reloading, and a bus event rereads CityConfig.city. Tapping a row opens the store detail screen;
 * the phone area offers a call after a permission prompt.
 */
package com.nordafen.ry.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.activity.CityPickerActivity;
import com.nordafen.ry.activity.StoreDetailActivity;
import com.nordafen.ry.model.StoreListBean;
import com.nordafen.ry.network.CityConfig;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.widget.MySwipeRefreshLayout;
import com.nordafen.ry.widget.TelephoneDialog;
import com.nordafen.ry.widget.TopSpaceDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_arrow_city)
    ImageView ivArrowCity;
    @BindView(R.id.tv_near)
    TextView tvNear;
    @BindView(R.id.iv_near)
    ImageView ivNear;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    @BindView(R.id.iv_rent)
    ImageView ivRent;
    @BindView(R.id.refreshlayout)
    MySwipeRefreshLayout refreshlayout;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    private CommonAdapter<StoreListBean.DataBean> adapter;
    private ImmersionBar immersionBar;
    /**
     * Handed to the adapter when it is created; loadStores clears and refills it in place, and the
     * row click handler indexes into it by adapter position, so its order must match the displayed
     * rows.
     */
    private List<StoreListBean.DataBean> storeList;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_find;
    }

    @Override
    protected void initView(View view) {
        // Places the title bar below the status bar, uses dark status icons and a white navigation
        // bar; onHiddenChanged repeats the same chain.
        immersionBar = ImmersionBar.with(getActivity());
        immersionBar.titleBar(llTitle)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        initData();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the same bar styling each time the fragment is shown again after being hidden;
        // initView is not on that path.
        if (!hidden) {
            immersionBar = ImmersionBar.with(getActivity());
            immersionBar.titleBar(llTitle)
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    private void initRefreshLayout() {
        refreshlayout.setColorSchemeResources(R.color.colorMain);
        // A pull reruns loadStores with the current sort and city; both of its callbacks stop the
        // spinner.
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStores();
            }
        });
    }
    private void initData() {
        storeList = new ArrayList<>();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.addItemDecoration(new TopSpaceDecoration(ResUtils.dp2px(10)));

        adapter = new CommonAdapter<StoreListBean.DataBean>(getContext(), R.layout.item_store_list, storeList) {
            @Override
            protected void convert(ViewHolder holder, final StoreListBean.DataBean bean, int position) {
                ImageView iv = holder.getView(R.id.iv);
                // The icon value is appended directly to a fixed host prefix, so an icon of
                // /img/a.png loads that path from that host; images are cached on disk, skip the
                // memory cache and appear without a fade.
                Glide.with(getContext()).load("http://store.example:8090" + bean.getIcon()).
                        apply(new RequestOptions().
                                diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().skipMemoryCache(true)).into(iv);
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_address, bean.getAddress());
                String content = bean.getMinPrice();
                // An empty or null minPrice means there is no price: the tip label is hidden and
                // the price view shows a fixed text in place of a number.
                holder.setVisible(R.id.tv_price_tip, !StringUtils.isEmpty(bean.getMinPrice()));
                holder.setText(R.id.tv_price, StringUtils.isEmpty(bean.getMinPrice())?"已售罄":content);
                holder.setOnClickListener(R.id.ll_tel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on each tap, and this row's number is set on it
                        // after show().
                        TelephoneDialog dialog = new TelephoneDialog(getContext());
                        dialog.show();
                        dialog.setTelText(bean.getTel());
                        dialog.setListener(new TelephoneDialog.OnCallListener() {
                            @Override
                            public void onCall() {
                                //申请权限
                                PermissionUtils.permission(Manifest.permission.CALL_PHONE).callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getTel()));
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onDenied() {

                                    }
                                }).request();
                            }
                        });
                    }
                });
            }
        };
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position comes from the adapter and is used directly as an index into storeList;
                // a fixed type of 1 is passed to the detail screen along with the store id.
                Intent intent = new Intent(getContext(), StoreDetailActivity.class);
                intent.putExtra("storeId", storeList.get(position).getStoreId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int newPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (newPosition != lastPosition) {
                    lastPosition = newPosition;
                }
            }
        });
        //刷新数据
        refreshCity();
        // refreshCity already ends with loadStores, so the first display sends two requests with
        // the same parameters; each success clears and refills storeList, so the reply that
        // arrives last is what stays on screen.
        loadStores();
        // The pull listener is attached only after the first loads have been sent.
        initRefreshLayout();
    }

    /**
     * Sort state sent with each load: 0 means that sort is off, and 1 and 2 are the two directions
     * shown by the top and bottom arrow icons. At most one of the two is non-zero, because
     * choosing one header resets the other and choosing the city resets both.
     */
    private int priceOrder, distanceOrder;

    private void loadStores() {
        // Every parameter is sent as a string. For example, after one rent click the map is
        // price=1, distance=0, plus the city exactly as tvCity shows it, with 市 removed.
        HashMap<String, String> map = new HashMap<>();
        //租金
        map.put("price", "" + priceOrder);

        //附近
        map.put("distance", distanceOrder + "");
        //城市
        map.put("city", tvCity.getText().toString());
        httpClient.request("/je/app/appMainLoad", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Stops the spinner whether the load came from a pull or from code.
                refreshlayout.setRefreshing(false);
                StoreListBean storeListBean = GsonUtils.fromJson(response, StoreListBean.class);
                // The reply's data array becomes the complete list; nothing is appended, so there
                // is no paging.
                storeList.clear();
                storeList.addAll(storeListBean.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String error) {
                // On failure the previous rows stay on screen, and only the spinner is stopped.
                refreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * 刷新城市
     */
    @BusUtils.Bus(tag = "home_weather")
    public void onEvent() {
        // Runs when a BusUtils post uses the tag home_weather; it rereads the shared city and
        // reloads.
        refreshCity();
    }

    private void refreshCity() {
        // CityConfig.city must not be null here, because contains would throw.
        final String city = CityConfig.city;
        // Removes the 市 character, so 北京市 becomes 北京; replace removes every occurrence, not only a
        // trailing one.
        String cityName = city.contains("市") ? city.replace("市", "") : city;
        tvCity.setText(cityName);
        //刷新
        loadStores();
    }

    @OnClick({R.id.tv_city, R.id.iv_arrow_city, R.id.tv_near, R.id.iv_near, R.id.tv_rent, R.id.iv_rent})
    public void onViewClicked(View view) {
        // Only one of the three header items is highlighted at a time: the clicked one turns
        // colorMain, and the other two go back to black with their neutral icons.
        switch (view.getId()) {
            case R.id.iv_arrow_city:
            case R.id.tv_city:
                Drawable drawableRight = ResUtils.getDrawable(R.drawable.arrow_order_default);
                // setCompoundDrawables draws nothing for a drawable without bounds, so each icon
                // first gets bounds of its minimum size.
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                tvNear.setCompoundDrawables(null, null, drawableRight, null);
                tvRent.setCompoundDrawables(null, null, drawableRight, null);
                tvRent.setTextColor(ResUtils.getColor(R.color.black));
                tvNear.setTextColor(ResUtils.getColor(R.color.black));
                Drawable drawableDown = ResUtils.getDrawable(R.drawable.arrow_down_colormain_solid);
                drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                tvCity.setCompoundDrawables(null, null, drawableDown, null);
                tvCity.setTextColor(ResUtils.getColor(R.color.colorMain));
                // Both sorts are cleared, but no reload is sent here; the cleared state takes
                // effect on the next loadStores, such as the one in refreshCity.
                distanceOrder = 0;
                priceOrder = 0;
                CityPickerActivity.start(getContext(), CityConfig.city);
                break;
            case R.id.tv_near:
            case R.id.iv_near:
                Drawable drawableCity = ResUtils.getDrawable(R.drawable.arrow_down_gray_solid);
                drawableCity.setBounds(0, 0, drawableCity.getMinimumWidth(), drawableCity.getMinimumHeight());
                tvCity.setCompoundDrawables(null, null, drawableCity, null);
                tvCity.setTextColor(ResUtils.getColor(R.color.black));
                Drawable drawableRent = ResUtils.getDrawable(R.drawable.arrow_order_default);
                drawableRent.setBounds(0, 0, drawableRent.getMinimumWidth(), drawableRent.getMinimumHeight());
                tvRent.setCompoundDrawables(null, null, drawableRent, null);
                tvRent.setTextColor(ResUtils.getColor(R.color.black));
                // Clearing priceOrder leaves distance as the only active sort.
                priceOrder = 0;
                tvNear.setTextColor(ResUtils.getColor(R.color.colorMain));
                // Cycles 0, 1, 2, 1, 2: the first click turns distance sort on with the top arrow,
                // and later clicks switch between 1 and 2 without turning it off. Three clicks
                // from off give 1, 2, 1.
                if (distanceOrder == 0) {
                    distanceOrder = 1;
                } else if (1 == distanceOrder) {
                    distanceOrder = 2;
                } else {
                    distanceOrder = 1;
                }
                Drawable drawable = 1 == distanceOrder ? ResUtils.getDrawable(R.drawable.arrow_order_top)
                        : ResUtils.getDrawable(R.drawable.arrow_order_btm);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvNear.setCompoundDrawables(null, null, drawable, null);
                //..刷新数据
                loadStores();
                break;
            case R.id.tv_rent:
            case R.id.iv_rent:
                Drawable drawableCity1 = ResUtils.getDrawable(R.drawable.arrow_down_gray_solid);
                drawableCity1.setBounds(0, 0, drawableCity1.getMinimumWidth(), drawableCity1.getMinimumHeight());
                tvCity.setCompoundDrawables(null, null, drawableCity1, null);
                tvCity.setTextColor(ResUtils.getColor(R.color.black));
                Drawable drawableNear = ResUtils.getDrawable(R.drawable.arrow_order_default);
                drawableNear.setBounds(0, 0, drawableNear.getMinimumWidth(), drawableNear.getMinimumHeight());
                tvNear.setCompoundDrawables(null, null, drawableNear, null);
                tvNear.setTextColor(ResUtils.getColor(R.color.black));
                // Clearing distanceOrder leaves rent as the only active sort.
                distanceOrder = 0;
                tvRent.setTextColor(ResUtils.getColor(R.color.colorMain));
                // Same cycle as distance. After another header has reset priceOrder to 0, the next
                // rent click always gives 1, even if it was 2 before.
                if (priceOrder == 0) {
                    priceOrder = 1;
                } else if (1 == priceOrder) {
                    priceOrder = 2;
                } else {
                    priceOrder = 1;
                }
                Drawable drawableRent1 = 1 == priceOrder ? ResUtils.getDrawable(R.drawable.arrow_order_top)
                        : ResUtils.getDrawable(R.drawable.arrow_order_btm);
                drawableRent1.setBounds(0, 0, drawableRent1.getMinimumWidth(), drawableRent1.getMinimumHeight());
                tvRent.setCompoundDrawables(null, null, drawableRent1, null);
                //..刷新数据
                loadStores();
                break;

        }
    }
}
