/*
 * Binds RenewCompleteFragment's views from the inflated root and sends taps on the term header to
 * onViewClicked through a debouncing listener. The header view is also kept in viewDateRl so that
 * unbind can detach its listener after clearing the fragment's fields. unbind may run only once.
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

public class RenewCompleteFragment_ViewBinding implements Unbinder {
  private RenewCompleteFragment target;

  /**
   * Kept apart from target.dateRl because unbind nulls that field before it removes the click
   * listener.
   */
  private View viewDateRl;

  public RenewCompleteFragment_ViewBinding(final RenewCompleteFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'footerView'", ClassicsFooter.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.date_rl, "field 'dateRl' and method 'onViewClicked'");
    target.dateRl = Utils.castView(view, R.id.date_rl, "field 'dateRl'", RelativeLayout.class);
    viewDateRl = view;
    // ButterKnife's debouncing listener ignores quick repeat taps, so a burst of taps does not
    // open several popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    RenewCompleteFragment target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.footerView = null;
    target.recycleView = null;
    target.dateRl = null;
    target.tvDate = null;
    target.tv_name = null;

    // The anonymous listener holds the fragment, so detaching it lets the view release the
    // fragment.
    viewDateRl.setOnClickListener(null);
    viewDateRl = null;
  }
}
