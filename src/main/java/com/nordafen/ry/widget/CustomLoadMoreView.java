package com.nordafen.ry.widget;

import cn.com.crtamg.www.rongyu.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The footer of a paged list: "正在加载..." while the next page loads, "加载失败，请点我重试" after it
 * failed, "没有更多了" at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
