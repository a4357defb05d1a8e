/*
 * Wires FindFragment's header views to one click handler and writes all nine view fields during
 * construction. It keeps its own references to the six clickable views so unbind can detach their
 * listeners. unbind works once and leaves the fragment's view fields null.
 */
package com.nordafen.ry.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.nordafen.ry.widget.MySwipeRefreshLayout;

/**
 * Connects FindFragment's fields to views in its layout and sends clicks from the six header views to
 * onViewClicked. Each view is looked up as required, so a layout without one of these ids fails at
 * bind time instead of leaving a null field.
 */
public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * This field and the five below are kept only so unbind can remove the click listeners; the
   * fragment's own fields are cleared separately.
   */
  private View tvCityView;

  private View ivArrowCityView;

  private View tvNearView;

  private View ivNearView;

  private View tvRentView;

  private View ivRentView;

  /**
   * Each clickable view is fetched once as a plain View, cast into the fragment field and given a
   * listener, so the field and the listener belong to the same view object.
   */
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener drops a click that arrives before its previous click has been
    // handled on the main thread, across all these listeners, so a fast double tap on a sort
    // header can advance the order only one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_city, "field 'ivArrowCity' and method 'onViewClicked'");
    target.ivArrowCity = Utils.castView(view, R.id.iv_arrow_city, "field 'ivArrowCity'", ImageView.class);
    ivArrowCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_near, "field 'tvNear' and method 'onViewClicked'");
    target.tvNear = Utils.castView(view, R.id.tv_near, "field 'tvNear'", TextView.class);
    tvNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_near, "field 'ivNear' and method 'onViewClicked'");
    target.ivNear = Utils.castView(view, R.id.iv_near, "field 'ivNear'", ImageView.class);
    ivNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rent, "field 'tvRent' and method 'onViewClicked'");
    target.tvRent = Utils.castView(view, R.id.tv_rent, "field 'tvRent'", TextView.class);
    tvRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rent, "field 'ivRent' and method 'onViewClicked'");
    target.ivRent = Utils.castView(view, R.id.iv_rent, "field 'ivRent'", ImageView.class);
    ivRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.recycleview = null;
    target.tvCity = null;
    target.ivArrowCity = null;
    target.tvNear = null;
    target.ivNear = null;
    target.tvRent = null;
    target.ivRent = null;
    target.refreshlayout = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // fragment.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ivArrowCityView.setOnClickListener(null);
    ivArrowCityView = null;
    tvNearView.setOnClickListener(null);
    tvNearView = null;
    ivNearView.setOnClickListener(null);
    ivNearView = null;
    tvRentView.setOnClickListener(null);
    tvRentView = null;
    ivRentView.setOnClickListener(null);
    ivRentView = null;
  }
}
