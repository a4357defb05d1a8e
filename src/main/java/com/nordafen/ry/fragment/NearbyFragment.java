package com.nordafen.ry.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;

import cn.com.crtamg.www.rongyu.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.nordafen.ry.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends BaseFragment implements OnGetPoiSearchResultListener {
    @BindView(R.id.mMapView)
    TextureMapView mMapView;
    private BaiduMap baiduMap = null;
    private PoiSearch poiSearch = null;
    private int pageNum = 0;
    private List<OverlayOptions> mOverlayOptions = new ArrayList<OverlayOptions>();
    private List<Overlay> overlays = new ArrayList<>();
    private double latitude, longitude;

    private String searchKeyword, placeName;
    private Drawable categoryIcon;


    private BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_red);

    private void initMap() {
        mMapView.showScaleControl(false);// 隐藏地图比例尺
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        searchNearby();
    }

    public static NearbyFragment newInstance(String keyWord, String searchName, double latitude, double longitude) {

        NearbyFragment fragment = new NearbyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", keyWord);
        bundle.putString("name", searchName);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void searchNearby() {
        if (poiSearch == null) {
            return;
        }
        LatLng latLng = new LatLng(latitude, longitude);
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().keyword(searchKeyword).location(latLng).radius(5000).pageNum(pageNum);
        poiSearch.searchNearby(nearbySearchOption);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initView(View rootView) {
        searchKeyword = getArguments().getString("state");
        placeName = getArguments().getString("name");
        latitude = getArguments().getDouble("latitude");
        longitude = getArguments().getDouble("longitude");
        if ("地铁".equals(searchKeyword)){
            categoryIcon = ResUtils.getDrawable(R.drawable.ic_vehicle);
        }else if ("公交".equals(searchKeyword)){
            categoryIcon = ResUtils.getDrawable(R.drawable.ic_bus);
        }else if ("便利店".equals(searchKeyword)){
            categoryIcon = ResUtils.getDrawable(R.drawable.ic_bld);
        }else if ("商场".equals(searchKeyword)){
            categoryIcon = ResUtils.getDrawable(R.drawable.ic_market);
        }else {
            categoryIcon = ResUtils.getDrawable(R.drawable.ic_hospital);
        }

        initMap();
    }

    public void showResult(PoiResult poiResult) {
        if (baiduMap == null) {
            return;
        }

        if (poiResult == null){
            return;
        }
        //重置覆盖物图层
        clearOverlays();
        //构建覆盖物
        List<OverlayOptions> newOptions = buildOverlays(poiResult);
        if (newOptions != null) {
            mOverlayOptions.addAll(newOptions);
        }

        if (mOverlayOptions == null) {
            return;
        }

        for (OverlayOptions overlayOptions : mOverlayOptions) {
            overlays.add(baiduMap.addOverlay(overlayOptions));
        }

        // The map is centred on the first result, when there is one with a location.
        if (poiResult.getAllPoi() != null && !poiResult.getAllPoi().isEmpty() && poiResult.getAllPoi().get(0).getLocation() != null) {
            List<PoiInfo> poiInfoList = poiResult.getAllPoi();
            MapStatus mMapStatus = new MapStatus.Builder().target(poiInfoList.get(0).getLocation()).zoom(14).build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        }
    }

    /**
     * 构造覆盖物图层
     */
    public List<OverlayOptions> buildOverlays(PoiResult poiResult) {
        if (poiResult == null || poiResult.getAllPoi() == null) {
            return null;
        }
        List<OverlayOptions> mTempOverlayOptions = new ArrayList<>();
        List<InfoWindow> infoWindows = new ArrayList<>();
        InfoWindow mInfoWindow;
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_nearby_white, null, false);
        TextView nameTv = layout.findViewById(R.id.name_tv);
        nameTv.setText(placeName);
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(layout), new LatLng(latitude, longitude), -10, null);
        infoWindows.add(mInfoWindow);

        int count = 0;
        for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
            if (count == 10){
                break;
            }
            PoiInfo info = poiResult.getAllPoi().get(i);
            if (info.location == null) {
                continue;
            }
            count++;
            if (markerIcon != null) {
                mTempOverlayOptions.add(new MarkerOptions().icon(markerIcon).position(poiResult.getAllPoi().get(i).location));
                LinearLayout layout1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_nearby, null, false);
                TextView name = layout1.findViewById(R.id.name_tv);
                name.setText(poiResult.getAllPoi().get(i).name);
                name.setCompoundDrawablesWithIntrinsicBounds(categoryIcon, null, null, null);
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(layout1), poiResult.getAllPoi().get(i).location, -10, null);
                infoWindows.add(mInfoWindow);
            }
        }
        baiduMap.showInfoWindows(infoWindows);
        return mTempOverlayOptions;
    }

    /**
     * 重置覆盖物图层
     */
    public void clearOverlays() {
        if (baiduMap == null) {
            return;
        }
        baiduMap.clear();
        mOverlayOptions.clear();
        overlays.clear();
    }

    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroyView();
        poiSearch.destroy();
        baiduMap.clear();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            pageNum = 0;
            baiduMap.clear();
            showToast("未找到结果");
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            showResult(poiResult);
        } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            StringBuilder builder = new StringBuilder();
            builder.append("在");
            for (CityInfo info : poiResult.getSuggestCityList()) {
                builder.append(info.city).append(",");
            }
            builder.append("找到结果");
            showToast(builder.toString());
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // 暂停时同时暂停地图控件
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
