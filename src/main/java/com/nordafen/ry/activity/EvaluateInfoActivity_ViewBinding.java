/*
 * Binds the evaluation-detail screen to its activity. The constructor looks up thirteen views and
 * writes them into the activity's fields, including the remark text, its row and the OK view that
 * the activity fills or hides. It also routes clicks on back to onViewClicked. unbind clears those
 * fields and the listener and can run only once per binding.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.nordafen.ry.widget.RatingBar;

public class EvaluateInfoActivity_ViewBinding implements Unbinder {
    private EvaluateInfoActivity target;

    /**
     * Only back gets a listener, so this is the only view kept for detaching in unbind.
     */
    private View backView;

    public EvaluateInfoActivity_ViewBinding(final EvaluateInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or has another type, so the
        // shared edit layout must also contain remark_tv and remark_rl.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBar.class);
        target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", RatingBar.class);
        target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3, "field 'ratingBar3'", RatingBar.class);
        target.ratingBar4 = Utils.findRequiredViewAsType(source, R.id.ratingBar4, "field 'ratingBar4'", RatingBar.class);
        target.barTv1 = Utils.findRequiredViewAsType(source, R.id.bar_tv1, "field 'barTv1'", TextView.class);
        target.barTv2 = Utils.findRequiredViewAsType(source, R.id.bar_tv2, "field 'barTv2'", TextView.class);
        target.barTv3 = Utils.findRequiredViewAsType(source, R.id.bar_tv3, "field 'barTv3'", TextView.class);
        target.barTv4 = Utils.findRequiredViewAsType(source, R.id.bar_tv4, "field 'barTv4'", TextView.class);
        target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
        target.remarkRl = Utils.findRequiredViewAsType(source, R.id.remark_rl, "field 'remarkRl'", RelativeLayout.class);
        // tv_ok is bound only as a field so the activity can hide it; taps on it reach no handler.
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        // Debouncing drops a repeat tap made before the first is handled, so back is not pressed
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is nulled first, so a second unbind throws "Bindings already cleared." rather
        // than clearing twice.
        EvaluateInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ratingBar1 = null;
        target.ratingBar2 = null;
        target.ratingBar3 = null;
        target.ratingBar4 = null;
        target.barTv1 = null;
        target.barTv2 = null;
        target.barTv3 = null;
        target.barTv4 = null;
        target.remarkEt = null;
        target.remarkTv = null;
        target.remarkRl = null;
        target.tvOk = null;

        // Removing the listener stops the back view from keeping a reference to the unbound
        // activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
