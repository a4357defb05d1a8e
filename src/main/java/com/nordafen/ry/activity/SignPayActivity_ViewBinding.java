/*
 * Binds SignPayActivity's annotated fields to views in its layout and routes the four clickable
 * views to onViewClicked, in the form ButterKnife uses for generated bindings. The constructor
 * fills every field and keeps the clickable views. unbind reverses this by nulling those fields
 * and removing the listeners.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class SignPayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private SignPayActivity target;

  /**
   * This and the next three view references are kept only so unbind can detach their listeners.
   */
  private View viewLlAli;

  private View viewLlWx;

  private View viewBackIv;

  private View viewTvPay;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type,
   * naming the field in the message. DebouncingOnClickListener ignores a click that follows
   * another in quick succession.
   */
  public SignPayActivity_ViewBinding(final SignPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvEarnest = Utils.findRequiredViewAsType(source, R.id.tv_earnest, "field 'tvEarnest'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", RelativeLayout.class);
    viewLlAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", RelativeLayout.class);
    viewLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // back_iv and tv_pay have no field; their views are kept only for their listeners.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignPayActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvDeposit = null;
    target.tvEarnest = null;
    target.tvRent = null;
    target.recyclerView = null;
    target.llAli = null;
    target.llWx = null;
    target.ivAli = null;
    target.ivWx = null;
    target.llTop = null;

    viewLlAli.setOnClickListener(null);
    viewLlAli = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
