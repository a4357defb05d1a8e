/*
 * Connects OrderActivity's bound fields and click handler to the views in a given view tree. The
 * constructor finds each view by id, casts it to the field's type and assigns it, and a missing or
 * wrongly typed view throws with the quoted description. The four clickable views get debouncing
 * listeners that all forward to onViewClicked, and they are also kept here so unbind can detach
 * those listeners. unbind clears every field and listener and works only once.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The four clickable views are held separately so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View viewTvBegin;

  private View viewCbAli;

  private View viewCbWx;

  private View viewTvOk;

  public OrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.iv is missing from the source tree or is not an ImageView; the quoted text
    // names the field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.priceOrder = Utils.findRequiredViewAsType(source, R.id.price_order, "field 'priceOrder'", TextView.class);
    // Views that carry both a field and a click handler are looked up once, cast into the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_begin, "field 'tvBegin' and method 'onViewClicked'");
    target.tvBegin = Utils.castView(view, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    viewTvBegin = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is
    // processed, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.edtNameOrder = Utils.findRequiredViewAsType(source, R.id.edt_name_order, "field 'edtNameOrder'", EditText.class);
    target.edtNameRent = Utils.findRequiredViewAsType(source, R.id.edt_name_rent, "field 'edtNameRent'", EditText.class);
    // A click listener here does not stop the CheckBox from toggling, so its checked-change
    // listener still runs as well.
    view = Utils.findRequiredView(source, R.id.cb_ali, "field 'cbAli' and method 'onViewClicked'");
    target.cbAli = Utils.castView(view, R.id.cb_ali, "field 'cbAli'", CheckBox.class);
    viewCbAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'onViewClicked'");
    target.cbWx = Utils.castView(view, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    viewCbWx = view;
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
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once it is unbound.
    target.iv = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvStart = null;
    target.tvAddress = null;
    target.priceOrder = null;
    target.tvBegin = null;
    target.tvEnd = null;
    target.edtNameOrder = null;
    target.edtNameRent = null;
    target.cbAli = null;
    target.cbWx = null;
    target.tvOk = null;
    target.llTop = null;
    target.llAli = null;
    target.llWx = null;

    // Removing the listeners stops the views from calling onViewClicked on an unbound activity.
    viewTvBegin.setOnClickListener(null);
    viewTvBegin = null;
    viewCbAli.setOnClickListener(null);
    viewCbAli = null;
    viewCbWx.setOnClickListener(null);
    viewCbWx = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
