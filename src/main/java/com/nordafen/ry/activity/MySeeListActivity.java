/*
 * Shows two pages of OrderSeeListFragment under the tabs "未完成" and "已完成". The pages are built once
 * in initView and paired by index through TitledFragmentAdapter. The static start launches the
 * screen unless ClickGuard rejects the call, and back_iv leaves through onBackPressed.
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
import com.nordafen.ry.fragment.OrderSeeListFragment;

import java.util.ArrayList;
import java.util.List;

public class MySeeListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * titles and fragments are parallel lists: entry i of each forms page i.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * When ClickGuard.canClick rejects the call, nothing starts.
     */
    public static void start(Context context) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, MySeeListActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysee;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        tvTitle.setText("我的约看");
        initTabs();
    }

    /**
     * 初始化Tabs
     */
    private void initTabs() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add("未完成");
        titles.add("已完成");

        // The fragment for "未完成" gets "1" and the one for "已完成" gets "2"; reordering one list
        // without the other mismatches the tabs.
        fragments.add(OrderSeeListFragment.newInstance("1"));
        fragments.add(OrderSeeListFragment.newInstance("2"));

        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        //设置预加载的页面数
        viewPager.setOffscreenPageLimit(2);
        // Called after setAdapter so the tab bar has pages to mirror.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }
}
