/*
 * Connects RegisterActivity to its layout. The constructor looks up each annotated view, assigns
 * it to the activity's field, and gives every clickable view a listener that forwards to
 * onViewClicked. unbind reverses this once by clearing the fields and removing the listeners, and
 * a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * The clickable views are also kept here so unbind can remove their listeners after the
   * activity's own fields have been cleared.
   */
  private View viewTvVcode;

  private View viewTvOk;

  private View viewIvHide;

  private View viewCb;

  private View viewBackIv;

  private View viewTvAgreement;

  private View viewTvPrivilege;

  /**
   * The source view must contain every listed id; the ButterKnife lookup throws with the quoted
   * field or method description if one is missing.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
    target.edtVcode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'edtVcode'", EditText.class);
    // Views that are both a field and a click target are found once, cast for the field, and kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_vcode, "field 'tvVcode' and method 'onViewClicked'");
    target.tvVcode = Utils.castView(view, R.id.tv_vcode, "field 'tvVcode'", TextView.class);
    viewTvVcode = view;
    // The listener hands the view to the shared onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hide, "field 'ivHide' and method 'onViewClicked'");
    target.ivHide = Utils.castView(view, R.id.iv_hide, "field 'ivHide'", ImageView.class);
    viewIvHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb, "field 'cb' and method 'onViewClicked'");
    target.cb = Utils.castView(view, R.id.cb, "field 'cb'", CheckBox.class);
    viewCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button, the agreement link and the privacy link have no field and are kept here
    // only so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privilege, "method 'onViewClicked'");
    viewTvPrivilege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws on a second call instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtTel = null;
    target.edtVcode = null;
    // After this, tvVcode is null, which a running countdown tick checks for so that it cancels
    // the timer.
    target.tvVcode = null;
    target.tvOk = null;
    target.edtPwd = null;
    target.ivHide = null;
    target.cb = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewTvVcode.setOnClickListener(null);
    viewTvVcode = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewIvHide.setOnClickListener(null);
    viewIvHide = null;
    viewCb.setOnClickListener(null);
    viewCb = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvPrivilege.setOnClickListener(null);
    viewTvPrivilege = null;
  }
}
