/*
 * Connects DoorModelListActivity's recycleview field to the R.id.recycleview view in the source
 * layout; unbind nulls that field and the target, so a second unbind throws IllegalStateException.
 */
package com.nordafen.ry.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class DoorModelListActivity_ViewBinding<T extends DoorModelListActivity> implements Unbinder {
  protected T target;

  public DoorModelListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
