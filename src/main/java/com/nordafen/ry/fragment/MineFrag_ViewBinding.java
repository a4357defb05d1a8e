/*
 * Connects MineFrag's annotated fields and its onViewClicked handler to the views of an inflated
 * layout, in the ButterKnife binding pattern. The constructor looks up each view in source by id
 * and stores it into the fragment. For the twelve clickable views it also keeps a private
 * reference and installs a listener that forwards to onViewClicked. unbind reverses this: it nulls
 * the fragment's fields, detaches the listeners through the kept references and drops the target,
 * after which a second unbind throws.
 */
package com.nordafen.ry.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

/**
 * The type parameter lets one binding serve MineFrag and its subclasses, since every field and
 * method is reached through target.
 */
public class MineFrag_ViewBinding<T extends MineFrag> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    protected T target;

    /**
     * These private view fields exist only so unbind can remove click listeners. unbind nulls the
     * fragment's own fields first, so those fields can no longer be used to reach the views.
     */
    private View viewTvName;

    private View viewLlFoot;

    private View viewLlCollect;

    private View viewLlSee;

    private View viewLlOrder;

    private View viewLlInfo;

    private View viewLlAbout;

    private View viewTvExit;

    private View viewTvAgreement;

    private View viewTvPrivilege;

    private View viewIvMsg;

    private View viewRlMsg;

    /**
     * Every lookup is required: a missing id, or a view of another class, makes Utils throw with
     * the quoted description. That description names the field and, for clickable views, the
     * handler method too.
     */
    public MineFrag_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once without a type, cast for the
        // fragment field, kept in a private field and then given its listener.
        View view;
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewTvName = view;
        // DebouncingOnClickListener calls doClick but drops a click that arrives before the
        // previous one has been released on the main thread. That suppression is shared by all
        // bound views, so a quick double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        // Display-only views use findRequiredViewAsType, which looks up and casts in one step and
        // keeps no extra reference, because there is no listener to remove later.
        target.tvFoot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'tvFoot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_foot, "field 'llFoot' and method 'onViewClicked'");
        target.llFoot = Utils.castView(view, R.id.ll_foot, "field 'llFoot'", LinearLayout.class);
        viewLlFoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        viewLlCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_see, "field 'llSee' and method 'onViewClicked'");
        target.llSee = Utils.castView(view, R.id.ll_see, "field 'llSee'", LinearLayout.class);
        viewLlSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
        target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
        viewLlOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
        target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        viewLlInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
        target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
        viewLlAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
        target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
        viewTvExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_privilege, "field 'tvPrivilege' and method 'onViewClicked'");
        target.tvPrivilege = Utils.castView(view, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
        viewTvPrivilege = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
        target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        viewIvMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rl_msg' and method 'onViewClicked'");
        target.rl_msg = Utils.castView(view, R.id.rl_msg, "field 'rl_msg'", RelativeLayout.class);
        viewRlMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    }

    /**
     * Call at most once per binding. The target is copied to a local first so that the check and
     * the field clearing use the same reference.
     */
    public void unbind() {
        MineFrag target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields stops it from holding on to the view tree after that tree
        // is gone.
        target.recycleview = null;
        target.llTitle = null;
        target.tvName = null;
        target.tvFoot = null;
        target.llFoot = null;
        target.tvCollect = null;
        target.llCollect = null;
        target.tvSee = null;
        target.llSee = null;
        target.tvOrder = null;
        target.llOrder = null;
        target.llInfo = null;
        target.llAbout = null;
        target.tvExit = null;
        target.tvAgreement = null;
        target.tvPrivilege = null;
        target.llBtm = null;
        target.ivMsg = null;
        target.rl_msg = null;
        target.tvMsg = null;

        // Each listener captures target, so removing it cuts the link from the view back to the
        // fragment before the reference itself is dropped.
        viewTvName.setOnClickListener(null);
        viewTvName = null;
        viewLlFoot.setOnClickListener(null);
        viewLlFoot = null;
        viewLlCollect.setOnClickListener(null);
        viewLlCollect = null;
        viewLlSee.setOnClickListener(null);
        viewLlSee = null;
        viewLlOrder.setOnClickListener(null);
        viewLlOrder = null;
        viewLlInfo.setOnClickListener(null);
        viewLlInfo = null;
        viewLlAbout.setOnClickListener(null);
        viewLlAbout = null;
        viewTvExit.setOnClickListener(null);
        viewTvExit = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewTvPrivilege.setOnClickListener(null);
        viewTvPrivilege = null;
        viewIvMsg.setOnClickListener(null);
        viewIvMsg = null;
        viewRlMsg.setOnClickListener(null);
        viewRlMsg = null;

        // Cleared last, which marks the binding as used up for the check at the top of unbind.
        this.target = null;
    }
}
