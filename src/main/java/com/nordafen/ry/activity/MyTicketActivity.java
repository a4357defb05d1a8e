/*
 * Shows two invoice tabs, "未开发票" and "开票历史", each a fragment in a ViewPager that initView wires to
 * the tab layout. Both fragments are also kept in fields, so refreshHistory can reach the history
 * fragment directly. That only works after initView, because the field is null before it runs. The
 * screen launches through the same ClickGuard check as the other list screens.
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
import com.nordafen.ry.fragment.TicketHistoryListFragment;
import com.nordafen.ry.fragment.TicketListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTicketActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * Held besides the fragments list so a specific page can be reached without going through the
     * adapter.
     */
    private TicketListFragment ticketListFragment;
    private TicketHistoryListFragment ticketHistoryFragment;

    public static void start(Context context) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, MyTicketActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ticket;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("我的发票");

        initTabs();
    }

    /**
     * 初始化Tabs
     */
    private void initTabs() {
        // The lists are parallel by index: title i labels fragment i.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add("未开发票");
        titles.add("开票历史");

        ticketListFragment = TicketListFragment.newInstance();
        ticketHistoryFragment = TicketHistoryListFragment.newInstance();

        fragments.add(ticketListFragment);
        fragments.add(ticketHistoryFragment);

        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        //设置预加载的页面数
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reloads the history tab through TicketHistoryListFragment.reload; calling it before initView
     * fails because ticketHistoryFragment is still null.
     */
    public void refreshHistory() {
        ticketHistoryFragment.reload();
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
