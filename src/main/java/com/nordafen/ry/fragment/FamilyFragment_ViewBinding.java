/*
 * Connects FamilyFragment's layout to its fields and click handler. The constructor finds eleven
 * views for fields, of which tv_name also gets a click listener, and binds eight more views for
 * clicks only, and every listener forwards to onViewClicked. Each clicked view is kept in its own
 * field here, because the fragment holds no reference to the click-only views and unbind needs
 * them to remove the listeners. unbind must come after the constructor and run only once, since a
 * second call finds target null and throws.
 */
package com.nordafen.ry.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null and treats that as the sign that the bindings are
     * gone.
     */
    private FamilyFragment target;

    /**
     * There is one field per clickable view, held only so that unbind can call
     * setOnClickListener(null) on it.
     */
    private View viewComplainRl;
    private View viewContactRl;
    private View viewEvaluateRl;
    private View viewHydropowerRl;
    private View viewLlTitle1;
    private View viewTvName;
    private View viewLockRl;
    private View viewMaintainRl;
    private View viewRepairRl;

    public FamilyFragment_ViewBinding(final FamilyFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, if source has no view with that id
        // or the view is of another class. The first such failure stops binding and leaves the
        // later fields unset.
        target.bxIv = Utils.findRequiredViewAsType(source, R.id.bx_iv, "field 'bxIv'", ImageView.class);
        target.htIv = Utils.findRequiredViewAsType(source, R.id.ht_iv, "field 'htIv'", ImageView.class);
        target.pjIv = Utils.findRequiredViewAsType(source, R.id.pj_iv, "field 'pjIv'", ImageView.class);
        target.tsIv = Utils.findRequiredViewAsType(source, R.id.ts_iv, "field 'tsIv'", ImageView.class);
        target.msIv = Utils.findRequiredViewAsType(source, R.id.ms_iv, "field 'msIv'", ImageView.class);
        target.sdIv = Utils.findRequiredViewAsType(source, R.id.sd_iv, "field 'sdIv'", ImageView.class);
        target.jfIv = Utils.findRequiredViewAsType(source, R.id.jf_iv, "field 'jfIv'", ImageView.class);
        target.catTipsIv = Utils.findRequiredViewAsType(source, R.id.cat_tips_iv, "field 'catTipsIv'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        // tv_name is both a field and a click target: it is found once as a View, cast into
        // tvName, and the same View is saved in viewTvName.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewTvName = view;
        // DebouncingOnClickListener is ButterKnife's listener that drops clicks arriving before
        // the previous click has been fully handled on the main thread, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // From here on, the views are bound for clicks only, so none of them is written into the
        // fragment.
        view = Utils.findRequiredView(source, R.id.complain_rl, "method 'onViewClicked'");
        viewComplainRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_rl, "method 'onViewClicked'");
        viewContactRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.evaluate_rl, "method 'onViewClicked'");
        viewEvaluateRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hydropower_rl, "method 'onViewClicked'");
        viewHydropowerRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_title1 is a separate id from ll_title above: llTitle is only a field, while ll_title1
        // only takes clicks.
        view = Utils.findRequiredView(source, R.id.ll_title1, "method 'onViewClicked'");
        viewLlTitle1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lock_rl, "method 'onViewClicked'");
        viewLockRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.maintain_rl, "method 'onViewClicked'");
        viewMaintainRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.repair_rl, "method 'onViewClicked'");
        viewRepairRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyFragment target = this.target;
        // The null check makes a repeated unbind fail at once instead of dereferencing the click
        // views that are nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from keeping these views once the layout they came
        // from is gone.
        target.bxIv = null;
        target.htIv = null;
        target.pjIv = null;
        target.tsIv = null;
        target.msIv = null;
        target.sdIv = null;
        target.jfIv = null;
        target.catTipsIv = null;
        target.llTitle = null;
        target.tvName = null;
        target.refreshLayout = null;

        // Each listener's anonymous class holds target, so removing it cuts the link from the view
        // back to the fragment before the view field is cleared.
        viewComplainRl.setOnClickListener(null);
        viewComplainRl = null;
        viewContactRl.setOnClickListener(null);
        viewContactRl = null;
        viewEvaluateRl.setOnClickListener(null);
        viewEvaluateRl = null;
        viewHydropowerRl.setOnClickListener(null);
        viewHydropowerRl = null;
        viewLlTitle1.setOnClickListener(null);
        viewLlTitle1 = null;
        viewTvName.setOnClickListener(null);
        viewTvName = null;
        viewLockRl.setOnClickListener(null);
        viewLockRl = null;
        viewMaintainRl.setOnClickListener(null);
        viewMaintainRl = null;
        viewRepairRl.setOnClickListener(null);
        viewRepairRl = null;
    }
}
