/*
 * Connects RentConfirmActivity's annotated fields and click handler to the views in its layout,
 * and undoes that link on unbind. The constructor looks up each required view by id, assigns the
 * five view fields, and wires back_iv and tv_go to onViewClicked through debouncing listeners;
 * unbind clears the same fields and listeners.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class RentConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private RentConfirmActivity target;
    private View viewBack;
    private View viewGo;

    public RentConfirmActivity_ViewBinding(RentConfirmActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
        // layout or the view has a different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener ignores a tap that arrives while an earlier one is still being
        // handled, so a quick double tap opens the next screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
        viewGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RentConfirmActivity target = this.target;
        // A second unbind throws instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.recycleView = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewGo.setOnClickListener(null);
        viewGo = null;
    }
}
