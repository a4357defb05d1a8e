/*
 * Binds ComplaintDescribeActivity's title, type name, remark, image list and feedback views from
 * the given source view. It wires the back view to onViewClicked through a debouncing listener.
 * unbind clears the target reference, nulls every bound field and removes the listener. Calling it
 * again throws IllegalStateException because the target is already null.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class ComplaintDescribeActivity_ViewBinding implements Unbinder {
  private ComplaintDescribeActivity target;

  private View backIvView;

  /**
   * Each lookup throws when the id is absent from the source or the view is not the expected
   * class, so the layout must contain all six field views and the back view.
   */
  public ComplaintDescribeActivity_ViewBinding(final ComplaintDescribeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.typeNameTv = Utils.findRequiredViewAsType(source, R.id.typeName_tv, "field 'typeNameTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.feedbackLl = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedbackLl'", LinearLayout.class);
    target.feedbackTv = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'feedbackTv'", TextView.class);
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
    ComplaintDescribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.typeNameTv = null;
    target.remarkTv = null;
    target.recyclerView = null;
    target.feedbackLl = null;
    target.feedbackTv = null;

    // Removing the listener drops its captured reference to the target activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
