/*
 * Connects SmsAuthorActivity to its inflated layout. The constructor finds the activity's four
 * view fields inside source and assigns them. It also sends clicks on the code label, back icon
 * and confirm button to onViewClicked. unbind clears all of this and may be called only once.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class SmsAuthorActivity_ViewBinding implements Unbinder {
  private SmsAuthorActivity target;

  private View viewBackIv;

  private View viewTvOk;

  private View viewTvVcode;

  public SmsAuthorActivity_ViewBinding(final SmsAuthorActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.edtVcode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'edtVcode'", EditText.class);
    // tv_vcode is both a field and a click target, so it is looked up once and reused for both.
    view = Utils.findRequiredView(source, R.id.tv_vcode, "field 'tvVcode' and method 'onViewClicked'");
    target.tvVcode = Utils.castView(view, R.id.tv_vcode, "field 'tvVcode'", TextView.class);
    viewTvVcode = view;
    // The debouncing listener drops a click that comes in while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SmsAuthorActivity target = this.target;
    // A second unbind throws instead of failing quietly on the fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.edtVcode = null;
    // Clearing this field is what the countdown tick in SmsAuthorActivity checks for before it
    // stops itself.
    target.tvVcode = null;

    // The listeners keep a reference to target, so removing them lets the views stop holding the
    // activity.
    viewTvVcode.setOnClickListener(null);
    viewTvVcode = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
