/*
 * Connects HydropowerFragment to its inflated layout with ButterKnife: the constructor looks up
 * seven required views, assigns them to the fragment's fields and forwards clicks on date_rl to
 * the no-argument onViewClicked(), while unbind() nulls those fields and detaches the listener.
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

public class HydropowerFragment_ViewBinding implements Unbinder {
  private HydropowerFragment target;

  /**
   * Kept only so unbind can remove the click listener from date_rl.
   */
  private View dateRlView;

  public HydropowerFragment_ViewBinding(HydropowerFragment target, View source) {
    this.target = target;

    View view;
    target.rcBtm = Utils.findRequiredViewAsType(source, R.id.rc_btm, "field 'rcBtm'", RecyclerView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDateList = Utils.findRequiredViewAsType(source, R.id.tv_date_list, "field 'tvDateList'", TextView.class);
    // date_rl is both a field and a click target, so it is fetched once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.date_rl, "field 'dateRl' and method 'onViewClicked'");
    target.dateRl = Utils.castView(view, R.id.date_rl, "field 'dateRl'", RelativeLayout.class);
    dateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HydropowerFragment target = this.target;
    // A second unbind throws here, since target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcBtm = null;
    target.tvPriceTotal = null;
    target.tvCount = null;
    target.typeTv = null;
    target.tvDate = null;
    target.tvDateList = null;
    target.dateRl = null;

    // Detaching the listener stops a late tap on the old row from calling onViewClicked on a
    // fragment whose fields are now null.
    dateRlView.setOnClickListener(null);
    dateRlView = null;
  }
}
