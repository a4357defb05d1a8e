// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout a refresh or load-more listener is handed, to end what it began.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Starts a refresh shortly after, on the main looper; false while one is running. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    /** Ends loading more, and loads no more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
