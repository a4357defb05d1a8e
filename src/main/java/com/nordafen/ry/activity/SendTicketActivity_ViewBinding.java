/*
 * Binds a SendTicketActivity's layout to its annotated fields and its onViewClicked handler. The
 * constructor looks up each required view by id, casts it to the field's type, and attaches
 * debounced click listeners to the type row, back view and commit view. It keeps those three views
 * so that unbind can detach them. unbind may run only once; it nulls every field it set and
 * removes the three listeners.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class SendTicketActivity_ViewBinding implements Unbinder {
    private SendTicketActivity target;

    private View typeView;
    private View backView;
    private View commitView;

    public SendTicketActivity_ViewBinding(final SendTicketActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another class;
        // the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // rl_type is both a field and a click source: it is looked up once, cast for the field,
        // and the same view receives the listener.
        view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
        target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
        typeView = view;
        // Routes clicks on the type row through the debounced listener to onViewClicked, which
        // opens the type dropdown.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.llIsCorporation = Utils.findRequiredViewAsType(source, R.id.ll_isCorporation, "field 'llIsCorporation'", LinearLayout.class);
        target.edCompanyTitle = Utils.findRequiredViewAsType(source, R.id.ed_CompanyTitle, "field 'edCompanyTitle'", AppCompatEditText.class);
        target.edCompanyNumber = Utils.findRequiredViewAsType(source, R.id.ed_CompanyNumber, "field 'edCompanyNumber'", AppCompatEditText.class);
        target.edCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ed_CompanyAddress, "field 'edCompanyAddress'", AppCompatEditText.class);
        target.edCompanyTelephone = Utils.findRequiredViewAsType(source, R.id.ed_CompanyTelephone, "field 'edCompanyTelephone'", AppCompatEditText.class);
        target.edCompanyBank = Utils.findRequiredViewAsType(source, R.id.ed_CompanyBank, "field 'edCompanyBank'", AppCompatEditText.class);
        target.edCompanyBankAccount = Utils.findRequiredViewAsType(source, R.id.ed_CompanyBankAccount, "field 'edCompanyBankAccount'", AppCompatEditText.class);
        target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", AppCompatEditText.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", AppCompatEditText.class);
        // back_iv and tv_commit have no activity field and are reached only through these
        // listeners; onViewClicked tells all three apart by id.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SendTicketActivity target = this.target;
        // A second unbind call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rlType = null;
        target.tvType = null;
        target.llIsCorporation = null;
        target.edCompanyTitle = null;
        target.edCompanyNumber = null;
        target.edCompanyAddress = null;
        target.edCompanyTelephone = null;
        target.edCompanyBank = null;
        target.edCompanyBankAccount = null;
        target.edRemark = null;
        target.tvAccount = null;
        target.edEmail = null;

        // Listeners are detached so the views stop calling into the activity after its fields are
        // cleared.
        typeView.setOnClickListener(null);
        typeView = null;
        backView.setOnClickListener(null);
        backView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
