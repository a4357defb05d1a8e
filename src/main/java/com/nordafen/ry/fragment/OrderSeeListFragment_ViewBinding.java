/*
 * Finds the fragment's refresh layout and list in the inflated root and assigns them to its
 * fields, failing at once if either id is missing or has another type; unbind clears both fields.
 */
package com.nordafen.ry.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderSeeListFragment_ViewBinding implements Unbinder {
  private OrderSeeListFragment target;

  public OrderSeeListFragment_ViewBinding(OrderSeeListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderSeeListFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
