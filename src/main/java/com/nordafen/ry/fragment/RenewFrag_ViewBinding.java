/*
 * Binds the fragment's list and name views by id from its inflated layout, failing if either is
 * missing or of the wrong type, and unbind clears both fields. It attaches no click handlers, and
 * because unbind nulls target, a second call throws.
 */
package com.nordafen.ry.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class RenewFrag_ViewBinding<T extends RenewFrag> implements Unbinder {
    protected T target;

    public RenewFrag_ViewBinding(T target, View source) {
        this.target = target;

        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.recycleview = null;
        target.tv_name = null;

        this.target = null;
    }
}
