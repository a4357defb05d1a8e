/*
 * Shows a screen of places near one named location, with five tabs, each backed by a
 * NearbyFragment built from the same name and coordinates. A caller opens it through start, which
 * packs the name, latitude and longitude into the intent. initView reads them back before
 * initViewPager builds the tabs, so the fields are set before any fragment is created. The title
 * bar's right button opens a dialog that hands the same place to an external map app.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.androidkun.xtablayout.XTabLayout;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.adapter.TitledFragmentAdapter;
import com.nordafen.ry.fragment.NearbyFragment;
import com.nordafen.ry.util.AppUtils;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.widget.NoSlidingViewPager;
import com.nordafen.ry.widget.SelectNavigationDialog;

import java.util.ArrayList;
import java.util.List;

public class NearbyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoSlidingViewPager viewPager;


    /**
     * Parallel lists: the title at index i labels the fragment at index i, and the adapter
     * receives both, so a tab added to one list must be added to the other at the same position.
     */
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private String placeName;
    /**
     * Coordinates are 0.0 when the intent lacks them, because initView reads them with a default
     * of 0.
     */
    private double latitude;
    private double longitude;

    /**
     * Builds five tabs for subway, bus, convenience store, mall and hospital. Each fragment
     * receives its tab title as its category plus the shared place name and coordinates.
     */
    private void initViewPager() {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabTitles.add("地铁");
        tabTitles.add("公交");
        tabTitles.add("便利店");
        tabTitles.add("商场");
        tabTitles.add("医院");

        fragments.add(NearbyFragment.newInstance("地铁", placeName, latitude, longitude));
        fragments.add(NearbyFragment.newInstance("公交", placeName, latitude, longitude));
        fragments.add(NearbyFragment.newInstance("便利店", placeName, latitude, longitude));
        fragments.add(NearbyFragment.newInstance("商场", placeName, latitude, longitude));
        fragments.add(NearbyFragment.newInstance("医院", placeName, latitude, longitude));

        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every fragment alive, so none is torn down and
        // recreated when the user switches tabs.
        viewPager.setOffscreenPageLimit(5);
        // The tab strip takes its labels from the adapter, which gets them from tabTitles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Opens this screen only when ClickGuard.canClick() returns true; otherwise the call does
     * nothing. The extra keys written here must match the ones initView reads.
     */
    public static void start(Context context, String name, double latitude, double longitude) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, NearbyActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        tvTitle.setText("周边配置");
        rightTv.setText("导航");
        // These are read before initViewPager because the fragments receive the values when they
        // are built. A missing name stays null.
        placeName = getIntent().getStringExtra("name");
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        initViewPager();
    }

    @OnClick({R.id.back_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        // Both the back icon and the right text route here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_tv:
                // Type 0 from the dialog takes the first branch; any other value takes the second.
                // In each branch the target package is checked first, and a toast is shown instead
                // of sending an intent to an app that is not installed.
                new SelectNavigationDialog(activity, new SelectNavigationDialog.OnNavigationSelectListener() {
                    @Override
                    public void onNavigationSelected(int type) {
                        if (type == 0) {
                            if (AppUtils.isPackageInstalled(activity, "com.baidu.BaiduMap")) {
                                // Builds a marker URI for the com.baidu.BaiduMap app. The place
                                // name is URI-encoded so spaces or symbols in it can't break the
                                // query, and latitude comes before longitude.
                                Intent baiduIntent = new Intent();
                                // 将功能Scheme以URI的方式传入data
                                Uri uri = Uri.parse("baidumap://map/marker?location="
                                        + latitude+ ","
                                        + longitude + "&title=" + Uri.encode(placeName) + "&traffic=on" + "&src=andr.baidu.openAPIdemo");
                                baiduIntent.setData(uri);
                                // 调起百度地图
                                startActivity(baiduIntent);
                            } else {
                                showToast("没有安装百度地图");
                            }
                        } else {
                            if (AppUtils.isPackageInstalled(activity, "com.autonavi.minimap")) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setPackage("com.autonavi.minimap");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);

                                // Builds a viewMap URI with the same encoded name and coordinates.
                                // Because the intent is pinned to the com.autonavi.minimap
                                // package, only that app can handle it.
                                Uri uri = Uri.parse("androidamap://viewMap?sourceApplication=testDemo&poiname=" + Uri.encode(placeName) + "&lat=" + latitude + "&lon=" + longitude + "&dev=0");
                                intent.setData(uri);
                                startActivity(intent);
                            } else {
                                showToast("没有安装高德地图");
                            }
                        }
                    }
                }).show();
                break;
        }
    }
}
