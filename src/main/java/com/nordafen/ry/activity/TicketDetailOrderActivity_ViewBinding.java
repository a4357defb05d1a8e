/*
 * The constructor must find each id in source or it throws with the quoted field name. unbind
 * reverses the work, nulling the two fields and removing back_iv's listener. A second unbind
 * throws because target is already null.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

/**
 * Binds TicketDetailOrderActivity's title and list, and routes back_iv to onViewClicked. unbind()
 * clears them.
 */
public class TicketDetailOrderActivity_ViewBinding implements Unbinder {
    private TicketDetailOrderActivity target;

    private View backView;

    public TicketDetailOrderActivity_ViewBinding(final TicketDetailOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // back_iv is bound only for its click, so the view is kept in backView rather than in an
        // activity field.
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
        TicketDetailOrderActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
