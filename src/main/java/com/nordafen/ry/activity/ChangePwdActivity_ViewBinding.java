/*
 * Ties ChangePwdActivity to the views of activity_change_pwd. The constructor finds each required
 * view, fills the activity's fields and sends clicks on the code, back and go views to
 * onViewClicked via DebouncingOnClickListener. unbind undoes all of it and throws
 * IllegalStateException if called twice.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View tvCodeView;

  private View backIvView;

  private View tvGoView;

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // tv_code is looked up once and used for both the tvCode field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtTel = null;
    target.edtCode = null;
    // Nulling tvCode here is what makes a later countdown tick in the activity cancel itself
    // instead of updating a released view.
    target.tvCode = null;

    // Listeners are detached before the view references are dropped, so the views stop holding the
    // activity through the click callbacks, which capture target.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
