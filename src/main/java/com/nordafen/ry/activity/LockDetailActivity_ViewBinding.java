/*
 * Connects LockDetailActivity to its layout. The constructor looks up each required view by ID,
 * casts it into the activity's field, and wraps the three clickable views in debouncing listeners
 * that forward to onViewClicked. It keeps its own references to those three views so that unbind
 * can detach their listeners after clearing the activity's fields.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class LockDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-cleared flag.
   */
  private LockDetailActivity target;

  private View tvChangeView;
  private View tvTempPwdView;
  private View backIvView;

  public LockDetailActivity_ViewBinding(final LockDetailActivity target, View source) {
    this.target = target;

    View view;
    target.statusRl = Utils.findRequiredViewAsType(source, R.id.status_rl, "field 'statusRl'", RelativeLayout.class);
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'statusIv'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tvElectric'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    // The debouncing listener drops rapid repeat taps before passing the view on, so onViewClicked
    // can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temp_pwd, "field 'tvTempPwd' and method 'onViewClicked'");
    target.tvTempPwd = Utils.castView(view, R.id.tv_temp_pwd, "field 'tvTempPwd'", TextView.class);
    tvTempPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is wired only for clicks; the activity has no field for it.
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
    LockDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the null check and throws.
    this.target = null;

    target.statusRl = null;
    target.statusIv = null;
    target.tvStatus = null;
    target.tvElectric = null;
    target.tvChange = null;
    target.tvTempPwd = null;

    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvTempPwdView.setOnClickListener(null);
    tvTempPwdView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
