/*
 * Wires a ContactListActivity to its inflated layout. The constructor looks up the title text,
 * refresh layout, recycler view and footer view by id and stores them in the activity's fields. It
 * also routes clicks on the back icon to onViewClicked through a debouncing listener. unbind
 * reverses this once, nulling the fields and detaching the listener, and a second call throws.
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

public class ContactListActivity_ViewBinding implements Unbinder {
    private ContactListActivity target;
    /**
     * Kept so unbind can still remove the click listener after target has been cleared.
     */
    private View backView;

    public ContactListActivity_ViewBinding(final ContactListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
        target.footerView = Utils.findRequiredView(source, R.id.footer_view, "field 'footerView'");
        // findRequiredView throws when the id is absent, so the layout must contain every bound
        // view.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { 
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ContactListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call fail at the null check
        // above.
        this.target = null;
        target.tvTitle = null;
        target.refreshLayout = null;
        target.recycleView = null;
        target.footerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
