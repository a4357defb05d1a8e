/*
 * Binds the title, list and refresh layout of DoorMoreActivity onto its fields and sends
 * back-button clicks, through a debouncing listener, to onViewClicked. unbind() nulls those fields
 * and detaches the back listener, and a second call throws. After unbind the activity's
 * refreshLayout is null, which its request callbacks check before using it.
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

public class DoorMoreActivity_ViewBinding implements Unbinder {
    private DoorMoreActivity target;
    private View viewBack;

    public DoorMoreActivity_ViewBinding(final DoorMoreActivity doorMoreActivity, View view) {
        this.target = doorMoreActivity;
        doorMoreActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        doorMoreActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        doorMoreActivity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The back button has no activity field, so this binding keeps it in order to remove its
        // listener later.
        View back = Utils.findRequiredView(view, R.id.back_iv, "method 'onViewClicked'");
        this.viewBack = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doorMoreActivity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DoorMoreActivity doorMoreActivity = this.target;
        if (doorMoreActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        doorMoreActivity.tvTitle = null;
        doorMoreActivity.recyclerView = null;
        doorMoreActivity.refreshLayout = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
