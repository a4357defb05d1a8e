/*
 * Connects SelectNavigationDialog's views to its fields and its click method. The constructor
 * looks up the two labels and the cancel view in the inflated layout, stores the labels in the
 * dialog and routes clicks on all three to onClick. It keeps the three views so unbind can detach
 * their listeners and clear the dialog's fields. unbind may run once; a second call throws.
 */
package com.nordafen.ry.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class SelectNavigationDialog_ViewBinding implements Unbinder {
  private SelectNavigationDialog target;

  private View cameraView;

  private View selectView;

  private View cancelView;

  public SelectNavigationDialog_ViewBinding(final SelectNavigationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onClick'");
    target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    cameraView = view;
    // ButterKnife's debouncing listener drops taps that arrive before its posted re-enable runs,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel view has no field in the dialog, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectNavigationDialog target = this.target;
    // Clearing target right after this check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCamera = null;
    target.tvSelect = null;

    // Removing the listeners stops clicks from calling into a dialog whose bindings are cleared.
    cameraView.setOnClickListener(null);
    cameraView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
