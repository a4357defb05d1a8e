/*
 * Shows the user's evaluations in three tabs. Each tab holds an EvaluateFragment built with the
 * argument "0", "1" or "2" and is paired with its title by position in the two lists. initView
 * sets the title and then builds the pager.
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
import com.nordafen.ry.fragment.EvaluateFragment;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity {
    private List<Fragment> fragments;
    private List<String> titles;

    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Titles and fragments must be added in the same order, because the adapter receives them as
     * two parallel lists. An offscreen limit of 3 is at least the page count, so none of the three
     * fragments is torn down when moving between tabs. setupWithViewPager runs only after the
     * adapter is set.
     */
    private void initViewPager() {
        this.titles = new ArrayList<>();
        this.fragments = new ArrayList<>();
        this.titles.add("全部评价");
        this.titles.add("待评价");
        this.titles.add("已评价");
        this.fragments.add(EvaluateFragment.newInstance("0"));
        this.fragments.add(EvaluateFragment.newInstance("1"));
        this.fragments.add(EvaluateFragment.newInstance("2"));
        TitledFragmentAdapter titledFragmentAdapter = new TitledFragmentAdapter(getSupportFragmentManager(), this.fragments, this.titles);
        this.viewPager.setAdapter(titledFragmentAdapter);
        this.viewPager.setOffscreenPageLimit(3);
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    public static void start(Context context) {
        if (ClickGuard.canClick()) {
            context.startActivity(new Intent(context, EvaluateActivity.class));
        }
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        // Only back_iv is bound to this handler, so the id check always passes.
        if (view.getId() == R.id.back_iv) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        this.tvTitle.setText("评价列表");
        initViewPager();
    }
}
