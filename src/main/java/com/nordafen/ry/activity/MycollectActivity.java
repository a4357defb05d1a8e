/*
 * Shows the favourites screen: initViews sets the layout without view binding, and initListeners
 * sets up the inherited title bar and its title.
 */
package com.nordafen.ry.activity;

import cn.com.crtamg.www.rongyu.R;

import com.nordafen.ry.base.BaseActivity;

public class MycollectActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_mycollect);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        initTitleBar();
        titleText.setText("我的收藏");
    }

  }
