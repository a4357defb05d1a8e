/*
 * Binds HydropowerFrag's six view fields to their layout ids and routes debounced clicks on
 * tv_date_list to the fragment's no-argument onViewClicked; unbind() nulls those fields, removes
 * that listener and then refuses a second call.
 */
package com.nordafen.ry.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class HydropowerFrag_ViewBinding<T extends HydropowerFrag> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can detach the listener after the fragment's tvDateList field has been
   * nulled.
   */
  private View tvDateListView;

  /**
   * Any missing id or wrong view class throws during this constructor, so every bound field is
   * non-null once it returns.
   */
  public HydropowerFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleviewTop = Utils.findRequiredViewAsType(source, R.id.recycleview_top, "field 'recycleviewTop'", RecyclerView.class);
    target.recycleviewBtm = Utils.findRequiredViewAsType(source, R.id.recycleview_btm, "field 'recycleviewBtm'", RecyclerView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_list, "field 'tvDateList' and method 'onViewClicked'");
    target.tvDateList = Utils.castView(view, R.id.tv_date_list, "field 'tvDateList'", TextView.class);
    tvDateListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is discarded because the fragment's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleviewTop = null;
    target.recycleviewBtm = null;
    target.tvPriceTotal = null;
    target.tvCount = null;
    target.tvDate = null;
    target.tvDateList = null;

    // Removing the listener drops the handler's reference to the fragment before the view
    // reference itself is cleared.
    tvDateListView.setOnClickListener(null);
    tvDateListView = null;

    this.target = null;
  }
}
