/*
 * Abstract base screen that the app's activities extend to share their setup, title bar and
 * teardown. onCreate hides the soft keyboard, drops the window title, builds a shared loading
 * dialog, and then calls the subclass hooks initViews and initListeners before registering the
 * activity with AppManager. onDestroy releases the ImmersionBar and unregisters the activity
 * again. Subclasses call initTitleBar or initTitleBarSimple once their content view is set,
 * because both look up the title views by id and wire the left icon to close the screen.
 */
package com.nordafen.ry.base;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.crtamg.www.rongyu.R;

import com.gyf.barlibrary.ImmersionBar;
import com.nordafen.ry.utils.AppManager;
import com.nordafen.ry.widget.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 沉浸式处理
     */
    public ImmersionBar immersionBar;
    /**
     * 全局dialog
     */
    public LoadingDialog loadingDialog;
    public ImageView leftIcon;
    public TextView titleText;
    public ImageView rightIcon;
    public TextView rightText;

    /**
     * Called from onCreate before initListeners, so views bound here are ready when the listeners
     * are attached.
     */
    protected abstract void initViews();

    /**
     * Optional hook, empty by default, run right after initViews.
     */
    public void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A window feature must be requested before any content view is set, which is why this
        // runs ahead of initViews.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Created before initViews so subclasses can show the dialog from their setup code.
        loadingDialog = new LoadingDialog(this, "加载中..");
        initViews();
        initListeners();
        // Paired with removeActivity in onDestroy, so each registered activity is taken out again
        // when it is destroyed.
        AppManager.getInstance().addActivity(this);//添加管理
    }

    /**
     * 初始化TitleBar
     */
    public void initTitleBar() {
        // Any of these four views is null if the current layout lacks that id; only leftIcon is
        // checked below.
        titleText = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tv_right);
        leftIcon = findViewById(R.id.iv_left);
        rightIcon = findViewById(R.id.iv_right);
        LinearLayout titleBar = findViewById(R.id.ll_title);
        // Kept in a field so onDestroy can release it; titleBar lets ImmersionBar lay out the
        // title row against the status bar, and dark status-bar text is requested.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .titleBar(titleBar)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        if (leftIcon != null) {
            leftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 初始化TitleBar
     */
    public void initTitleBarSimple() {
        titleText = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tv_right);
        leftIcon = findViewById(R.id.iv_left);
        rightIcon = findViewById(R.id.iv_right);
        LinearLayout titleBar = findViewById(R.id.ll_title);
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .titleBar(titleBar)
                .navigationBarColor(R.color.white)
                .init();
        // The layout must contain iv_left here, because the listener is set without a null check.
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null when neither title-bar helper was called, so the check avoids calling destroy
        // on nothing.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        AppManager.getInstance().removeActivity(this);
    }
}
