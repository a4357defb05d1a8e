/*
 * Connects the TicketDetailActivity layout to its fields. The constructor looks up each required
 * view in source, writes it into the activity, and attaches click listeners to rl_examine and
 * back_iv that both call onViewClicked. The two clickable views are also kept here so that unbind
 * can detach their listeners. unbind is meant to run once: afterwards the activity's view fields
 * are null and a further call throws.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

/**
 * Binds TicketDetailActivity's invoice fields and its back and rl_examine clicks. unbind() clears
 * them.
 */
public class TicketDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private TicketDetailActivity target;

    /**
     * Held only so unbind can remove the listener that was set on it.
     */
    private View examineView;
    private View backView;

    public TicketDetailActivity_ViewBinding(final TicketDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field when the layout lacks
        // the id or the view has another type, so a layout change surfaces at bind time rather
        // than as a null field later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_ticketNum, "field 'tvTicketNum'", TextView.class);
        // rl_examine is both a field and a click target, so it is found once as a plain View, then
        // cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.rl_examine, "field 'rlExamine' and method 'onViewClicked'");
        target.rlExamine = Utils.castView(view, R.id.rl_examine, "field 'rlExamine'", RelativeLayout.class);
        examineView = view;
        // The listener captures the final target parameter rather than the field, so it still
        // reaches the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.llIsCorporation = Utils.findRequiredViewAsType(source, R.id.ll_isCorporation, "field 'llIsCorporation'", LinearLayout.class);
        target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_CompanyTitle, "field 'tvCompanyTitle'", TextView.class);
        target.tvCompanyNumber = Utils.findRequiredViewAsType(source, R.id.tv_CompanyNumber, "field 'tvCompanyNumber'", TextView.class);
        target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_CompanyAddress, "field 'tvCompanyAddress'", TextView.class);
        target.tvCompanyTelephone = Utils.findRequiredViewAsType(source, R.id.tv_CompanyTelephone, "field 'tvCompanyTelephone'", TextView.class);
        target.tvCompanyBank = Utils.findRequiredViewAsType(source, R.id.tv_CompanyBank, "field 'tvCompanyBank'", TextView.class);
        target.tvCompanyBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_CompanyBankAccount, "field 'tvCompanyBankAccount'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
        // back_iv has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TicketDetailActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on views that were
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTicketNum = null;
        target.rlExamine = null;
        target.tvType = null;
        target.llIsCorporation = null;
        target.tvCompanyTitle = null;
        target.tvCompanyNumber = null;
        target.tvCompanyAddress = null;
        target.tvCompanyTelephone = null;
        target.tvCompanyBank = null;
        target.tvCompanyBankAccount = null;
        target.tvAccount = null;
        target.tvRemark = null;
        target.tvEmail = null;
        target.tvCreateTime = null;

        // Each anonymous listener holds the activity, so removing it cuts the link from these
        // views back to the activity.
        examineView.setOnClickListener(null);
        examineView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
