/*
 * Shows in a list the order rows that belong to one invoice. start takes the invoice detail bean
 * and sends only its list of orders as a Serializable extra. initView reads that list back and
 * hands it to an OrderAdapter, which fills each item_ticket_list row from the row's values.
 * Nothing is fetched from the network here.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.model.TicketDetailListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the orders that one invoice covers, as TicketDetailActivity loaded them.
 */
public class TicketDetailOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static void start(Context context, TicketDetailListBean detailListBean) {
        Intent intent = new Intent(context, TicketDetailOrderActivity.class);
        // DataBean is Serializable, the bean around it is not, so the list goes alone.
        intent.putExtra("data", new ArrayList<>(detailListBean.getData()));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_detail_order;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("订单详情");
        // The extra holds the ArrayList that start put in, so the unchecked cast to a list of
        // DataBean matches what was sent.
        List<TicketDetailListBean.DataBean> orders = (List<TicketDetailListBean.DataBean>) getIntent().getSerializableExtra("data");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        OrderAdapter adapter = new OrderAdapter();
        recyclerView.setAdapter(adapter);
        // setNewData makes orders the adapter's data and redraws the list.
        adapter.setNewData(orders);
    }

    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        onBackPressed();
    }

    /**
     * Binds one DataBean per row, and all of the text comes from its ValuesBean.
     */
    private class OrderAdapter extends BaseQuickAdapter<TicketDetailListBean.DataBean, BaseViewHolder> {
        OrderAdapter() {
            super(R.layout.item_ticket_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketDetailListBean.DataBean item) {
            TicketDetailListBean.ValuesBean values = item.getValues();
            // The rows of TicketAdapter, without its selection mark.
            helper.setGone(R.id.iv_select, false);
            // The two name parts are joined with nothing between them; for example, "X" and "101"
            // give "X101".
            helper.setText(R.id.tv_name, values.getYHFPXQ_MDMC() + values.getYHFPXQ_FJMC());
            helper.setText(R.id.tv_amount, values.getYHFPXQ_JE());
            helper.setText(R.id.tv_start_time, values.getYHFPXQ_KSRQ());
            helper.setText(R.id.tv_end_time, values.getYHFPXQ_JSRQ());
            // YHFPXQ_LX picks the fee label: "1" gives 房费, "2" gives 水费, and any other value, null
            // included, gives 其他费用. The constant-first equals keeps a null value from throwing.
            if ("1".equals(values.getYHFPXQ_LX())) {
                helper.setText(R.id.tv_checkType, "房费");
            } else if ("2".equals(values.getYHFPXQ_LX())) {
                helper.setText(R.id.tv_checkType, "水费");
            } else {
                helper.setText(R.id.tv_checkType, "其他费用");
            }
        }
    }
}
