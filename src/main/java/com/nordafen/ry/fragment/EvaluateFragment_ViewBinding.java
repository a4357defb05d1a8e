/*
 * Connects EvaluateFragment's recyclerView field to the view with that id in the inflated layout,
 * and clears the field again on unbind.
 */
package com.nordafen.ry.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class EvaluateFragment_ViewBinding implements Unbinder {
  private EvaluateFragment target;

  public EvaluateFragment_ViewBinding(EvaluateFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluateFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
