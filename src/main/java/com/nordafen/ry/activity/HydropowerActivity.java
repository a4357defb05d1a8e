/*
 * Shows the water and electricity charges for one room as two tabs. initView reads the room,
 * meter, lease, store and room-name extras. setupViewPager then builds one HydropowerFragment per
 * tab, giving each a type code and its own meter id, and links the pager to the tab bar. The
 * titles list and the fragments list are matched by index.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.androidkun.xtablayout.XTabLayout;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.adapter.TitledFragmentAdapter;
import com.nordafen.ry.fragment.HydropowerFragment;

import java.util.ArrayList;
import java.util.List;

public class HydropowerActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private List<String> titles;
    private List<Fragment> fragments;

    private String roomId;
    private String watersId;
    private String electricId;
    private String leaseId;
    private String storeName;
    private String roomName;

    @Override
    protected int getLayoutId() {
        // This layout is reused from another screen and must contain tab_layout, view_pager and
        // tv_title.
        return R.layout.activity_mysee;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("我的水电");

        // Missing extras come back as null and are passed to the fragments unchanged; note that
        // the store and room keys are lowercase.
        roomId = getIntent().getStringExtra("roomId");
        watersId = getIntent().getStringExtra("watersId");
        electricId = getIntent().getStringExtra("electricId");
        leaseId = getIntent().getStringExtra("leaseId");
        storeName = getIntent().getStringExtra("storename");
        roomName = getIntent().getStringExtra("roomname");

        setupViewPager();
    }

    private void setupViewPager() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("水费");
        titles.add("电费");

        // Index 0 is water (type "1" with watersId) and index 1 is electricity (type "2" with
        // electricId); reordering one list without the other mislabels the tabs.
        fragments.add(HydropowerFragment.newInstance("1", roomId, watersId, leaseId, storeName, roomName));
        fragments.add(HydropowerFragment.newInstance("2", roomId, electricId, leaseId, storeName, roomName));

        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive, so neither fragment's view is
        // destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // The tab bar builds its tabs from the pager's adapter, so this call must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }
}
