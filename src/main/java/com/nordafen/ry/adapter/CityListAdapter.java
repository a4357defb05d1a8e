/*
 * Shows each area from a city picker list as one item_city row, with the area's name as its only
 * text.
 */
package com.nordafen.ry.adapter;

import cn.com.crtamg.www.rongyu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.model.CityPickerBean;

public class CityListAdapter extends BaseQuickAdapter<CityPickerBean.AreasBean, BaseViewHolder> {

    public CityListAdapter() {
        super(R.layout.item_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityPickerBean.AreasBean item) {

        helper.setText(R.id.tv_city, item.getName());
    }
}
