/*
 * Shows the user's tickets as a selectable list and starts an invoice request for the selected
 * ones. loadTickets fills the adapter and hides the tv_invoice button when the server returns an
 * empty list, and tapping a row toggles its select flag. Tapping tv_invoice sums the selected
 * amounts with PreciseMath.add2, turns the selected items into JSON and opens SendTicketActivity
 * for a result. On RESULT_OK the list is reloaded and the host MyTicketActivity refreshes its
 * history.
 */
package com.nordafen.ry.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.activity.MyTicketActivity;
import com.nordafen.ry.activity.SendTicketActivity;
import com.nordafen.ry.adapter.TicketAdapter;
import com.nordafen.ry.model.TicketList;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.PreciseMath;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TicketListFragment extends BaseFragment
{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    private TicketAdapter adapter;

    private void loadTickets()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        httpClient.postRequest("/je/app/billTicket/ticketList", params,
                new HttpCallback<String>()
                {

                    @Override
                    public void onFailure(int code, String message)
                    {
                        // refreshLayout and tvInvoice are nulled after onDestroyView, so late
                        // responses stop here.
                        if (destroyed)
                        {
                            return;
                        }
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(String data)
                    {
                        if (destroyed)
                        {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        TicketList ticketList =
                                GsonUtils.fromJson(data, TicketList.class);
                        List<TicketList.DataBean> list = ticketList.getData();
                        // Only a non-null empty list hides the button; a null list, such as a
                        // response without a data field, takes the else branch and leaves it
                        // visible.
                        if (list != null && list.size() == 0)
                        {
                            tvInvoice.setVisibility(View.GONE);
                        }
                        else
                        {
                            tvInvoice.setVisibility(View.VISIBLE);
                        }
                        // The fresh item objects replace the old ones, so selections made before a
                        // reload are not carried over.
                        adapter.setNewData(list);
                    }

                });
    }

    /**
     * 初始化监听器
     */
    private void initListeners()
    {
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        adapter.setOnItemClickListener(
                (adapter, view, position) -> onItemClicked(adapter, view, position));
    }

    private void onRefresh(RefreshLayout refreshLayout)
    {
        loadTickets();
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position)
    {
        List<TicketList.DataBean> list = adapter.getData();
        TicketList.DataBean item = list.get(position);
        // Selection lives on the data item itself; the invoice button later scans the adapter data
        // for this flag.
        item.setSelect(!item.isSelect());
        // Redraws every row so the toggled row shows its new state.
        this.adapter.notifyDataSetChanged();
    }

    public static TicketListFragment newInstance()
    {
        TicketListFragment fragment = new TicketListFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_ticket;
    }

    @Override
    protected void initView(View rootView)
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TicketAdapter();
        adapter.setEmptyView(createEmptyView());
        showEmptyState();
        recyclerView.setAdapter(adapter);
        loadTickets();
        initListeners();
    }

    private void showEmptyState()
    {
        emptyImage.setImageResource(R.drawable.ic_empty_msg);
        emptyText.setText("您还没有发票记录呦！");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 2001 is the request code passed to startActivityForResult below, so the two must stay
        // in sync.
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK)
        {
            // Refetches this list, then asks the host to refresh its history; the cast requires
            // the host to be MyTicketActivity, otherwise it throws ClassCastException.
            loadTickets();
            ((MyTicketActivity) getActivity()).refreshHistory();
        }
    }

    @OnClick({ R.id.tv_invoice })
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            // Only tv_invoice is bound to this method, so this is the only case.
            case R.id.tv_invoice:
                double money = 0;
                List<TicketList.DataBean> list = new ArrayList<>();
                // Example: with three rows where the first and third are selected, money gains two
                // amounts and list holds those two items in adapter order.
                for (TicketList.DataBean item : adapter.getData())
                {
                    if (item.isSelect())
                    {
                        money = PreciseMath.add2(money, item.getYHFPXQ_JE());
                        list.add(item);
                    }
                }
                // With nothing selected, a toast is shown and no screen opens.
                if (list.size() == 0)
                {
                    showToast("请您选择所需要开的发票");
                    return;
                }
                else
                {
                    // The selected items travel as one JSON string under "data", and their sum as
                    // a double under "account".
                    String data = GsonUtils.toJson(list);
                    Intent intent = new Intent(getContext(), SendTicketActivity.class);
                    intent.putExtra("account", money);
                    intent.putExtra("data", data);
                    // 2001 is the code onActivityResult checks.
                    startActivityForResult(intent, 2001);
                }
                break;
        }
    }
}
