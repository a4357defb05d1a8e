/*
 * Lists evaluation entries with store name plus room name, a date range and a state, and turns a
 * second label into an action. When the state equals "待评价", the label text and the tap both lead
 * to EvaluateEditActivity. Any other state, null included, leads to EvaluateInfoActivity. Both
 * screens get the entry's evaluate id.
 */
package com.nordafen.ry.adapter;

import android.view.View;

import cn.com.crtamg.www.rongyu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.activity.EvaluateEditActivity;
import com.nordafen.ry.activity.EvaluateInfoActivity;
import com.nordafen.ry.model.EvaluateListBean;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateListBean.EvaluateListData, BaseViewHolder> {

    public EvaluateAdapter(){
        super(R.layout.item_evaluate);
    }


    @Override
    protected void convert(BaseViewHolder helper, EvaluateListBean.EvaluateListData item) {
            helper.setText(R.id.roomName_tv,item.getStoreName()+item.getRoomName());
            helper.setText(R.id.data_tv,item.getStartDate()+" 至 "+item.getEndDate());
            String status = item.getState();
            helper.setText(R.id.status_tv,status);
            if("待评价".equals(status)){
                helper.setText(R.id.status_tv1,"立即评价");
            }else{
                helper.setText(R.id.status_tv1,"查看评价");
            }

        // The status passed here is the same value that chose the label text above, so a row's
        // label and its destination always agree.
        helper.getView(R.id.status_tv1).setOnClickListener(v -> {
            openEvaluateDetail(status, item, v);
        });
    }

    private void openEvaluateDetail(String status, EvaluateListBean.EvaluateListData item, View v) {
        if("待评价".equals(status)){
            EvaluateEditActivity.start(mContext, item.getEvaluateId());
            //去评价
        }else{
            EvaluateInfoActivity.start(mContext, item.getEvaluateId());
        }
    }
}
