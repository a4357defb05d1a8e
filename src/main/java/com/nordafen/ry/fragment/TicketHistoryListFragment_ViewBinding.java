/*
 * Binds TicketHistoryListFragment's refreshLayout and recyclerView from the inflated layout and
 * nulls both on unbind. Each lookup throws if its id is missing or its view has another type, and
 * a second unbind throws. Because these fields are nulled, the fragment's callbacks check
 * destroyed before touching refreshLayout.
 */
package com.nordafen.ry.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketHistoryListFragment_ViewBinding implements Unbinder {
  private TicketHistoryListFragment target;

  public TicketHistoryListFragment_ViewBinding(TicketHistoryListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TicketHistoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
