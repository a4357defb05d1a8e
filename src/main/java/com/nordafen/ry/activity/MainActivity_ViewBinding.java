/*
 * Wires MainActivity's views and tab clicks. The constructor looks up each bound view in the
 * source layout and stores it on the activity. It also registers a click listener on each of the
 * four tab containers that forwards to onViewClicked. unbind clears those fields and listeners
 * once, and a second call throws.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * The tab container views are kept only so unbind can remove their click listeners.
   */
  private View viewTabOne;

  private View viewTabTwo;

  private View viewTabThree;

  private View viewTabFour;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ivTabOne = Utils.findRequiredViewAsType(source, R.id.iv_tab_one, "field 'ivTabOne'", ImageView.class);
    target.tvTabOne = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tvTabOne'", TextView.class);
    target.ivTabTwo = Utils.findRequiredViewAsType(source, R.id.iv_tab_two, "field 'ivTabTwo'", ImageView.class);
    target.tvTabTwo = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tvTabTwo'", TextView.class);
    target.ivTabThree = Utils.findRequiredViewAsType(source, R.id.iv_tab_three, "field 'ivTabThree'", ImageView.class);
    target.tvTabThree = Utils.findRequiredViewAsType(source, R.id.tv_tab_three, "field 'tvTabThree'", TextView.class);
    target.ivTabFour = Utils.findRequiredViewAsType(source, R.id.iv_tab_four, "field 'ivTabFour'", ImageView.class);
    target.tvTabFour = Utils.findRequiredViewAsType(source, R.id.tv_tab_four, "field 'tvTabFour'", TextView.class);
    target.mainBottomLl = Utils.findRequiredViewAsType(source, R.id.main_bottom_ll, "field 'mainBottomLl'", LinearLayout.class);
    // The same local view variable is reused for each tab container before its listener is set.
    view = Utils.findRequiredView(source, R.id.ll_tab_one, "method 'onViewClicked'");
    viewTabOne = view;
    // DebouncingOnClickListener drops rapid repeat taps, then forwards the tapped view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_two, "method 'onViewClicked'");
    viewTabTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_three, "method 'onViewClicked'");
    viewTabThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_four, "method 'onViewClicked'");
    viewTabFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references so the activity stops holding the old layout.
    target.ivTabOne = null;
    target.tvTabOne = null;
    target.ivTabTwo = null;
    target.tvTabTwo = null;
    target.ivTabThree = null;
    target.tvTabThree = null;
    target.ivTabFour = null;
    target.tvTabFour = null;
    target.mainBottomLl = null;

    // Listeners are removed before the references are dropped, since these fields are the only way
    // to reach the views here.
    viewTabOne.setOnClickListener(null);
    viewTabOne = null;
    viewTabTwo.setOnClickListener(null);
    viewTabTwo = null;
    viewTabThree.setOnClickListener(null);
    viewTabThree = null;
    viewTabFour.setOnClickListener(null);
    viewTabFour = null;
  }
}
