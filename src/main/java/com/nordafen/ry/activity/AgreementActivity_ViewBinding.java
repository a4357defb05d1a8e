/*
 * Assigns AgreementActivity's title and content views from the layout and routes back_iv clicks to
 * onViewClicked. It keeps the back view so unbind can remove its listener, and it clears both
 * fields on unbind.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View backIvView;

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // target is cleared before teardown, so a second unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
