/*
 * Binds MyTicketActivity's title, tab layout and view pager, and routes back_iv taps through a
 * debouncing listener to onViewClicked. unbind clears them and the listener; calling it twice
 * throws IllegalStateException.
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

public class MyTicketActivity_ViewBinding implements Unbinder {
  private MyTicketActivity target;

  /**
   * The back button view is kept only so unbind can detach its listener.
   */
  private View viewBack;

  public MyTicketActivity_ViewBinding(final MyTicketActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBack = view;
    // The listener forwards the tapped view, so onViewClicked sees back_iv's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a later unbind sees the cleared state.
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
