/*
 * Wires RepairActivity's title, right-hand button, tab layout and view pager from the inflated
 * source view, and sends clicks on right_tv and back_iv to target.onViewClicked. unbind reverses
 * this: it nulls the activity's view fields, then removes both listeners. The private View fields
 * exist only for that step.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.androidkun.xtablayout.XTabLayout;

public class RepairActivity_ViewBinding implements Unbinder {
  private RepairActivity target;

  private View viewRightTv;

  private View viewBackIv;

  public RepairActivity_ViewBinding(final RepairActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // right_tv is found once and used both for the rightTv field and for its click binding; if the
    // id is missing, the lookup throws with this description.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepairActivity target = this.target;
    // Because target is cleared next, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rightTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
