/*
 * Shows one door model's detail page. The id comes from the launching intent, then a single
 * request fills the image banner, the text fields, the VR preview, a static map marker, a facility
 * grid and a grid of other models. That request's success callback starts a second request, whose
 * nearby data is kept for a popup opened later. Click handling opens other screens and asks for a
 * signed-in user before calling or booking. The lifecycle overrides pass pause, resume and destroy
 * to the map view and start or stop banner autoplay.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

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
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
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
import com.nordafen.ry.model.DoorModelDetail;
import com.nordafen.ry.model.DoorModelsBean;
import com.nordafen.ry.model.NearbyBean;
import com.nordafen.ry.widget.CompleteBtmPopup;
import com.nordafen.ry.widget.NearbyBtmPopup;
import com.nordafen.ry.widget.TelephoneDialog;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoorDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.rcv_1)
    RecyclerView rcv1;
    @BindView(R.id.rcv_2)
    RecyclerView rcv2;
    @BindView(R.id.door_rl)
    RelativeLayout doorRl;
    @BindView(R.id.door_line_view)
    View doorLineView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.bearing_tv)
    TextView bearingTv;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.mMapView)
    TextureMapView mMapView;
    @BindView(R.id.tv_bearby_complete)
    TextView tvBearbyComplete;
    @BindView(R.id.rl_vr)
    RelativeLayout rlVr;
    @BindView(R.id.iv_vr)
    ImageView ivVr;
    @BindView(R.id.vr_change)
    ImageView vrChange;

    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.size_tv)
    TextView sizeTv;
    @BindView(R.id.tv_door_complete)
    TextView tvDoorComplete;
    /**
     * Starts as the intent extra and is replaced by the server's id in the detail callback; the
     * nearby request still sends the intent value because it is issued before that replacement.
     */
    private String doorModelId;
    private String storeId;
    private String tel;
    /**
     * Stays null until the nearby request succeeds, so tapping the nearby-facilities button does
     * nothing before then or after a failed request.
     */
    private NearbyBean.DataBean nearbyData;
    private String vrUrl;
    /**
     * Set true when the detail response has a non-empty VR URL, then flipped on each tap of the VR
     * switch; true gives the banner view and false gives the VR panel.
     */
    private boolean vrShown = false;
    /**
     * Holds one indicator dot per banner page, in page order, so a page position (after wrapping)
     * indexes its dot directly.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();
    private int indicatorActiveRes = R.drawable.ic_indicator;
    private int indicatorNormalRes = R.drawable.ic_indicator1;
    /**
     * Last selected banner position, kept so its dot can be switched back to the normal image when
     * another page is selected.
     */
    private int currentPage = 0;
    private BaiduMap baiduMap;
    /**
     * Remain 0.0 when the response lacks either coordinate, and are passed to the nearby screen in
     * that state too.
     */
    private double latitude;
    private double longitude;
    private String locationName;
    private int bannerCount;
    /**
     * Full facility list from the response; the grid shows at most 8 entries, while the popup
     * receives the entire list.
     */
    private List<CompleteSetBean> completeSets;
    private String doorName;
    private String address;
    private String price;
    private List<String> banners;
    private String vrImage;
    private String doorTitle;

    /**
     * Starts a detail screen for the given id only when the click guard allows it, so rapid
     * repeated taps (including taps on another model inside this screen) open at most one new
     * screen per allowed click.
     */
    public static void launch(Context context, String doorId) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, DoorDetailActivity.class);
            intent.putExtra("doorId", doorId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // Must be read before the detail request below, which sends it as its only parameter.
        doorModelId = getIntent().getStringExtra("doorId");
        rcv1.setLayoutManager(new GridLayoutManager(this, 4));
        rcv2.setLayoutManager(new GridLayoutManager(this, 2));
        // Both grids sit inside the page's scrolling content, so their own nested scrolling is
        // turned off.
        rcv1.setNestedScrollingEnabled(false);
        rcv2.setNestedScrollingEnabled(false);
        // The map is set up before the request so the map field is non-null when the success
        // callback places the marker.
        initMap();
        loadDoorModel();
    }

    private void loadDoorModel() {
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("doorModelId", doorModelId);
        api.request("/je/app/appDoorModelMsg", param, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                // Views are touched only while the activity is alive, because the response can
                // arrive after the screen has closed.
                if (!isDestroyed) {
                    hideLoading();
                }
            }

            @Override
            public void onSuccess(String s) {
                if (!isDestroyed) {
                    hideLoading();
                    DoorModelDetail detail = GsonUtils.fromJson(s, DoorModelDetail.class);
                    List<DoorModelDetail.DataBean> data = detail.getData();
                    // Only the first data element is used; an empty list would throw here.
                    DoorModelDetail.DataBean dataBean = data.get(0);
                    banners = dataBean.getPic();
                    setupBanner(banners);
                    DoorModelDetail.DataBean.InformationBean information = dataBean.getInformation();
                    storeId = information.getStoreId();
                    tel = information.getTel();
                    locationName = information.getAddress();
                    tvName.setText(information.getDoorModelName());
                    // Area is shown as a range, e.g. minimum 60 and maximum 90 give "60-90m²".
                    tvSize.setText(information.getMinArea() + "-" + information.getMaxArea() + "m²");
                    bearingTv.setText("朝" + information.getBearing());
                    tvPrice.setText(String.valueOf(information.getMinPrice()));
                    // The second request goes out here, once the store id has been read from this
                    // response.
                    loadNearbyData();

                    vrUrl = information.getVrUrl();
                    vrShown = !TextFormatter.isEmpty(vrUrl);
                    vrChange.setVisibility(vrShown ? View.VISIBLE : View.GONE);
                    Glide.with(DoorDetailActivity.this.activity)
                            .load("https://img.example/" + information.getVrPic())
                            .apply(new RequestOptions().centerCrop())
                            .into(ivVr);

                    doorName = information.getDoorModelName();
                    address = information.getAddress();
                    price = information.getMinPrice() + "";
                    vrImage = information.getVrPic();
                    doorTitle = information.getDoorModelName();
                    doorModelId = information.getDoorModelId();

                    // Coordinates arrive as text. Without both, latitude and longitude keep 0.0
                    // and the map is not moved.
                    if (!TextFormatter.isEmpty(information.getLatitude()) && !TextFormatter.isEmpty(information.getLongitude())) {
                        // The parsed values are kept in fields so the nearby screen can be opened
                        // at the same point later.
                        latitude = Double.parseDouble(information.getLatitude());
                        longitude = Double.parseDouble(information.getLongitude());
                        // The marker label uses locationName, which was already assigned above
                        // from the same response.
                        showMapLocation(latitude, longitude);
                    }

                    // show at most 8 facilities
                    List<CompleteSetBean> showComplete = new ArrayList<>();
                    completeSets = dataBean.getDoorModelSet();
                    // Copies only the first eight entries, e.g. 11 facilities give 8 grid cells;
                    // fewer than eight are copied as they are.
                    for (int i = 0; i < completeSets.size(); i++) {
                        if(i<8){
                            showComplete.add(completeSets.get(i));
                        }
                    }
                    rcv1.setAdapter(new BaseQuickAdapter<CompleteSetBean, BaseViewHolder>(R.layout.item_complete, showComplete) {
                        @Override
                        protected void convert(BaseViewHolder holder, CompleteSetBean item) {
                            holder.setText(R.id.tv, item.getName());
                            TextView tv = holder.getView(R.id.tv);
                            // The icon is found by taking the uppercase letters of the uid and
                            // using them as a drawable name; a lookup result of 0 leaves the cell
                            // as plain text with no icon.
                            String letters = TextFormatter.extractUppercaseLetters(item.getUid());
                            int resId = ResUtils.getDrawableId(mContext, letters);
                            if (resId != 0) {
                                Drawable drawable = ResUtils.getDrawable(resId);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv.setCompoundDrawables(null, drawable, null, null);
                                tv.setCompoundDrawablePadding(ResUtils.dp2px(5));
                            }
                        }
                    });
                    // show at most 2 other door models
                    List<DoorModelsBean> showModels = new ArrayList<>();
                    List<DoorModelsBean> doorModels = dataBean.getOtherDoorModels();
                    // Keeps at most two other models, e.g. five in the response give two cards.
                    for (int i = 0; i < doorModels.size(); i++) {
                        if(i<2){
                            showModels.add(doorModels.get(i));
                        }
                    }
                    // With no other models, the whole section and its divider are hidden rather
                    // than left as an empty header.
                    if (showModels.size() == 0) {
                        doorRl.setVisibility(View.GONE);
                        doorLineView.setVisibility(View.GONE);
                    }
                    BaseQuickAdapter<DoorModelsBean, BaseViewHolder> adapter = new BaseQuickAdapter<DoorModelsBean, BaseViewHolder>(R.layout.item_doormodel, showModels) {
                        @Override
                        protected void convert(BaseViewHolder holder, DoorModelsBean item) {
                            holder.setText(R.id.tv_name, item.getName());
                            holder.setText(R.id.tv_price, item.getMinPrice() + "-" + item.getMaxPrice());
                            holder.setText(R.id.tv_area, item.getMinArea() + "-" + item.getMaxArea() + "m²");
                            ImageView ivDoor = holder.getView(R.id.iv);
                            Glide.with(mContext)
                                    .load("https://img.example/" + item.getIco())
                                    .apply(new RequestOptions().centerCrop())
                                    .into(ivDoor);
                            // setGone(id, false) hides the VR badge, so the badge appears only for
                            // models whose VR URL is non-empty.
                            if (TextUtils.isEmpty(item.getVr_url())) {
                                holder.setGone(R.id.iv_vr, false);
                            } else {
                                holder.setGone(R.id.iv_vr, true);
                            }

                        }
                    };
                    rcv2.setAdapter(adapter);
                    // The click index is applied to the full list; this works because the shown
                    // list holds that list's first two entries in the same order.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        DoorDetailActivity.launch(activity, doorModels.get(position).getDoorModelId());
                    });
                }
            }
        });
    }

    /**
     * Sends the store id and the current doorModelId. A failure is ignored and leaves nearbyData
     * null; success stores the data without checking whether the activity is gone.
     */
    private void loadNearbyData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("storeId", storeId);
        param.put("doorModelId", doorModelId);
        api.request("/je/app/appZbptMsg", param, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(String s) {
                NearbyBean nearby = GsonUtils.fromJson(s, NearbyBean.class);
                nearbyData = nearby.getData();
            }
        });
    }

    /**
     * Dots are built first so the page-change listener can index them, and the count label shows
     * the total number of images.
     */
    private void setupBanner(List<String> banners) {
        addIndicators(banners);
        bannerCount = banners.size();
        sizeTv.setText(String.valueOf(bannerCount));
        banner.setAutoPlay(true).setPages(banners, new BannerImageHolder()).setBannerStyle(0).start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter shows the raw position plus one, while the dot index below is
                // wrapped into the list range.
                positionTv.setText(String.valueOf(position + 1));
                // Adding the list size before the modulo keeps the index within range, e.g. with 5
                // images position 7 maps to (7+5)%5 = 2, and position -1 maps to 4.
                indicatorViews.get((currentPage + banners.size()) % banners.size()).setImageResource(indicatorNormalRes);
                indicatorViews.get((position + banners.size()) % banners.size()).setImageResource(indicatorActiveRes);
                // Updated last so the next selection can reset this page's dot.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Appends one dot per image, with the first one active to match currentPage starting at 0;
     * calling it again would add a second set of dots.
     */
    private void addIndicators(List<String> banners) {
        for (int i = 0; i < banners.size(); i++) {
            ImageView img = new ImageView(activity);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = SizeUtils.dp2px(2.0f);
            layoutParams.rightMargin = SizeUtils.dp2px(2.0f);
            if (i == 0) {
                img.setImageResource(indicatorActiveRes);
            } else {
                img.setImageResource(indicatorNormalRes);
            }
            indicatorViews.add(img);
            indicator.addView(img, layoutParams);
        }
    }

    /**
     * Sets the map up as a fixed preview: scale and zoom controls are hidden and every gesture is
     * disabled, so the view only changes through showMapLocation.
     */
    private void initMap() {
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        // hide the map's logo or zoom control child view
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
    }

    /**
     * ACTION_CALL places the call directly, so it is started only from the grant callback; a
     * refusal shows a toast and places no call.
     */
    private void requestCallPhone() {
        EasyPermission permission = EasyPermission.build();
        permission.mPerms("android.permission.CALL_PHONE");
        permission.mAlertInfo(new PermissionAlertInfo("悦居需要电话权限", "悦居需要申请拨打电话权限。以便您能够快速拨打电话联系到所需客服。拒绝或取消授权将影响以上功能，不影响使用其他服务"));
        permission.mResult(new EasyPermissionResult(){
            @Override
            public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);
                // Uses the phone number from the detail response; the button that leads here is
                // shown to signed-in users only.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                startActivity(intent);
            }

            @Override
            public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                super.onPermissionsDismiss(requestCode, permissions);
                showToast("请授予权限，才能拨打电话");
            }
        });
        permission.requestPermission();
    }

    /**
     * Puts one label window showing the address at the given point, offset 10 pixels vertically,
     * then centers the map there at zoom level 16.
     */
    private void showMapLocation(double lat, double lng) {
        List<InfoWindow> infoList = new ArrayList<>();
        // The layout is inflated without a parent because it is only rendered into a bitmap for
        // the info window.
        LinearLayout itemNearby = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_nearby_white, null, false);
        TextView nearbyNameTv = itemNearby.findViewById(R.id.name_tv);
        nearbyNameTv.setText(locationName);
        InfoWindow infoWindow = new InfoWindow(
                BitmapDescriptorFactory.fromView(itemNearby),
                new LatLng(lat, lng),
                -10,
                null);
        infoList.add(infoWindow);
        baiduMap.showInfoWindows(infoList);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(lat, lng)).zoom(16);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void onDestroy() {
        // The map is released before super.onDestroy unbinds mMapView.
        if (baiduMap != null) {
            // The location layer is switched off and the reference dropped, so later code sees a
            // null map.
            baiduMap.setMyLocationEnabled(false);
            baiduMap = null;
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // TextureMapView has to be told about pause and resume, which is why both overrides
        // forward to it after the base call.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isPrepare() is false until setupBanner has started the banner, so onStart before the
        // data arrives does nothing, and autoplay resumes only when it is not already running.
        if (banner != null && banner.isPrepare() && !banner.isStart()) {
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Autoplay stops while the screen is hidden and restarts in onStart.
        if (banner != null && banner.isPrepare() && banner.isStart()) {
            banner.stopAutoPlay();
        }
    }

    @OnClick({R.id.back_iv, R.id.vr_change, R.id.iv_play, R.id.tv_door_type, R.id.nearby_rl, R.id.tv_bearby_complete, R.id.tv_door_complete, R.id.tv_btm_1, R.id.tv_btm_2})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.vr_change:
                // Each tap flips the mode: VR mode shows the VR panel and makes the dots
                // invisible, while banner mode hides the panel and shows the dots; the switch icon
                // changes to match.
                vrShown = !vrShown;
                vrChange.setImageDrawable(ResUtils.getDrawable(vrShown ? R.drawable.vr_normal : R.drawable.vr_active));
                rlVr.setVisibility(vrShown ? View.GONE : View.VISIBLE);
                indicator.setVisibility(vrShown ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.iv_play:
                // Opens the VR URL in the web screen, with the address text as the title.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", vrUrl);
                intent.putExtra("title", locationName);
                startActivity(intent);
                break;
            case R.id.tv_door_type:
                DoorMoreActivity.startWithTel(activity, storeId, tel);
                break;
            case R.id.nearby_rl:
                // Passes the stored coordinates, which are 0.0 if the response had none.
                NearbyActivity.start(activity, locationName, latitude, longitude);
                break;
            case R.id.tv_bearby_complete:
                // Both popups are shown only after their data exists; taps before the responses
                // arrive are ignored.
                if (nearbyData != null) {
                    new NearbyBtmPopup(this, nearbyData).showAtLocation(tvBearbyComplete, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_door_complete:
                if (completeSets != null) {
                    new CompleteBtmPopup(this, completeSets, 1).showAtLocation(tvDoorComplete, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_btm_1:
                // Calling and booking both send users who are not signed in to the login screen
                // instead.
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(activity);
                } else {
                    TelephoneDialog dialog = new TelephoneDialog(this);
                    dialog.show();
                    dialog.setTelText(tel);
                    // The permission request starts only when the dialog's confirm action fires,
                    // not when the dialog opens.
                    dialog.setListener(() -> {
                        requestCallPhone();
                    });
                }
                break;
            case R.id.tv_btm_2:
                if (CryptoUtils.getCurrentUser() == null) {
                    LoginActivity.start(activity);
                } else {
                    Intent intent2 = new Intent(this, OrderSeeActivity.class);
                    intent2.putExtra("name", doorName);
                    intent2.putExtra("address", address);
                    intent2.putExtra("price", price);
                    // Gson builds JSON arrays declared as List as ArrayList by default, which the
                    // cast depends on; banners is still null if the detail request never
                    // succeeded.
                    intent2.putStringArrayListExtra("banners", (ArrayList<String>) banners);
                    intent2.putExtra("storeId", storeId);
                    // After a successful load this is the id returned by the server, not
                    // necessarily the launching extra.
                    intent2.putExtra("d_id", doorModelId);
                    intent2.putExtra("d_name", doorTitle);
                    intent2.putExtra("tel", tel);
                    startActivity(intent2);
                }
                break;
        }
    }


}
