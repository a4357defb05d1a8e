/*
 * Connects NearbyActivity's annotated view fields and its click handler to views inside a given
 * root view, and undoes that in unbind. The constructor looks up each id, assigns the fields, and
 * wires right_tv and back_iv to the activity's onViewClicked through debouncing listeners. unbind
 * may run once, and afterwards the activity's view fields are null.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.androidkun.xtablayout.XTabLayout;
import com.nordafen.ry.widget.NoSlidingViewPager;

public class NearbyActivity_ViewBinding implements Unbinder {
  private NearbyActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View rightTvView;

  private View backIvView;

  public NearbyActivity_ViewBinding(final NearbyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A required lookup: if the layout lacks this id, binding throws an exception whose message
    // names the field and method, instead of leaving a null.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // The debouncing listener drops a click that follows too closely on one just handled, so a
    // quick double tap doesn't open two navigation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoSlidingViewPager.class);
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
    NearbyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rightTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners stops the views from keeping the activity reachable through target.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
