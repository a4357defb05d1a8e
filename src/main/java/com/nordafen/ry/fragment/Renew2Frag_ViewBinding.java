/*
 * Wires the fragment's views from an inflated layout and releases them later. The constructor
 * looks up the list, name and date views by id, failing if any is missing or of the wrong type. It
 * routes debounced taps on the date view to onViewClicked. unbind clears those fields and the
 * listener and can run only once.
 */
package com.nordafen.ry.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class Renew2Frag_ViewBinding<T extends Renew2Frag> implements Unbinder {
    protected T target;
    private View dateView;

    public Renew2Frag_ViewBinding(final T target, View source) {
        View view =null;
        this.target = target;

        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        // Kept so unbind can detach the click listener after the fragment's own field has been
        // cleared.
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Target is nulled at the end of the first unbind, so a second call lands here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.recycleview = null;
        target.tv_name = null;
        target.tvDate = null;

        dateView.setOnClickListener(null);
        dateView = null;

        this.target = null;
    }
}
