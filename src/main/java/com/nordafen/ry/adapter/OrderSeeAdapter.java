/*
 * Binds appointment rows with store plus room name, monthly price, address and picture, and labels
 * every row from one adapter-wide status.
 */
package com.nordafen.ry.adapter;

import android.widget.ImageView;

import cn.com.crtamg.www.rongyu.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.model.OrderSeeList;

public class OrderSeeAdapter extends BaseQuickAdapter<OrderSeeList.DataBean, BaseViewHolder> {

    /**
     * Set through setStatus and read on each bind. Only "1" gives "预约成功"; anything else, null
     * included, gives "约看成功". Rows already on screen keep their old label until they are rebound.
     */
    private String status;

    public OrderSeeAdapter(){
        super(R.layout.item_ordersee_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSeeList.DataBean item) {
        helper.setText(R.id.tv_name,item.getStoreName()+item.getRoomName());
        helper.setText(R.id.tv_price,"¥"+item.getPrice()+"元/月");
        helper.setText(R.id.tv_address,item.getStoreAddress());

        ImageView iv = helper.getView(R.id.iv_pic);
        Glide.with(mContext).load("https://api.rentals.example/"+item.getDoorModeUrl()).into(iv);

        if("1".equals(status)){
            helper.setText(R.id.tv_status,"预约成功");
        }else{
            helper.setText(R.id.tv_status,"约看成功");
        }
    }

    public void setStatus(String status){
        this.status = status;
    }
}
