/*
 * Connects OrderListActivity's annotated fields and its back-button handler to views in the
 * inflated layout, and undoes that in unbind. The constructor looks up each required id, assigns
 * four fields and attaches a click listener to back_iv; unbind then nulls those fields and
 * detaches the listener.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    /**
     * Kept only so that unbind can remove the listener set on it.
     */
    private View backIvView;

    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.footerView = Utils.findRequiredView(source, R.id.footer_view, "field 'footerView'");
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // A second call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.footerView = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
