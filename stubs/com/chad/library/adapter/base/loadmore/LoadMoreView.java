// Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView: the footer layout that BaseQuickAdapter shows while paging.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

public abstract class LoadMoreView {

    /** Layout of the footer row. */
    public abstract int getLayoutId();

    /** View in that layout shown while the next page loads. */
    protected abstract int getLoadingViewId();

    /** View in that layout shown after the next page failed to load. */
    protected abstract int getLoadFailViewId();

    /** View in that layout shown once there is no more to load. */
    protected abstract int getLoadEndViewId();

    /** Called by the adapter: the fail view after a failed load, the end view once loading has ended, else the loading view. */
    public void show(View footer, boolean ended, boolean failed) {
        footer.findViewById(getLoadingViewId()).setVisibility(ended || failed ? View.GONE : View.VISIBLE);
        footer.findViewById(getLoadFailViewId()).setVisibility(failed ? View.VISIBLE : View.GONE);
        footer.findViewById(getLoadEndViewId()).setVisibility(ended && !failed ? View.VISIBLE : View.GONE);
    }
}
