/*
 * Binds RenewFragment's views from its inflated layout and routes clicks on the date row to the
 * fragment's onViewClicked; unbind reverses both. The constructor looks up each required id in
 * source and assigns the matching typed field, throwing if an id is missing or its view has
 * another type. Unbind nulls every field it set and may run only once.
 */
package com.nordafen.ry.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class RenewFragment_ViewBinding implements Unbinder {
  private RenewFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the target's fields have been
   * nulled.
   */
  private View dateRlView;

  public RenewFragment_ViewBinding(final RenewFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'footerView'", ClassicsFooter.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.date_rl, "field 'dateRl' and method 'onViewClicked'");
    target.dateRl = Utils.castView(view, R.id.date_rl, "field 'dateRl'", RelativeLayout.class);
    dateRlView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    RenewFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.footerView = null;
    target.recycleView = null;
    target.dateRl = null;
    target.tvDate = null;
    target.tv_name = null;

    dateRlView.setOnClickListener(null);
    dateRlView = null;
  }
}
