// Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView: the footer layout that BaseQuickAdapter shows while paging.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

public abstract class LoadMoreView {

    /** Layout of the footer row. */
    public abstract int getLayoutId();

    /** View in that layout shown while the next page loads. */
    protected abstract int getLoadingViewId();

    /** View in that layout shown once there is no more to load. */
    protected abstract int getLoadEndViewId();

    /** Called by the adapter: the end view once loading has ended, else the loading view. */
    public void show(View footer, boolean ended) {
        footer.findViewById(getLoadingViewId()).setVisibility(ended ? View.GONE : View.VISIBLE);
        footer.findViewById(getLoadEndViewId()).setVisibility(ended ? View.VISIBLE : View.GONE);
    }
}
