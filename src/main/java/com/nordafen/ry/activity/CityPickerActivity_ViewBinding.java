/*
 * Binds the title, current-city label and RecyclerView of CityPickerActivity, and forwards back_iv
 * clicks to onViewClicked through DebouncingOnClickListener. unbind nulls those fields, detaches
 * the listener and throws IllegalStateException on a second call.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class CityPickerActivity_ViewBinding implements Unbinder {
  private CityPickerActivity target;

  /**
   * Kept only so unbind can remove the click listener, since back_iv has no field in the activity.
   */
  private View backIvView;

  public CityPickerActivity_ViewBinding(final CityPickerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.currentCityTv = Utils.findRequiredViewAsType(source, R.id.current_city_tv, "field 'currentCityTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CityPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above instead of touching
    // released views.
    this.target = null;

    target.tvTitle = null;
    target.currentCityTv = null;
    target.recyclerView = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
