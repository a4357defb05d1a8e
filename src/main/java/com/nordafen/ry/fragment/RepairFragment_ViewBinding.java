/*
 * Binds RepairFragment's recyclerView from the inflated layout and nulls it on unbind; the lookup
 * throws if the id is missing or is not a RecyclerView, and a second unbind throws.
 */
package com.nordafen.ry.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class RepairFragment_ViewBinding implements Unbinder {
  private RepairFragment target;

  public RepairFragment_ViewBinding(RepairFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepairFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
