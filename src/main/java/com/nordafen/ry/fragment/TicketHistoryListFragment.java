/*
 * Lists the current user's ticket history with pull-to-refresh. initView sets up the adapter and
 * empty view, then loadHistory posts the user id and replaces the adapter data with the parsed
 * response. The same request serves the first load, a pull-down refresh and the public reload
 * method. Tapping a row opens TicketDetailActivity with that row's data object. Both callbacks
 * stop the refresh indicator, after first checking that the view still exists.
 */
package com.nordafen.ry.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.activity.TicketDetailActivity;
import com.nordafen.ry.adapter.TicketHistoryAdapter;
import com.nordafen.ry.model.TicketHistoryListBean;
import com.nordafen.ry.util.CryptoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;

public class TicketHistoryListFragment extends BaseFragment
{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TicketHistoryAdapter adapter;

    private void loadHistory()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        httpClient.postRequest("/je/app/billTicket/ticketHistoryList", params,
                new HttpCallback<String>()
                {

                    @Override
                    public void onFailure(int code, String message)
                    {
                        // After onDestroyView, unbind has nulled refreshLayout, so the callback
                        // must stop here.
                        if (destroyed)
                        {
                            return;
                        }
                        // Ends the pull-down spinner on failure too; the rows already shown stay
                        // unchanged.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(String data)
                    {
                        if (destroyed)
                        {
                            return;
                        }
                        // Runs before parsing, so the indicator stops even if parsing throws.
                        refreshLayout.finishRefresh();
                        TicketHistoryListBean res =
                                GsonUtils.fromJson(data, TicketHistoryListBean.class);
                        List<TicketHistoryListBean.DataBean> list = res.getData();
                        // Replaces all rows; an empty result shows the empty view.
                        adapter.setNewData(list);
                    }

                });
    }

    /**
     * 初始化监听器
     */
    private void initListeners()
    {
        // Pull-down and reload share loadHistory, so each refresh refetches the whole list.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        adapter.setOnItemClickListener(
                (adapter, view, position) -> onItemClicked(adapter, view, position));
    }

    /**
     * 刷新历史记录列表
     */
    public void reload()
    {
        // Only callable after onViewCreated has run, since httpClient and the adapter are set up
        // during it.
        loadHistory();
    }

    private void onRefresh(RefreshLayout refreshLayout)
    {
        loadHistory();
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position)
    {
        List<TicketHistoryListBean.DataBean> list = adapter.getData();
        TicketHistoryListBean.DataBean item = list.get(position);
        TicketDetailActivity.start(context, item);
    }

    public static TicketHistoryListFragment newInstance()
    {
        TicketHistoryListFragment fragment = new TicketHistoryListFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initView(View rootView)
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TicketHistoryAdapter();
        // The empty view must exist before showEmptyState writes into emptyImage and emptyText.
        adapter.setEmptyView(createEmptyView());
        showEmptyState();
        recyclerView.setAdapter(adapter);
        loadHistory();
        initListeners();
    }

    private void showEmptyState()
    {
        emptyImage.setImageResource(R.drawable.ic_empty_msg);
        emptyText.setText("您还没有发票记录呦！");
    }
}
