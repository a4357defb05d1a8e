/*
 * Builds a pop-up that shows a rent refund's details from one DrawbackDetail.DataBean. The
 * constructor inflates the layout, fills every text field and attaches a list adapter for the
 * itemised entries. BaseDialog later calls onCreateView to get that view back, sized and animated.
 * The only click listener is on the close label, and it dismisses the dialog.
 */
package com.nordafen.ry.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.crtamg.www.rongyu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordafen.ry.model.DrawbackDetail;

import com.flyco.dialog.widget.base.BaseDialog;

public class RentDetailDialog extends BaseDialog<RentDetailDialog> implements View.OnClickListener {
    /**
     * Inflated once in the constructor and filled there, so onCreateView only styles and returns
     * it.
     */
    private View contentView;
    private Context context;

    public RentDetailDialog(Context context, DrawbackDetail.DataBean detailBean) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_drawback_detail, null);


        TextView tvClose = contentView.findViewById(R.id.tv_close);
        TextView tvDate = contentView.findViewById(R.id.tv_date);
        TextView tvTotal = contentView.findViewById(R.id.tv_total);
        TextView tvAccount = contentView.findViewById(R.id.tv_account);
        TextView tvBankNum = contentView.findViewById(R.id.tv_bank_num);
        TextView tvBankName = contentView.findViewById(R.id.tv_bank_name);
        TextView tvCity = contentView.findViewById(R.id.tv_city);
        TextView tvSubbranch = contentView.findViewById(R.id.tv_subbranch);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycleview);
        tvClose.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // Each list row comes from the bean's detailed entries and the item_drawback_detail
        // layout; convert picks the row text by the entry's style.
        recyclerView.setAdapter(new BaseQuickAdapter<DrawbackDetail.DataBean.DetailedBean, BaseViewHolder>(R.layout.item_drawback_detail, detailBean.getDetailed()) {

            @Override
            protected void convert(BaseViewHolder helper, final DrawbackDetail.DataBean.DetailedBean item) {
                String style = item.getStyle();
                // A 押金 (deposit) entry shows a plain price with no date range.
                if ("押金".equals(style)) {
                    helper.setText(R.id.tv, style + ":" + item.getPrice() + "元");
                } else if (style.contains("费")) {
                    if (style.equals("其他扣费")) {
                        helper.setText(R.id.tv, style + ":-" + item.getPrice() + "元" + "(" + item.getNote() + ")");

                    } else {
                        helper.setText(R.id.tv, style + ":-" + item.getPrice() + "元" + "(" + item.getStartDate() + "至" + item.getEndDate() + ")");

                    }

                } else if (style.equals("房租")) {
                    helper.setText(R.id.tv, style + ":" + item.getPrice() + "元" + "(" + item.getStartDate() + "至" + item.getEndDate() + ")");
                }
            }
        });

        tvDate.setText("退租日期:" + detailBean.getRefundDate());
        tvTotal.setText("退租总额:" + detailBean.getRefundPrice() + "元");
        tvAccount.setText("账号名称:" + detailBean.getCollectionName());
        // Mask the card number, keeping only the first and last four digits
        String bankCode = detailBean.getCollectionCode();
        // Digits to hide are everything except the first four and the last four; for a
        // 16-character code this gives 8 stars, so the result is the first four, eight stars, then
        // the last four.
        int starCount = (bankCode.length()) - 8;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < starCount; i++) {
            stringBuilder.append("*");
        }
        String maskedCode = bankCode.substring(0, 4) + stringBuilder.toString() + bankCode.substring(bankCode.length()-4, bankCode.length());
        tvBankNum.setText("银行卡号:" + maskedCode);
        tvBankName.setText("银行名称:" + detailBean.getBankName());
        tvCity.setText("所属城市:" + detailBean.getBankCity());
        tvSubbranch.setText("支行信息:" + detailBean.getBankInformation());

    }

    @Override
    public View onCreateView() {
        // Called by BaseDialog when the dialog is built: the width is 85% of the base width, with
        // a 300 ms bounce-in entry animation.
        widthScale(0.85f);
        com.flyco.animation.BaseAnimatorSet animation = new com.flyco.animation.BounceEnter.BounceEnter();
        animation.duration(300L);
        showAnim(animation);

        // White background with 5 dp rounded corners, applied to the inflated root view.
        contentView.setBackgroundDrawable(com.flyco.dialog.utils.CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5f)));
        return contentView;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Only the close label registers this listener, so any click here closes the dialog.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }
}
