/*
 * Attaches LoginActivity to its layout. The constructor finds every required view by ID, fills the
 * seven annotated fields, and sets a debouncing click listener on each of the eleven clickable
 * views; each listener forwards to onViewClicked, which switches on the view ID. Four of the
 * clickable views are also activity fields, while the other seven are held here only so their
 * listeners can be removed. unbind clears the fields, then removes and drops each listener
 * reference, and it may run only once.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as already cleared.
   */
  private LoginActivity target;

  /**
   * The stored click views let unbind remove listeners both from views the activity keeps as
   * fields and from those it does not.
   */
  private View ivHideView;
  private View tvCodeView;
  private View tvTypeView;
  private View cbView;
  private View backIvView;
  private View tvForgetView;
  private View tvLoginView;
  private View llRegisterView;
  private View tvAgreementView;
  private View tvPrivilegeView;
  private View cbTvView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the ID is missing from the layout or the view has another type,
    // so the layout and the field types must agree.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that needs this view.
    view = Utils.findRequiredView(source, R.id.iv_hide, "field 'ivHide' and method 'onViewClicked'");
    target.ivHide = Utils.castView(view, R.id.iv_hide, "field 'ivHide'", ImageView.class);
    ivHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view also shows the countdown; besides the debounce here, the activity disables it
    // while counting.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The CheckBox gets a click listener too, so a tap on it reaches onViewClicked, which re-sets
    // its checked state from agreedToTerms.
    view = Utils.findRequiredView(source, R.id.cb, "field 'cb' and method 'onViewClicked'");
    target.cb = Utils.castView(view, R.id.cb, "field 'cb'", CheckBox.class);
    cbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are looked up only for clicks, since the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onViewClicked'");
    llRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privilege, "method 'onViewClicked'");
    tvPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label beside the checkbox reaches the same switch case as the checkbox itself.
    view = Utils.findRequiredView(source, R.id.cb_tv, "method 'onViewClicked'");
    cbTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that activity callbacks, such as the countdown tick, can detect
    // that the views are released.
    target.titleTv = null;
    target.edtTel = null;
    target.edtPwd = null;
    target.ivHide = null;
    target.tvCode = null;
    target.tvType = null;
    target.cb = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    ivHideView.setOnClickListener(null);
    ivHideView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    cbView.setOnClickListener(null);
    cbView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llRegisterView.setOnClickListener(null);
    llRegisterView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivilegeView.setOnClickListener(null);
    tvPrivilegeView = null;
    cbTvView.setOnClickListener(null);
    cbTvView = null;
  }
}
