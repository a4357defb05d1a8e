/*
 * Binds TicketListFragment's refreshLayout, recyclerView and tvInvoice, and routes clicks on
 * tv_invoice to the fragment's onViewClicked, passing the clicked view so that its id selects the
 * branch. Unbind nulls the three fields, removes the click listener and may run only once.
 */
package com.nordafen.ry.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketListFragment_ViewBinding implements Unbinder {
  private TicketListFragment target;

  /**
   * Kept so unbind can remove the click listener even though target.tvInvoice has already been
   * nulled.
   */
  private View tvInvoiceView;

  public TicketListFragment_ViewBinding(final TicketListFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
    target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    tvInvoiceView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TicketListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvInvoice = null;

    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
  }
}
