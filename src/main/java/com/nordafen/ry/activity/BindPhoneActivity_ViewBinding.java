/*
 * Connects BindPhoneActivity to its layout. The constructor looks up each required view in source,
 * stores it in the activity's fields, and routes taps on the code, back and go views to
 * onViewClicked through DebouncingOnClickListener. unbind reverses this by nulling those fields
 * and detaching the listeners. The activity's countdown relies on that when it finds tvCode null.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private BindPhoneActivity target;

  private View backIvView;

  private View tvCodeView;

  private View tvGoView;

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    // tv_vcode is both the tvCode field and a click source, so one lookup feeds the field, the
    // listener and tvCodeView. The description string goes into the error raised when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_vcode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_vcode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'edtCode'", EditText.class);
    target.edtNewTel = Utils.findRequiredViewAsType(source, R.id.edt_new_tel, "field 'edtNewTel'", EditText.class);
    target.edtNewTel1 = Utils.findRequiredViewAsType(source, R.id.edt_new_tel1, "field 'edtNewTel1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of repeating the work, since the fields and listener views
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.tvTel = null;
    target.tvCode = null;
    target.edtCode = null;
    target.edtNewTel = null;
    target.edtNewTel1 = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
