/*
 * Fills home-page room rows with a Glide-loaded icon, a VR badge, name, bearing, area range and a
 * price formatted by TextFormatter.
 */
package com.nordafen.ry.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.crtamg.www.rongyu.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.model.HomeList;

public class RoomsAdapter extends BaseQuickAdapter<HomeList.DataBean.DoorBean, BaseViewHolder> {

    public RoomsAdapter() {
        super(R.layout.item_home_rooms);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeList.DataBean.DoorBean item) {
        ImageView iv = helper.getView(R.id.iv);

        Glide.with(mContext)
                .load("https://api.rentals.example/" + item.getIco())
                .into(iv);

        // setGone's flag means visible, so the VR badge shows only when vrUrl is neither null nor
        // empty. Both branches set it on every bind, so recycled rows don't keep a stale badge.
        if (TextUtils.isEmpty(item.getVrUrl())) {
            helper.setGone(R.id.iv_vr, false);
        } else {
            helper.setGone(R.id.iv_vr, true);
        }

        helper.setText(R.id.roomName_tv, item.getName());
        helper.setText(R.id.bearing_tv, "朝" + item.getBearing());
        // For example, areas 30 and 45 show as "30-45m²".
        helper.setText(R.id.tv_area,item.getMinArea()+"-"+item.getMaxArea()+"m²");
        helper.setText(R.id.price_tv, TextFormatter.formatNumber(item.getMinPrice()));
    }
}
