/*
 * Shows the activity_myfoot layout under the shared title bar with the title 我的足迹, and does
 * nothing else.
 */
package com.nordafen.ry.activity;

import cn.com.crtamg.www.rongyu.R;

import com.nordafen.ry.base.BaseActivity;

public class MyfootActivity extends BaseActivity {

    @Override
    protected void initViews() {

        setContentView(R.layout.activity_myfoot);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        initTitleBar();

        titleText.setText("我的足迹");
    }


}
