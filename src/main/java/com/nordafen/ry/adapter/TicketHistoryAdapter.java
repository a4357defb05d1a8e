package com.nordafen.ry.adapter;

import cn.com.crtamg.www.rongyu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.model.TicketHistoryListBean;

/**
 * Invoices asked for: the title (个人 or the company), the total, when it was asked and its state.
 */
public class TicketHistoryAdapter extends BaseQuickAdapter<TicketHistoryListBean.DataBean, BaseViewHolder> {

    public TicketHistoryAdapter() {
        super(R.layout.item_ticket_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketHistoryListBean.DataBean item) {
        TicketHistoryListBean.ValuesBean values = item.getValues();
        // YHFP_TTLX "1" is a personal invoice, as in TicketDetailActivity.
        helper.setText(R.id.tv_name, "1".equals(values.getYHFP_TTLX()) ? "个人" : values.getYHFP_GSMC());
        helper.setText(R.id.tv_amount, "¥" + values.getYHFP_ZJE());
        helper.setText(R.id.tv_time, values.getSY_CREATETIME());
        helper.setText(R.id.tv_status, values.getYHFP_ZT());
    }
}
