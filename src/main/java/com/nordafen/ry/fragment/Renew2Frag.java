/*
 * Shows the paid bills of one lease on a room and lets the user switch between their leases on
 * that room. The host sets the room name, room id and lease id before the view is built. initView
 * builds the list and requests the leases for roomId and the current user, which fills
 * contractList and dateLabels in the same order. onResume requests the paid bills for the current
 * leaseId into renewList. Picking a label in the date popup takes the lease at the same index and
 * reloads the bills.
 */
package com.nordafen.ry.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.http.yyb.remote.HttpCallback;
import com.blankj.utilcode.util.GsonUtils;
import com.nordafen.ry.model.ContractDetail;
import com.nordafen.ry.model.RenewComplete;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.widget.RenewDatePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Renew2Frag extends BaseFragment {
    /**
     * Backing list of renewAdapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same reference.
     */
    private List<RenewComplete.DataBean> renewList;
    private com.zhy.adapter.recyclerview.CommonAdapter<RenewComplete.DataBean> renewAdapter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Leases for roomId in server order; index i here matches index i in dateLabels.
     */
    private List<ContractDetail.DataBean> contractList;
    /**
     * Stays null until a non-empty lease response arrives, and until then the date popup won't
     * open.
     */
    private List<String> dateLabels;
    private int selectedIndex = 0;


    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private String roomName;
    /**
     * Sent as the leaseId of the paid-bill request and replaced by the lease picked from the
     * popup.
     */
    private String leaseId;
    private String roomId;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_renew;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_renew, null);
        // Fills the bound view fields that initView and the date click handler rely on.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    protected void initView(View rootView) {
        renewList = new ArrayList<>();
        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        renewAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<RenewComplete.DataBean>(getContext(), R.layout.item_renew_complete, renewList) {
            @Override
            protected void convert(ViewHolder holder, RenewComplete.DataBean dataBean, int position) {
                String style = dataBean.getStyle();

                // the billing period is only shown for rent, water and electricity
                holder.setVisible(R.id.tv_time_btm, "\u79df\u91d1".equals(style) || "\u6c34\u8d39".equals(style) || "\u7535\u8d39".equals(style));
                // The dates are set on every row, even where the view is hidden, so a recycled row
                // never keeps an earlier bill's dates.
                holder.setText(R.id.tv_time_btm, "\u8d39\u7528\u65e5\u671f\uff1a" + dataBean.getStartDate() + "\u81f3" + dataBean.getEndDate());
                // Only the first style tested above gets a fixed suffix on its description; every
                // other style is shown as received.
                holder.setText(R.id.tv_desc, "\u79df\u91d1".equals(style) ? style + ",\u7ba1\u7406\u8d39" : style);
                holder.setText(R.id.tv_price, dataBean.getPrice() + "\u5143");
                holder.setText(R.id.tv_time, "\u7f34\u8d39\u65e5\u671f\uff1a" + dataBean.getPayTime());
            }
        };
        recycleview.setAdapter(renewAdapter);

        // roomName is read only here, so the host has to set it before the view is built.
        tv_name.setText(roomName);

        contractList = new ArrayList<>();
        loadContracts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen refreshes the bills for
        // whichever lease is current.
        loadRenewList();

    }

    private void loadRenewList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("leaseId", leaseId);
        params.put("type", "0");
        httpClient.request("http://api.rental.example:8090/je/app/appMyPaidPact", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                RenewComplete renewComplete = GsonUtils.fromJson(response, RenewComplete.class);
                List<RenewComplete.DataBean> data = renewComplete.getData();
                // The list is replaced rather than appended to, so repeated loads on each resume
                // or lease switch don't duplicate rows.
                renewList.clear();
                renewList.addAll(data);
                renewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });

    }


    /**
     * leaseId and roomId feed the two requests; leaseId is read on every bill load, roomId only
     * when the leases are loaded.
     */
    public void setLeaseId(String leaseId) {
        this.leaseId = leaseId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @OnClick(R.id.tv_date)
    public void onViewClicked() {
        // No labels means the leases haven't loaded or none came back, so the tap does nothing.
        if (dateLabels == null || dateLabels.size() == 0)
            return;

        RenewDatePopup mPopupWindow = new RenewDatePopup(getActivity(), dateLabels);
        // Makes the popup as wide as the date label it drops down from.
        mPopupWindow.setWidth(tvDate.getWidth());
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAsDropDown(tvDate, 0, 0);
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setOnDateSelectedListener(new RenewDatePopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int position) {
                selectedIndex = position;

                tvDate.setText(dateLabels.get(position));
                // The popup position indexes contractList directly, which relies on dateLabels
                // having been built from it entry for entry.
                leaseId = contractList.get(position).getLeaseId();

                // reload the paid bills of the selected lease
                loadRenewList();
            }
        });
    }

    private void loadContracts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        httpClient.request("http://api.rental.example:8090/je/app/queryLeaseByUserIdAndRoomId", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ContractDetail contractDetail = GsonUtils.fromJson(response, ContractDetail.class);
                List<ContractDetail.DataBean> data = contractDetail.getData();
                contractList.clear();
                contractList.addAll(data);

                // With no leases, the date label's visibility and text are left as they were.
                if (contractList.size() > 0) {
                    tvDate.setVisibility(View.VISIBLE);
                    // The first lease is shown at first, but leaseId is not changed here, so the
                    // bills still follow the lease the host set.
                    tvDate.setText("\u79df\u671f:" + contractList.get(0).getStartDate() + "\u81f3" + contractList.get(0).getEndDate());

                    // A fresh list on each load; entry i is built from lease i in the same format
                    // as the label above.
                    dateLabels = new ArrayList<>();
                    for (int i = 0; i < contractList.size(); i++) {
                        String date = "\u79df\u671f:" + contractList.get(i).getStartDate() + "\u81f3" + contractList.get(i).getEndDate();
                        dateLabels.add(date);
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }


}
