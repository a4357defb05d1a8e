/*
 * Binds the evaluation-editing screen's layout to its activity. The constructor looks up the
 * title, four rating bars, four label texts and the remark input, stores them in the activity's
 * fields, and routes clicks on back and OK to the activity's onViewClicked. unbind reverses this
 * and may run only once; afterwards the activity's fields are null, so code that touches them
 * after unbind will fail.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.nordafen.ry.widget.RatingBar;

public class EvaluateEditActivity_ViewBinding implements Unbinder {
    private EvaluateEditActivity target;

    /**
     * Kept so unbind can detach the click listeners; these two views are not stored in the
     * activity.
     */
    private View backView;
    private View okView;

    public EvaluateEditActivity_ViewBinding(final EvaluateEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, so the layout must contain every one of these ids.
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
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on back or OK reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both views share one handler, and the activity tells them apart by v's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a second call finds null and throws instead
        // of running twice.
        EvaluateEditActivity target = this.target;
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

        // Removing the listeners stops the views from holding the anonymous listeners, which refer
        // to the activity.
        backView.setOnClickListener(null);
        backView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
