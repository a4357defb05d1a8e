/*
 * Finds SuggestDescribeActivity's title, remark, feedback block and feedback text views inside a
 * root view, and wires back_iv clicks to onViewClicked. unbind undoes both and throws if it is
 * called a second time.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class SuggestDescribeActivity_ViewBinding implements Unbinder {
  private SuggestDescribeActivity target;

  /**
   * This reference is what unbind uses to detach the back button listener, because back_iv has no
   * field on the activity.
   */
  private View viewBackIv;

  public SuggestDescribeActivity_ViewBinding(final SuggestDescribeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.feedbackLl = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedbackLl'", LinearLayout.class);
    target.feedbackTv = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'feedbackTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestDescribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind hits the guard above.
    this.target = null;

    target.tvTitle = null;
    target.remarkTv = null;
    target.feedbackLl = null;
    target.feedbackTv = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
