/*
 * Binds order rows with name plus room, monthly price, address and a Glide-loaded picture, and
 * maps the payType code to a status label and background. A tap on a row opens one of two screens,
 * chosen by the order's reservation code. That screen is passed the ids it needs as intent extras.
 */
package com.nordafen.ry.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.crtamg.www.rongyu.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.activity.OrderDetailActivity;
import com.nordafen.ry.activity.RentConfirmActivity;
import com.nordafen.ry.model.OrderList;

public class OrderListAdapter extends BaseQuickAdapter<OrderList.DataBean, BaseViewHolder> {

    public OrderListAdapter(){
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderList.DataBean item) {
        helper.setText(R.id.tv_name,item.getName()+item.getRoomName());
        // For example, a min price of 2000 shows as "¥2000元/月".
        helper.setText(R.id.tv_price,"¥"+item.getMinPrice()+"元/月");
        helper.setText(R.id.tv_address,item.getAddress());

        ImageView iv = helper.getView(R.id.iv_pic);
        Glide.with(mContext).load("https://api.rentals.example/"+item.getIcon()).into(iv);

        String payType = item.getPayType();

        TextView tvStatus = helper.getView(R.id.tv_status);
        // Codes "1" and "3" get the status2 background and codes "2" and "4" get status1. For
        // example, "3" shows "待签约" on status2. Any other code yields an empty label and sets no
        // background.
        switch (payType){
            case "1":
                tvStatus.setBackgroundResource(R.drawable.ic_contract_status2);
                payType = "待支付";
                break;
            case "2":
                tvStatus.setBackgroundResource(R.drawable.ic_contract_status1);
                payType = "已支付";
                break;
            case "3":
                tvStatus.setBackgroundResource(R.drawable.ic_contract_status2);
                payType = "待签约";
                break;
            case "4":
                tvStatus.setBackgroundResource(R.drawable.ic_contract_status1);
                payType = "签约完成";
                break;
            default:
                payType = "";
                break;
        }

        helper.setText(R.id.tv_status,payType);
        helper.itemView.setOnClickListener(v -> {
            openOrderDetail(item, v);
        });
    }

    private void openOrderDetail(OrderList.DataBean item, View v) {
        Intent intent ;
        // Only the exact code "DQY" goes to RentConfirmActivity, with leaseId, storename and
        // roomname. Every other code goes to OrderDetailActivity, with storeId and reservationId.
        // These extra keys must match the ones the target activities read.
        if(item.getReservationCode().equals("DQY")){
            intent = new Intent(mContext, RentConfirmActivity.class);
            intent.putExtra("leaseId",item.getLeaseId());
            intent.putExtra("storename",item.getName());
            intent.putExtra("roomname",item.getRoomName());

        }else {
            intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("storeId",item.getStoreId());
            intent.putExtra("reservationId",item.getReservationId());
        }
        mContext.startActivity(intent);
    }
}
