/*
 * Shows repair orders split into four status tabs, each page a RepairFragment given a status code,
 * and offers a button that opens RepairEditActivity for a new report. start() packs the lease id,
 * store name and room name into the intent. initView reads them back, labels the title bar, then
 * builds the pager. onViewClicked forwards the three values unchanged when the right-hand button
 * is tapped.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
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
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.fragment.RepairFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修列表
 */
public class RepairActivity extends BaseActivity {
    /**
     * Extras read in initView; each is null when the caller omitted it, and is passed on as it is
     * to RepairEditActivity.
     */
    private String leaseId;
    private String storeName;
    private String roomName;
    private List<String> tabTitles;
    private List<Fragment> fragmentList;

    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_tv)
    TextView rightTv;

    private void initViewPager() {
        tabTitles = new ArrayList<>();
        fragmentList = new ArrayList<>();

        // Titles and fragments are matched by index, so the tab at position 2 labels the fragment
        // created with "2"; reordering one list without the other mislabels pages.
        tabTitles.add("全部");
        tabTitles.add("待维修");
        tabTitles.add("维修中");
        tabTitles.add("已完成");

        fragmentList.add(RepairFragment.newInstance("0"));
        fragmentList.add(RepairFragment.newInstance("1"));
        fragmentList.add(RepairFragment.newInstance("2"));
        fragmentList.add(RepairFragment.newInstance("3"));

        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        viewPager.setAdapter(adapter);
        // A limit of 4 exceeds the 3 other pages, so no tab's page is dropped from the pager while
        // swiping between them.
        viewPager.setOffscreenPageLimit(4);

        // 将XTabLayout与ViewPager绑定在一起
        tabLayout.setupWithViewPager(viewPager);
    }

    public static void start(Context context, final String leaseId, String storeName, String roomName) {
        // When ClickGuard.canClick() is false the call returns and no screen is started.
        if (!ClickGuard.canClick()) return;

        Intent intent = new Intent(context, RepairActivity.class);
        intent.putExtra("leaseId", leaseId);
        intent.putExtra("storeName", storeName);
        intent.putExtra("roomName", roomName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("维修列表");
        rightTv.setText("报修");

        leaseId = getIntent().getStringExtra("leaseId");
        storeName = getIntent().getStringExtra("storeName");
        roomName = getIntent().getStringExtra("roomName");

        initViewPager();
    }

    @OnClick({R.id.back_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            // The right-hand button starts a new report for the same lease, store and room this
            // list was opened with.
            case R.id.right_tv:
                RepairEditActivity.start(activity, leaseId, storeName, roomName);
                break;
        }
    }
}
