// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener: told of refreshes and of the content pulled up (or scrolled) past its end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
