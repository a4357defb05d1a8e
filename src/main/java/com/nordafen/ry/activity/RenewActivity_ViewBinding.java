/*
 * Connects RenewActivity to its layout: the constructor fills the title, tab and pager fields and
 * sends back-button clicks to onViewClicked. unbind clears the fields and the listener once, and a
 * second call throws.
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

public class RenewActivity_ViewBinding implements Unbinder {
  private RenewActivity target;

  private View viewBackIv;

  public RenewActivity_ViewBinding(final RenewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back button has no field and is kept only so unbind can remove its listener.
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
    RenewActivity target = this.target;
    // Clearing target first means a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
