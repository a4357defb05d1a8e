/*
 * Shows invoice-detail rows with combined names, amount, start and end dates, a fee-type label and
 * a selection tick taken from each item's isSelect flag.
 */
package com.nordafen.ry.adapter;

import cn.com.crtamg.www.rongyu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.model.TicketList;

public class TicketAdapter extends BaseQuickAdapter<TicketList.DataBean, BaseViewHolder> {

    public TicketAdapter(){
        super(R.layout.item_ticket_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketList.DataBean item) {
        helper.setText(R.id.tv_name,item.getYHFPXQ_MDMC() + item.getYHFPXQ_FJMC());
        // Concatenating with "" makes a String, so the text overload of setText is used whatever
        // type the getter returns.
        helper.setText(R.id.tv_amount,item.getYHFPXQ_JE()+"");
        helper.setText(R.id.tv_start_time,item.getYHFPXQ_KSRQ());
        helper.setText(R.id.tv_end_time,item.getYHFPXQ_JSRQ());
        if("1".equals(item.getYHFPXQ_LX())){//类型：1房费，2水费，其余为其他费用
            helper.setText(R.id.tv_checkType,"房费");
        }else if("2".equals(item.getYHFPXQ_LX())){
            helper.setText(R.id.tv_checkType,"水费");
        }else{
            helper.setText(R.id.tv_checkType,"其他费用");
        }

        // Selection lives on the item, not the view, so the icon is reset on every bind. Code that
        // toggles isSelect must rebind the row for the tick to change.
        if(item.isSelect()){
            helper.setImageResource(R.id.iv_select,R.drawable.agree_active);
        }else{
            helper.setImageResource(R.id.iv_select,R.drawable.agree_normal);
        }
    }
}
