/*
 * Shows a static About page with a white status bar, a fixed title and a version line built from
 * the installed app's version name. The back button calls onBackPressed. launch() is the entry
 * point and checks ClickGuard before starting the activity. The @BindView fields are filled by
 * AboutActivity_ViewBinding.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.AppUtils;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.util.ClickGuard;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.version_tv)
    TextView versionTv;

    /**
     * Starts the page only when ClickGuard.canClick() returns true. Otherwise the call does nothing.
     */
    public static void launch(Context context) {
        if (ClickGuard.canClick()) {
            context.startActivity(new Intent(context, AboutActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain tv_title, version_tv and back_iv, because the binding class
        // requires all three views.
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("关于我们");
        // The version text is "融寓 " followed by the value of AppUtils.getAppVersionName().
        versionTv.setText("融寓 " + AppUtils.getAppVersionName());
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
