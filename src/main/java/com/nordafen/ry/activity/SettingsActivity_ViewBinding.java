/*
 * Connects SettingsActivity to its inflated layout. The constructor finds two required views and
 * assigns them to the activity's fields. It also finds six clickable views and gives each a
 * debouncing listener that forwards to onViewClicked. unbind() reverses this by nulling the fields
 * and removing the listeners, and a second call throws.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null marks the bindings as already cleared.
   */
  private SettingsActivity target;

  /**
   * The clickable views are kept here only so unbind() can remove their listeners.
   */
  private View backView;

  private View bindPhoneView;

  private View cancelUserView;

  private View exitView;

  private View agreementView;

  private View privilegeView;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given type. The quoted text names the
    // field in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swPushNotice = Utils.findRequiredViewAsType(source, R.id.swPushNotice, "field 'swPushNotice'", Switch.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives before a previous debounced
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onViewClicked'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_user, "method 'onViewClicked'");
    cancelUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privilege, "method 'onViewClicked'");
    privilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Clearing target right after this check makes any later unbind() throw instead of nulling
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.swPushNotice = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // these anonymous classes.
    backView.setOnClickListener(null);
    backView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    cancelUserView.setOnClickListener(null);
    cancelUserView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privilegeView.setOnClickListener(null);
    privilegeView = null;
  }
}
