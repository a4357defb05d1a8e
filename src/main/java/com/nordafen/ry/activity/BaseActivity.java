/*
 * Provides the base for the app's screens. onCreate sets the subclass's layout, registers with
 * BusUtils, binds views and handlers through ButterKnife, gets an HttpManager and a loading
 * dialog, and only then calls initView, so subclasses find bound views and api ready there.
 * onDestroy undoes the registration and binding and sets isDestroyed, which asynchronous callbacks
 * in subclasses check before touching views. Activity and permission results are forwarded to
 * EasyPermissionHelper.
 */
package com.nordafen.ry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordafen.ry.network.HttpManager;
import com.nordafen.ry.widget.LoadingDialog;

import com.zyq.easypermission.EasyPermissionHelper;

/**
 * 所有 activity 的基类，实现自动绑定布局
 */
public abstract class BaseActivity extends AppCompatActivity {
    public HttpManager api;

    public LoadingDialog progressDialog;

    //无数据布局
    public ImageView emptyImage;
    public TextView emptyText;
    public View emptyView;
    protected Activity activity = null;
    /**
     * Set in onDestroy. After that the bound view fields are null, so late network callbacks must
     * check this flag.
     */
    protected boolean isDestroyed;


    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Inflates with activity as the context, so this works only after onCreate has set it. The
     * returned view is not attached to any parent.
     */
    public View createEmptyView() {
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null, false);
        emptyImage = emptyView.findViewById(R.id.empty_iv);
        emptyText = emptyView.findViewById(R.id.empty_tv);
        return emptyView;
    }

    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Permission返回值需要
        EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks views up in it. A subclass
        // returning 0 therefore cannot rely on required bindings.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        activity = this;
        BusUtils.register(this);
        unbinder = ButterKnife.bind(this);
        api = HttpManager.getInstance(activity);

        // Created with this activity before initView, so showLoading and hideLoading work from
        // initView onward; their null checks only matter for calls made earlier.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, "加载中..");
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
        // Set after unregistering and before unbind nulls the view fields.
        isDestroyed = true;
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //Permission返回值需要
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 返回布局ID，为 0 时不设置布局。
     *
     * @return int
     */
    protected abstract int getLayoutId();

    /**
     * 初始化activity
     */
    protected abstract void initView();

    /**
     * Butter Knife 绑定 view 以及事件，在 onDestroy 中解绑
     */
    private Unbinder unbinder;
}
