/*
 * Base class for the app's fragments that runs the shared view lifecycle. A subclass supplies a
 * layout id and an initView hook. This class inflates the layout, binds the ButterKnife fields,
 * registers the fragment on BusUtils, fetches the HttpManager and builds a loading dialog, and
 * only then calls initView. The public destroyed flag is false while the view exists and true once
 * it is torn down, so subclass network callbacks can check it before touching bound views.
 */
package com.nordafen.ry.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nordafen.ry.network.HttpManager;
import com.nordafen.ry.widget.LoadingDialog;

/**
 * 通用Fragment的基类
 *
 * <p>提供了一系列的共用逻辑
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 根布局控件对象
     */
    protected View rootView;
    /**
     * Set in onViewCreated and released in onDestroyView; releasing it nulls the subclass's bound
     * view fields.
     */
    private Unbinder unbinder;
    /**
     * 空布局及其图片、文字
     */
    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;

    /**
     * 隐藏加载框
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 创建默认的空布局
     *
     * @return 空布局
     */
    public View createEmptyView() {
        // Uses context, so call this only after onCreate; each call inflates a fresh layout and
        // points the three empty-view fields at it.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false);
        emptyImage = emptyView.findViewById(R.id.empty_iv);
        emptyText = emptyView.findViewById(R.id.empty_tv);
        return emptyView;
    }

    public HttpManager httpClient;
    protected Context context;
    public LoadingDialog loadingDialog;

    /**
     * 显示加载框
     */
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 显示吐丝
     *
     * @param msg 要显示的文字
     */
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // With 0 the default Fragment view is used; if that is null, onViewCreated never runs, so
        // no binding and no initView happen.
        if (layoutId != 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusUtils.unregister(this);
        // Set before unbinding so that network callbacks arriving later return early instead of
        // touching nulled views.
        destroyed = true;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Fragment布局id
     *
     * @return layoutId
     */
    protected abstract int getLayoutId();

    /**
     * 初始化UI界面
     */
    protected abstract void initView(View rootView);

    /**
     * fragment的视图是否已经被销毁
     */
    public boolean destroyed;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化注解框架
        unbinder = ButterKnife.bind(this, view);
        // Reset because the same instance can get a new view after an earlier onDestroyView.
        destroyed = false;
        BusUtils.register(this);
        httpClient = HttpManager.getInstance(context);
        // Built once per fragment instance and kept when the view is recreated.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), "加载中..");
        }
        // Called last so the subclass can rely on bound views, httpClient and loadingDialog.
        initView(view);
    }
}
