/*
 * Connects HouseListActivity's five view fields to their layout views and sends clicks on the two
 * filter labels to onViewClicked. unbind nulls the fields, detaches both click listeners and
 * clears the target, so a second unbind throws IllegalStateException.
 */
package com.nordafen.ry.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class HouseListActivity_ViewBinding<T extends HouseListActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the listener set on this label.
   */
  private View viewDoorDong;

  private View viewDoorStyle;

  public HouseListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rcvIndex = Utils.findRequiredViewAsType(source, R.id.rcv_index, "field 'rcvIndex'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      // findRequiredView comes before castView so the untyped view is kept for the click listener
      // as well as stored in the typed field.
      viewDoorDong = Utils.findRequiredView(source, R.id.tv_door_dong, "field 'tvDoorDong' and method 'onViewClicked'");
      target.tvDoorDong = Utils.castView(viewDoorDong, R.id.tv_door_dong, "field 'tvDoorDong'", TextView.class);
    // Butter Knife's debouncing listener filters rapid repeated clicks before it calls
    // onViewClicked.
    viewDoorDong.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
          }});
      viewDoorStyle = Utils.findRequiredView(source, R.id.tv_door_style, "field 'tvDoorStyle' and method 'onViewClicked'");
      target.tvDoorStyle = Utils.castView(viewDoorStyle, R.id.tv_door_style, "field 'tvDoorStyle'", TextView.class);
    viewDoorStyle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
          }});
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.rcvIndex = null;
    target.tvName = null;
    target.tvDoorDong = null;
    target.tvDoorStyle = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // call into the activity.
    viewDoorDong.setOnClickListener(null);
    viewDoorDong = null;
    viewDoorStyle.setOnClickListener(null);
    viewDoorStyle = null;
  }
}
