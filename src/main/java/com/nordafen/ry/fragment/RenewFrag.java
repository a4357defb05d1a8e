/*
 * Lists the room's pending bills, each a group of fee items that expands to show formatted lines,
 * and lets the user pay the first one. The host sets roomId, leaseId and the store and room names
 * before the view is built. Each onResume requests the pending bills for roomId and the current
 * user into rentList. Each row turns its fee items into text lines for a nested list and toggles
 * its open state when tapped. The first row's pay button opens SignPayActivity with the lease id,
 * that bill's items and both names.
 */
package com.nordafen.ry.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.crtamg.www.rongyu.R;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.http.yyb.remote.HttpCallback;
import com.nordafen.ry.activity.SignPayActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.nordafen.ry.model.RentConfirmBtmBean;
import com.blankj.utilcode.util.StringUtils;
import com.nordafen.ry.util.CryptoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RenewFrag extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Backing list of renewAdapter, refilled in place on each load.
     */
    private List<RentConfirmBtmBean.DataBeanX> rentList;
    private com.zhy.adapter.recyclerview.CommonAdapter<RentConfirmBtmBean.DataBeanX> renewAdapter;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Only forwarded to SignPayActivity and never displayed here.
     */
    private String storeName;
    private String roomName;
    /**
     * Not sent in any request here; it is only passed on to the payment screen.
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
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initView(View rootView) {
        rentList = new ArrayList<>();
        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        renewAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<RentConfirmBtmBean.DataBeanX>(getContext(), R.layout.item_renew_wait, rentList) {
            @Override
            protected void convert(ViewHolder holder, RentConfirmBtmBean.DataBeanX dataBean, int position) {
                holder.setText(R.id.tv_desc, dataBean.getText());
                holder.setText(R.id.tv_price, dataBean.getAllPrice() + "\u5143");
                holder.setText(R.id.tv_time, "\u5e94\u4ea4\u65e5\u671f\uff1a" + dataBean.getDate());

                List<RentConfirmBtmBean.DataBeanX.DataBean> data = dataBean.getData();
                // Built fresh on each bind, one line per fee item in server order.
                final List<String> stringList = new ArrayList<>();
                // A recycled row may show the labels of an earlier bill; each bill shows its own.
                holder.setVisible(R.id.tv_rent, false);
                holder.setVisible(R.id.tv_deposit, false);
                for (int i = 0; i < data.size(); i++) {
                    RentConfirmBtmBean.DataBeanX.DataBean dbean = data.get(i);
                    // Default line of style, separator and price; the branches below either extend
                    // it or rebuild it.
                    String str = dbean.getStyle() + "\uff1a" + dbean.getPrice();
                    // The first matched style shows the tv_rent marker, adds the management fee in
                    // brackets when it is non-empty, then always adds the period; for a price of
                    // 100 and a fee of 20 the line holds 100, then 20 in one bracket, then the
                    // dates in another.
                    if (dbean.getStyle().equals("\u79df\u91d1")) {
                        holder.setVisible(R.id.tv_rent, true);

                        String managePrice = dbean.getManagementPrice();
                        if (!StringUtils.isEmpty(managePrice))
                            str = str + "(\u542b\u7ba1\u7406\u8d39" + managePrice + ")";
                        str = str + "(" + dbean.getStartDate() + "\u81f3" + dbean.getEndData() + ")";
                    } else if (dbean.getStyle().equals("\u62bc\u91d1")) {
                        // The note is added only when the amount is non-empty and not the string
                        // "0"; the line is rebuilt as the same base text plus that note.
                        holder.setVisible(R.id.tv_deposit, true);
                        String breaksPrice = dbean.getBreaksPrice();
                        String depositNote = "";
                        if (!StringUtils.isEmpty(breaksPrice) && !"0".equals(breaksPrice)) {
                            depositNote = "(\u5b9a\u91d1\u62b5" + breaksPrice + ")";
                        }
                        str = dbean.getStyle() + "\uff1a" + dbean.getPrice() + depositNote;
                    } else {
                        // Any other item gets a period only when it has a start date.
                        if (!StringUtils.isEmpty(dbean.getStartDate())) {
                            str = str + "(" + dbean.getStartDate() + "\u81f3" + dbean.getEndData() + ")";
                        }
                    }

                    stringList.add(str);
                }


                RecyclerView rv = holder.getView(R.id.recycleview);
                // Turns off nested scrolling so drags over the item lines scroll the outer list.
                rv.setNestedScrollingEnabled(false);
                // A new layout manager and adapter are made on every bind, because the row may be
                // recycled from another bill.
                rv.setLayoutManager(new LinearLayoutManager(RenewFrag.this.getContext()));
                com.zhy.adapter.recyclerview.CommonAdapter<String> adapter = new com.zhy.adapter.recyclerview.CommonAdapter<String>(RenewFrag.this.getContext(), R.layout.item_renew_btm, stringList) {
                    @Override
                    protected void convert(ViewHolder holder, String item, int position) {
                        holder.setText(R.id.tv, item);
                    }
                };
                rv.setAdapter(adapter);

                LinearLayout ll = holder.getView(R.id.ll_btm);
                // Collapsed rows hide the item lines, and the arrow image below follows the same
                // flag.
                ll.setVisibility(dataBean.isOpen() ? View.VISIBLE : View.GONE);

                holder.setImageResource(R.id.iv_arrow, dataBean.isOpen() ? R.drawable.arrow_top_gray : R.drawable.arrow_btm_gray);
                holder.setOnClickListener(R.id.ll_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag on the bound bean, then rebinds every row so this one
                        // redraws expanded or collapsed.
                        dataBean.setOpen(!dataBean.isOpen());
                        notifyDataSetChanged();
                    }
                });

                // only the first pending bill can be paid
                if (position == 0) {
                    holder.setVisible(R.id.tv_go, true);
                    holder.setOnClickListener(R.id.tv_go, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RenewFrag.this.getContext(), SignPayActivity.class);
                            intent.putExtra("leaseId", leaseId);
                            // The bill's raw fee items go as a Serializable extra, not the
                            // formatted strings.
                            intent.putExtra("list", (Serializable) data);
                            intent.putExtra("storename", storeName);
                            intent.putExtra("roomname", roomName);
                            RenewFrag.this.startActivity(intent);
                        }
                    });
                } else {
                    // Hides the button again because a recycled row may have been the first row
                    // before.
                    holder.setVisible(R.id.tv_go, false);
                }
            }
        };
        recycleview.setAdapter(renewAdapter);

        tv_name.setText(roomName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so the pending list comes from the server again after returning
        // from payment.
        loadRentData();
    }

    private void loadRentData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", CryptoUtils.getCurrentUser().getData().getUserId());
        params.put("roomId", roomId);
        params.put("type", "1");

        httpClient.request("http://api.rental.example:8090/je/app/appNewRenewQuery", params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                RentConfirmBtmBean rentConfirmBean = GsonUtils.fromJson(response, RentConfirmBtmBean.class);
                List<RentConfirmBtmBean.DataBeanX> data = rentConfirmBean.getData();
                // The list is replaced rather than appended to, so repeated resumes don't
                // duplicate bills.
                rentList.clear();
                rentList.addAll(data);

                renewAdapter.notifyDataSetChanged();

                // expand the first bill
                for (int i = 0; i < rentList.size(); i++) {
                    RentConfirmBtmBean.DataBeanX dataBean = rentList.get(i);
                    // Only index 0 is opened; other beans keep the flag they were parsed with.
                    if (i == 0)
                        dataBean.setOpen(true);
                }
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });

    }


    /**
     * Passed to SignPayActivity when the first bill's pay button is tapped.
     */
    public void setLeaseId(String leaseId) {
        this.leaseId = leaseId;
    }

    /**
     * Sent as roomId in each pending-bill request.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Both names are stored together; roomName fills the header in initView, and both go to the
     * payment screen.
     */
    public void setStoreAndRoomName(String storeName, String roomName) {
        this.storeName = storeName;
        this.roomName = roomName;
    }
}
