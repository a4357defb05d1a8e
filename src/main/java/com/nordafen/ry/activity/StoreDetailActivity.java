/*
 * Shows one store's detail screen. initView reads the storeId extra, sets up a map that cannot be
 * moved and two grids, then requests the store details and the nearby data through api. The
 * store-detail response fills the picture banner with a page counter and dots, the name, price,
 * address and description, a map label, the VR button and two short grids. Fields such as tel,
 * latitude, longitude, completeSets and picUrls are written by that callback and later read by
 * click handlers, so those handlers see default values until the response arrives. Scrolling fades
 * the title bar from transparent to white, and the lifecycle callbacks drive the map view and the
 * banner's autoplay.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.ms.banner.Banner;
import com.nordafen.ry.adapter.BannerImageHolder;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.model.CompleteSetBean;
import com.nordafen.ry.model.DoorModelsBean;
import com.nordafen.ry.model.NearbyBean;
import com.nordafen.ry.model.StoreDetailsBean;
import com.nordafen.ry.widget.CompleteBtmPopup;
import com.nordafen.ry.widget.TelephoneDialog;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreDetailActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.size_tv)
    TextView sizeTv;
    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.mMapView)
    TextureMapView mMapView;
    @BindView(R.id.tv_bearby_complete)
    TextView tvBearbyComplete;
    @BindView(R.id.rcv_1)
    RecyclerView rcv1;
    @BindView(R.id.rcv_2)
    RecyclerView rcv2;
    @BindView(R.id.tv_door_complete)
    TextView tvDoorComplete;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Read from the "storeId" intent extra in initView and sent as the only parameter of both
     * requests. It is also forwarded to DoorMoreActivity and OrderSeeActivity.
     */
    private String storeId;
    /**
     * Null until a store-detail response with at least one information entry arrives. Read by the
     * phone dialog, by callPhone and by both screens that receive it as an extra.
     */
    private String tel;
    private boolean hasVr = false;
    /**
     * Stay 0.0 when the response has no coordinates, and NearbyActivity.start still receives those
     * values.
     */
    private double latitude, longitude;
    private BaiduMap baiduMap;
    private List<CompleteSetBean> completeSets;
    /**
     * Holds one dot per banner picture, in picture order. onPageSelected indexes it modulo
     * pics.size(), so its size must equal the picture count.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();
    private int selectedIndicatorRes = R.drawable.ic_indicator;
    private int unselectedIndicatorRes = R.drawable.ic_indicator1;
    /**
     * Last position reported by onPageSelected. It starts at 0 to match the first dot, which
     * addIndicators creates as selected.
     */
    private int currentPage = 0;
    private String doorId, doorName, storeName, storeAddress, storePrice, vrPic, vrUrl;
    private List<String> picUrls;
    private NearbyBean.DataBean nearbyData;
    private StoreDetailsBean.DataBean storeData;
    private int pageCount;

    /**
     * Requests the store details and builds most of the screen from the response. showLoading is
     * paired with hideLoading in both callbacks. The isDestroyed checks skip every view update
     * once the activity is gone.
     */
    private void loadStoreDetail() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        api.request("/je/app/appStoreMsg", params, new HttpCallback<String>() {
            @Override
            public void onError(int code, String msg) {
                if (!isDestroyed) {
                    hideLoading();
                }
            }

            @Override
            public void onSuccess(String jsonString) {
                if (!isDestroyed) {
                    hideLoading();
                    StoreDetailsBean storeDetailsBean = GsonUtils.fromJson(jsonString, StoreDetailsBean.class);
                    // Only the first element of the data list is used.
                    storeData = storeDetailsBean.getData().get(0);
                    picUrls = storeData.getPic();
                    setupBanner(picUrls);

                    List<StoreDetailsBean.DataBean.InformationBean> info = storeData.getInformation();
                    // With an empty information list, the name, price, tel, coordinates and VR
                    // fields keep their earlier values and no map label is added.
                    if (info.size() > 0) {
                        StoreDetailsBean.DataBean.InformationBean storeInfo = info.get(0);
                        tel = storeInfo.getTel();
                        tvName.setText(storeInfo.getName());
                        // When the minimum price is empty, the sold-out text is shown at 14sp
                        // and the price label is hidden. Otherwise the price is shown at 21sp.
                        if (StringUtils.isEmpty(storeInfo.getMinPrice())) {
                            tvPriceTip.setVisibility(View.GONE);
                            tvPrice.setText("已售罄");
                            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        } else {
                            tvPrice.setText(storeInfo.getMinPrice());
                            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                        }
                        tvAddress.setText(storeInfo.getAddress());
                        tvContent.setText(storeInfo.getText());

                        if (!StringUtils.isEmpty(storeInfo.getLatitude()) && !StringUtils.isEmpty(storeInfo.getLongitude())) {
                            // Both strings must parse as numbers, because Double.parseDouble
                            // throws NumberFormatException otherwise.
                            latitude = Double.parseDouble(storeInfo.getLatitude());
                            longitude = Double.parseDouble(storeInfo.getLongitude());
                            showStoreMarker(latitude, longitude);
                        } else {
                            // Without coordinates the link to the nearby screen is hidden and the
                            // map keeps its initial position.
                            tvBearbyComplete.setVisibility(View.GONE);
                        }

                        vrUrl = storeInfo.getVr_url();
                        // An empty or missing VR link hides the play button. A GONE view receives
                        // no clicks, so the iv_play case then cannot open WebActivity.
                        hasVr = !StringUtils.isEmpty(vrUrl);
                        ivPlay.setVisibility(hasVr ? View.VISIBLE : View.GONE);

                        storeName = storeInfo.getName();
                        storeAddress = storeInfo.getAddress();
                        storePrice = storeInfo.getMinPrice();
                        vrPic = storeInfo.getVr_pic();
                    }

                    // Copies at most the first 8 amenities into the grid; for example, 11 entries
                    // show 8, which fill two rows of the 4-column layout. The full completeSets
                    // list is kept for the popup opened from tv_door_complete.
                    List<CompleteSetBean> shownCompleteSets = new ArrayList<>();
                    completeSets = storeData.getCompleteSet();
                    for (int i = 0; i < completeSets.size(); i++) {
                        if (i < 8) {
                            CompleteSetBean bean = completeSets.get(i);
                            shownCompleteSets.add(bean);
                        }
                    }
                    rcv1.setAdapter(new BaseQuickAdapter<CompleteSetBean, BaseViewHolder>(R.layout.item_complete, shownCompleteSets) {

                        @Override
                        protected void convert(BaseViewHolder helper, CompleteSetBean item) {
                            helper.setText(R.id.tv, item.getName());
                            TextView tv = helper.getView(R.id.tv);
                            // The icon name is the uppercase letters of the item id. When
                            // ResUtils.getDrawableId returns 0, the item keeps only its text.
                            String abbreviation = TextFormatter.extractUppercaseLetters(item.getId());
                            int id = ResUtils.getDrawableId(mContext, abbreviation);
                            if (id != 0) {
                                Drawable drawable = ResUtils.getDrawable(id);
                                // setCompoundDrawables draws nothing for a drawable without
                                // bounds, so the bounds are set to its minimum size first.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv.setCompoundDrawables(null, drawable, null, null);
                                tv.setCompoundDrawablePadding(ResUtils.dp2px(5));
                            }
                        }
                    });

                    // At most the first 2 floor plans are shown, one row of the 2-column grid.
                    List<DoorModelsBean> shownDoorModels = new ArrayList<>();
                    List<DoorModelsBean> doorModels = storeData.getDoorModels();
                    for (int i = 0; i < doorModels.size(); i++) {
                        if (i < 2) {
                            DoorModelsBean bean = doorModels.get(i);
                            shownDoorModels.add(bean);
                        }
                    }
                    BaseQuickAdapter<DoorModelsBean, BaseViewHolder> doorAdapter = new BaseQuickAdapter<DoorModelsBean, BaseViewHolder>(R.layout.item_doormodel, shownDoorModels) {
                        @Override
                        protected void convert(BaseViewHolder helper, DoorModelsBean item) {
                            helper.setText(R.id.tv_name, item.getName());
                            // Price and area are shown as "min-max" ranges, and the area gets a
                            // square-metre suffix.
                            helper.setText(R.id.tv_price, item.getMinPrice() + "-" + item.getMaxPrice());
                            helper.setText(R.id.tv_area, item.getMinArea() + "-" + item.getMaxArea() + "m²");

                            ImageView view = helper.getView(R.id.iv);
                            Glide.with(mContext).load("https://img.host.example/" + item.getIco()).apply(new RequestOptions().centerCrop()).into(view);
                            // BaseViewHolder.setGone shows the view when its second argument is
                            // true, so the VR badge appears only for plans that have a VR link.
                            if (TextUtils.isEmpty(item.getVr_url())) {
                                helper.setGone(R.id.iv_vr, false);
                            } else {
                                helper.setGone(R.id.iv_vr, true);
                            }
                        }
                    };
                    rcv2.setAdapter(doorAdapter);
                    doorAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Looking up in doorModels is correct because shownDoorModels is a prefix
                        // of it, so adapter positions match.
                        DoorModelsBean bean = doorModels.get(position);
                        DoorDetailActivity.launch(activity, bean.getDoorModelId());
                    });
                }
            }
        });
    }

    /**
     * Parses the nearby data into nearbyData. The callback touches no views, shows no loading
     * state and ignores errors.
     */
    private void loadNearbyData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        api.request("/je/app/appZbptMsg", params, new HttpCallback<String>() {

            @Override
            public void onSuccess(String jsonString) {
                NearbyBean nearbyBean = GsonUtils.fromJson(jsonString, NearbyBean.class);
                nearbyData = nearbyBean.getData();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Dots are created before the page listener is set, so onPageSelected can always find them.
     * sizeTv shows the total count, and positionTv changes only when a page is selected.
     */
    private void setupBanner(List<String> pics) {
        addIndicators(pics);
        pageCount = pics.size();
        sizeTv.setText(String.valueOf(pageCount));
        banner.setAutoPlay(true).setPages(pics, new BannerImageHolder()).setBannerStyle(0).start();
        //页面切换时更新页码和指示器
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the 0-based position into the 1-based counter; position 2 shows "3".
                positionTv.setText(String.valueOf(position + 1));
                // The modulo keeps the index inside the indicator list. For example, 3 pages at
                // position 4 give index 1. The page being left gets unselectedIndicatorRes and the
                // new page gets selectedIndicatorRes, matching addIndicators, where index 0 starts
                // as selectedIndicatorRes.
                indicatorViews.get((currentPage + pics.size()) % pics.size()).setImageResource(unselectedIndicatorRes);
                indicatorViews.get((position + pics.size()) % pics.size()).setImageResource(selectedIndicatorRes);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adds one dot per picture to the indicator layout, each with 2dp margins on the left and
     * right.
     */
    private void addIndicators(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = SizeUtils.dp2px(2.0F);
            params.rightMargin = SizeUtils.dp2px(2.0F);
            // The first indicator starts with selectedIndicatorRes and all others with
            // unselectedIndicatorRes, the same convention onPageSelected uses for the current page.
            if (i == 0) {
                imageView.setImageResource(selectedIndicatorRes);
            } else {
                imageView.setImageResource(unselectedIndicatorRes);
            }
            indicatorViews.add(imageView);
            indicator.addView(imageView, params);
        }
    }

    private void setupScrollListener() {
        // The cast picks NestedScrollView's own listener type, which delivers the scroll offsets
        // that updateTitleBar uses.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateTitleBar(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }


    /**
     * Runs in initView before loadStoreDetail, so baiduMap is already set when showStoreMarker
     * uses it from the response callback.
     */
    private void initMap() {
        //去掉地图上比例尺控件
        mMapView.showScaleControl(false);
        //去掉百度地图缩放控件
        mMapView.showZoomControls(false);
        //百度地图
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启地图的定位图层
        baiduMap.setMyLocationEnabled(true);

        //隐藏地图自带的图片或缩放控件
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        UiSettings uiSettings = baiduMap.getUiSettings();
        // Turns off every map gesture, so the map only displays. The next two calls turn off two
        // of those gestures again.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
    }

    /**
     * Splits scrollY into three bands around h = 70dp. At 0 or above, the bar is transparent with
     * white icons; at h or more it is opaque white with dark icons. In between, the white is
     * blended; for example, at 3x density h is 210px, and scrollY 105 gives percent 0.5, which
     * blendColorAlpha turns into alpha 127.
     */
    private void updateTitleBar(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int h = SizeUtils.dp2px(70.0F);
        if (scrollY <= 0) {
            titleRl.setBackgroundResource(R.color.translate);
            backIv.setImageResource(R.drawable.ic_back_white);
            titleTv.setTextColor(ResUtils.getColor(R.color.white));
        } else if (scrollY > 0 && scrollY < h) {
            float percent = scrollY / (float) h;
            titleRl.setBackgroundColor(blendColorAlpha(Color.WHITE, percent));
        } else {
            titleRl.setBackgroundResource(R.color.white);
            backIv.setImageResource(R.drawable.ic_back_black);
            titleTv.setTextColor(ResUtils.getColor(R.color.black_33));
        }
    }

    /**
     * Builds an EasyPermission request for CALL_PHONE. The rationale text and the result handler
     * are set before requestPermission starts it.
     */
    private void callPhone() {
        EasyPermission request = EasyPermission.build();

        request.mPerms("android.permission.CALL_PHONE");//配置你需要申请的权限

        //配置申请权限请求的时候，向用户说明申请的理由
        request.mAlertInfo(new com.zyq.easypermission.bean.PermissionAlertInfo("悦居需要电话权限", "悦居需要申请拨打电话权限。以便您能够快速拨打电话联系到所需客服。拒绝或取消授权将影响以上功能，不影响使用其他服务"));

        request.mResult(new EasyPermissionResult() {

            @Override
            public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);
                // ACTION_CALL needs the CALL_PHONE permission requested above, and it is started
                // only from onPermissionsAccess.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                startActivity(intent);
            }

            @Override
            public void onPermissionsDismiss(int requestCode, List<String> failList) {
                super.onPermissionsDismiss(requestCode, failList);
                // If the permission is refused, a toast is shown and no call is placed.
                showToast("请授予权限，才能拨打电话");
            }
        });

        request.requestPermission();
    }

    /**
     * Adds the store name as a single info window at the given point and centres the map on it at
     * zoom level 16. The name is read from tvName, so the response callback sets that text before
     * calling this.
     */
    private void showStoreMarker(double latitude, double longitude) {
        List<InfoWindow> list = new ArrayList<>();
        LinearLayout markerDoor = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_nearby_white, null, false);
        TextView nameTv = markerDoor.findViewById(R.id.name_tv);
        nameTv.setText(tvName.getText().toString());
        // The null listener makes the window ignore taps, and -10 is its vertical offset from the
        // point.
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(markerDoor), new LatLng(latitude, longitude), -10, null);
        list.add(infoWindow);
        baiduMap.showInfoWindows(list);
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(latitude, longitude)).zoom(16).build());
        baiduMap.setMapStatus(msu);
    }

    /**
     * Starts this screen with the store id under the "storeId" key that initView reads. Nothing
     * starts when ClickGuard.canClick returns false.
     */
    public static void launch(Context context, String id) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, StoreDetailActivity.class);
            intent.putExtra("storeId", id);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        initMap();
        storeId = getIntent().getStringExtra("storeId");
        rcv1.setLayoutManager(new GridLayoutManager(this, 4));
        rcv2.setLayoutManager(new GridLayoutManager(this, 2));
        rcv1.setNestedScrollingEnabled(false);
        rcv2.setNestedScrollingEnabled(false);
        loadStoreDetail();
        loadNearbyData();
        setupScrollListener();
    }

    @Override
    protected void onDestroy() {
        // The map is released before super.onDestroy unbinds mMapView.
        if (null != baiduMap) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap = null;
        }
        // Along with onPause and onResume, this passes the activity's lifecycle on to the map
        // view, as the TextureMapView requires.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onStart() {
        // Autoplay is resumed only when the banner is prepared and not already running. onStop
        // applies the reverse check when it stops autoplay.
        super.onStart();
        //开始轮播
        if (banner != null && banner.isPrepare() && !banner.isStart()) {
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        if (banner != null && banner.isPrepare() && banner.isStart()){
            banner.stopAutoPlay();
        }
    }

    @OnClick({R.id.back_iv, R.id.iv_play, R.id.tv_door_type, R.id.tv_door_complete,R.id.tv_btm_1, R.id.tv_btm_2,R.id.nearby_rl, R.id.tv_bearby_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.nearby_rl:
            case R.id.tv_bearby_complete:
                NearbyActivity.start(activity, tvName.getText().toString(), latitude, longitude);
                break;
            case R.id.tv_door_type:
                DoorMoreActivity.startWithTel(activity, storeId, tel);
                break;
            case R.id.tv_door_complete:
                if (completeSets != null) {
                    // The popup receives the full completeSets list, not just the first 8 shown in
                    // the grid.
                    CompleteBtmPopup btmPopup = new CompleteBtmPopup(this, completeSets, 1);
                    btmPopup.showAtLocation(tvDoorComplete, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_btm_1:
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(activity);
                    return;
                }
                TelephoneDialog telephoneDialog = new TelephoneDialog(this);
                telephoneDialog.show();
                telephoneDialog.setTelText(tel);
                // Permission is requested only when the dialog's listener fires, not when the
                // dialog opens.
                telephoneDialog.setListener(() -> {
                    callPhone();
                });

                break;
            case R.id.tv_btm_2:
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(activity);
                    return;
                }

                Intent intent = new Intent(this, OrderSeeActivity.class);
                intent.putExtra("name", storeName);
                intent.putExtra("address", storeAddress);
                intent.putExtra("price", storePrice);
                // The raw cast relies on picUrls being an ArrayList, which is what Gson creates
                // when it parses a List field.
                intent.putStringArrayListExtra("banners", (ArrayList) picUrls);
                intent.putExtra("storeId", storeId);
                intent.putExtra("d_id", doorId);
                intent.putExtra("d_name", doorName);
                intent.putExtra("tel", tel);
                startActivity(intent);
                break;
            case R.id.iv_play:
                Intent vrIntent = new Intent(this, WebActivity.class);
                vrIntent.putExtra("url", vrUrl);
                vrIntent.putExtra("title",  tvName.getText().toString());
                startActivity(vrIntent);
                break;
        }
    }

    /**
     * Scales the colour's alpha by the given fraction and keeps its red, green and blue. For white
     * at 0.3, this gives alpha 76 (255 × 0.3 = 76.5, truncated). As a side effect it switches the
     * back icon and title colour, to dark above 0.5 and to white otherwise, so 0.5 itself keeps
     * the white icons.
     */
    public int blendColorAlpha(int color, float alpha) {
        if (alpha > 0.5) {
            backIv.setImageResource(R.drawable.ic_back_black);
            titleTv.setTextColor(ResUtils.getColor(R.color.black_33));
        } else {
            backIv.setImageResource(R.drawable.ic_back_white);
            titleTv.setTextColor(ResUtils.getColor(R.color.white));
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        int finalAlpha = (int) (Color.alpha(color) * alpha);

        return Color.argb(finalAlpha, red, green, blue);
    }

}
