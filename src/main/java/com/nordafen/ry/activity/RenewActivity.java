/*
 * Shows the payment screen as two tabs, unpaid and paid, each a fragment built from the same four
 * lease and room extras. setupViewPager builds matching title and fragment lists and links the tab
 * bar to the pager, and a bus event tagged "renew_right_refresh" switches to the paid tab.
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
import com.blankj.utilcode.util.BusUtils;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.adapter.TitledFragmentAdapter;
import com.nordafen.ry.fragment.RenewFragment;
import com.nordafen.ry.fragment.RenewCompleteFragment;

import java.util.ArrayList;
import java.util.List;

public class RenewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // Uses the activity_mysee layout, which must provide tv_title, tab_layout, view_pager and
        // back_iv.
        return R.layout.activity_mysee;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    private String leaseId;
    private String storeName;
    private String roomName;
    private String roomId;

    private List<Fragment> fragments;
    private List<String> tabTitles;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("我的缴费");
        // The extras are read before setupViewPager and passed on unchanged; an absent extra
        // reaches the fragments as null.
        leaseId = getIntent().getStringExtra("leaseId");
        roomId = getIntent().getStringExtra("roomId");
        storeName = getIntent().getStringExtra("storename");
        roomName = getIntent().getStringExtra("roomname");
        setupViewPager();
    }

    private void setupViewPager() {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Title order must match the fragment order: index 0 is unpaid (RenewFragment) and index 1
        // is paid (RenewCompleteFragment).
        tabTitles.add("未支付");
        tabTitles.add("已支付");

        fragments.add(RenewFragment.newInstance(leaseId, roomId, storeName, roomName));
        fragments.add(RenewCompleteFragment.newInstance(leaseId, roomId, storeName, roomName));
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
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

    /**
     * Selects index 1, the paid tab, following the order set in setupViewPager.
     */
    @BusUtils.Bus(tag = "renew_right_refresh")
    public void onEvent(){
        viewPager.setCurrentItem(1);
    }
}
