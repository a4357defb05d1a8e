/*
 * Lists the current user's lease contracts for one room, whose id comes from the "roomId" intent
 * extra. Every onStart triggers the pull-to-refresh, whose listener calls loadContracts.
 * loadContracts posts the room and user ids, replaces the adapter data with the parsed contracts
 * and ends the refresh on success or failure. ContractAdapter maps each contract's state code to a
 * label, a badge background and which of the sign, view and refund buttons appear. Those buttons
 * lead to the rent-confirm screen, to the contract PDF or images, or to a refund-detail dialog
 * fetched by loadLeaseDetail.
 */
package com.nordafen.ry.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.yyb.remote.HttpCallback;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.model.ContractDetail;
import com.nordafen.ry.model.DrawbackDetail;
import com.nordafen.ry.model.ImgPreview;
import com.nordafen.ry.widget.PhotoviewPopup;
import com.nordafen.ry.widget.RentDetailDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer_view)
    View footerView;
    @BindView(R.id.recyclerView)
    RecyclerView recycleView;
    private ContractAdapter adapter;
    private String roomId;


    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("我的合同");
        // roomId is kept in a field because every loadContracts call sends it.
        roomId = getIntent().getStringExtra("roomId");
        getIntent().getStringExtra("storename");
        getIntent().getStringExtra("roomname");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new ContractAdapter();
        recycleView.setAdapter(adapter);
        initRefresh();
    }


    /**
     * 定义列表的刷新监听
     */
    private void initRefresh() {
        // The footer is hidden and only pull-down refresh is wired, so the list is never loaded
        // page by page.
        footerView.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(refresh -> {
            onRefresh(refresh);
        });
    }

    private void onRefresh(RefreshLayout refresh) {
        loadContracts();
    }

    /**
     * Both callbacks call finishRefresh, so the refresh indicator stops whichever way the request
     * ends, but only while the screen is alive. The parsed list replaces all rows, so each refresh
     * redraws the whole list rather than appending to it.
     */
    private void loadContracts() {
        HashMap<String, String> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        api.request("/je/app/queryLeaseByUserIdAndRoomId", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (!isDestroyed) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isDestroyed) {
                    ContractDetail dataBean = GsonUtils.fromJson(data, ContractDetail.class);
                    List<ContractDetail.DataBean> list = dataBean.getData();
                    adapter.setNewData(list);
                    refreshLayout.finishRefresh();
                }
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Calling autoRefresh in onStart reloads the contracts each time the screen becomes
        // visible again, for example on return from a screen it opened.
        refreshLayout.autoRefresh();

    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_iv) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    /**
     * Called by the refund button. It posts the user id and lease id and, on success, opens a
     * RentDetailDialog with the parsed DrawbackDetail data. The loading indicator is hidden on
     * both outcomes while the screen exists.
     */
    private void loadLeaseDetail(String id) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        map.put("leaseId", id);
        api.request("/je/tz/leaseoffinfo", map, new HttpCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (!isDestroyed) {
                    hideLoading();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isDestroyed) {
                    hideLoading();
                    DrawbackDetail bean = GsonUtils.fromJson(data, DrawbackDetail.class);
                    new RentDetailDialog(ContactListActivity.this, bean.getData()).show();
                }
            }
        });
    }

    /**
     * Each row shows the store name joined directly to the room name, the rent, and the start and
     * end dates joined by "至".
     */
    private class ContractAdapter extends BaseQuickAdapter<ContractDetail.DataBean, BaseViewHolder> {
        public ContractAdapter() {
            super(R.layout.item_contract_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContractDetail.DataBean data) {
            helper.setText(R.id.tv_name, data.getStoreName()+data.getRoomName());
            helper.setText(R.id.tv_price, data.getRent());
            helper.setText(R.id.tv_date, data.getStartDate() + "至" + data.getEndDate());
            ImageView iv = helper.getView(R.id.iv);
            // The thumbnail address is the image host prefix followed by the contract's picture
            // path.
            String url = "https://img.example/" + data.getPic();
            Glide.with(mContext).load(url).into(iv);
            TextView go = helper.getView(R.id.tv_go);
            TextView statusView = helper.getView(R.id.tv_status);
            TextView drawbackView = helper.getView(R.id.tv_drawback);
            TextView lookView = helper.getView(R.id.tv_look);
            String status = data.getState();
            // This is the default badge, which is overwritten only by the states below that set
            // their own.
            statusView.setBackgroundResource(R.drawable.ic_contract_status1);
            // Maps the server state code to a display label and a button set. Only "DQY" shows the
            // sign button and hides the view button, and only "TZWC" shows the refund button.
            // "SXZ" and "RZZ" share the in-effect label and badge. Example: state "DQY" with lease
            // type "XUQ" is labeled "待续签", while "DQY" with any other lease type is labeled "待签约".
            switch (status) {
                case "DQY":
                    String leaseType = data.getLeaseType();
                    if(leaseType.equals("XUQ")) {
                        status = "待续签";
                    }else{
                        status = "待签约";
                    }

                    go.setVisibility(View.VISIBLE);
                    drawbackView.setVisibility(View.GONE);
                    lookView.setVisibility(View.GONE);
                    statusView.setBackgroundResource(R.drawable.ic_contract_status2);
                    break;
                case "ZFCG":
                    status = "已支付";
                    go.setVisibility(View.GONE);
                    drawbackView.setVisibility(View.GONE);
                    lookView.setVisibility(View.VISIBLE);

                    break;
                case "DSX":
                    status = "待生效";
                    go.setVisibility(View.GONE);
                    drawbackView.setVisibility(View.GONE);
                    lookView.setVisibility(View.VISIBLE);


                    break;
                case "SXZ":
                case "RZZ":
                    status = "生效中";
                    go.setVisibility(View.GONE);
                    drawbackView.setVisibility(View.GONE);
                    lookView.setVisibility(View.VISIBLE);
                    statusView.setBackgroundResource(R.drawable.ic_contract_status3);

                    break;
                case "TZWC":
                    status = "已结束";
                    go.setVisibility(View.GONE);
                    drawbackView.setVisibility(View.VISIBLE);
                    lookView.setVisibility(View.VISIBLE);


                    break;
                case "YQT":
                    status = "合约异常";
                    go.setVisibility(View.GONE);
                    drawbackView.setVisibility(View.GONE);
                    lookView.setVisibility(View.VISIBLE);


                    break;
                case "DBLTZ":
                    status = "退租中";
                    go.setVisibility(View.GONE);
                    drawbackView.setVisibility(View.GONE);
                    lookView.setVisibility(View.VISIBLE);

                    break;
                case "DTKJQ":
                    status = "待退款结清";
                    go.setVisibility(View.GONE);
                    drawbackView.setVisibility(View.GONE);
                    lookView.setVisibility(View.VISIBLE);
                    break;
                // Unknown state codes display as ended, with only the contract view.
                default:
                    status = "已结束";
                    go.setVisibility(View.GONE);
                    drawbackView.setVisibility(View.GONE);
                    lookView.setVisibility(View.VISIBLE);
                    break;
            }
            statusView.setText(status);

            // The whole row is tappable only for the "待签约" label, that is, state "DQY" with a
            // lease type other than "XUQ". Other rows get a null listener, because a recycled row
            // would otherwise keep the listener of the contract it showed before.
            if ("待签约".equals(status)) {
                helper.itemView.setOnClickListener(view -> openRentConfirm(data, view));
            } else {
                helper.itemView.setOnClickListener(null);
            }

            // The button listeners are reset on every bind, so each always refers to the current
            // row's contract, while visibility decides which buttons can be tapped.
            helper.getView(R.id.tv_go).setOnClickListener(v -> {
                openRentConfirmAgain(data, v);
            });
            helper.getView(R.id.tv_look).setOnClickListener(v -> onLeaseClick(data, v));
            helper.getView(R.id.tv_drawback).setOnClickListener(v -> onDrawbackClick(data, v));

        }

        /**
         * openRentConfirm and openRentConfirmAgain start RentConfirmActivity with the same four
         * extras: lease id, lease type, store name and room name. Each is gated by
         * ClickGuard.canClick().
         */
        private void openRentConfirm(ContractDetail.DataBean data, View view) {
            if (ClickGuard.canClick()) {
                Intent intent = new Intent(ContactListActivity.this, RentConfirmActivity.class);
                intent.putExtra("leaseId", data.getLeaseId());
                intent.putExtra("leaseType", data.getLeaseType());
                intent.putExtra("storename", data.getStoreName());
                intent.putExtra("roomname", data.getRoomName());
                startActivity(intent);
            }
        }
        private void openRentConfirmAgain(ContractDetail.DataBean data, View view) {
            if (ClickGuard.canClick()) {
                Intent intent = new Intent(ContactListActivity.this, RentConfirmActivity.class);
                intent.putExtra("leaseId", data.getLeaseId());
                intent.putExtra("leaseType", data.getLeaseType());
                intent.putExtra("storename", data.getStoreName());
                intent.putExtra("roomname", data.getRoomName());
                startActivity(intent);
            }
        }
            private void onLeaseClick(ContractDetail.DataBean data, View view) {
                // a PDF contract opens in its own screen, otherwise the contract images are shown
                if (!TextFormatter.isEmpty(data.getPdfUrl())) {
                    if(ClickGuard.canClick()){
                        Intent intent=new Intent(ContactListActivity.this,ContractDetailActivity.class);
                        // The PDF address and the room name travel as the "url" and "name" extras.
                        intent.putExtra("url",data.getPdfUrl());
                        intent.putExtra("name",data.getRoomName());

                        startActivity(intent);
                    }
                } else {
                    // Each image path gets the host prefix and becomes an ImgPreview. The popup
                    // opens at the first image, at the bottom of the window that holds the tapped
                    // view. An empty path list shows the toast "合同生成中" instead.
                    ArrayList<ImgPreview> list = new ArrayList<>();
                    List<String> urls = data.getLeaseImageUrls();
                    if (urls.size() == 0) {
                        showToast("合同生成中");
                    } else {
                        for (int i = 0; i < urls.size(); i++) {
                            ImgPreview bean = new ImgPreview();
                            bean.setUrl("https://img.example/"+ urls.get(i));
                            list.add(bean);
                        }
                        new PhotoviewPopup(ContactListActivity.this, list, 0).showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    }

                }

            }

        /**
         * The refund button only starts a fetch; the dialog appears later from loadLeaseDetail's
         * success callback.
         */
        private void onDrawbackClick(ContractDetail.DataBean data, View view) {
            loadLeaseDetail(data.getLeaseId());
        }


    }
}
