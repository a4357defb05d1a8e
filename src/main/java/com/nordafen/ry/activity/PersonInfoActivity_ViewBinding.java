/*
 * Binds PersonInfoActivity's four text-view fields to its layout and routes back_iv clicks to
 * onViewClicked through a debounced listener. unbind clears the fields and the listener and may
 * run only once.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View backIvView;

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // back_iv is bound for its click alone. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    // The debounced listener ignores further clicks until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the exception above.
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvIdcard = null;
    target.tvMobile = null;

    // Detaching the listener drops the view's reference to the activity held by the anonymous
    // class.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
