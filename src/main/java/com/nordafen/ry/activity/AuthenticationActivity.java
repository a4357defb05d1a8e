/*
 * Shows the identity-verification screen: initViews inflates its layout and binds views, then
 * initListeners sets up the inherited title bar and its title.
 */
package com.nordafen.ry.activity;

import butterknife.ButterKnife;

import cn.com.crtamg.www.rongyu.R;

import com.nordafen.ry.base.BaseActivity;

public class AuthenticationActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_authentic);
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        initTitleBar();
        titleText.setText("身份认证");
    }

  }
