/*
 * Binds OrderDetailActivity's fifteen view fields and its click handler to views found in a root
 * view, and releases them in unbind. The constructor fails at once if any id is missing. Four
 * views (the two pay rows, the back icon and the pay button) get debouncing listeners that all
 * call the activity's onViewClicked, which tells them apart by id. unbind clears the fields and
 * listeners and may run only once.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * These four hold exactly the views that received listeners, so unbind can detach them.
   */
  private View llAliView;

  private View llWxView;

  private View backIvView;

  private View payTvView;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvRenter = Utils.findRequiredViewAsType(source, R.id.tv_renter, "field 'tvRenter'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDateComein = Utils.findRequiredViewAsType(source, R.id.tv_date_comein, "field 'tvDateComein'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    // ll_ali is both a field and a click target, so one lookup serves both: the view is cast for
    // the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", RelativeLayout.class);
    llAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", RelativeLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    // back_iv and tv_pay have no field in the activity; they are looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    payTvView = view;
    // The debouncing listener drops a tap that follows too closely on one just handled, which
    // keeps a double tap on the pay button from sending two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStoreName = null;
    target.tvRoomName = null;
    target.tvBookName = null;
    target.tvMobile = null;
    target.tvRenter = null;
    target.tvPrice = null;
    target.tvDate = null;
    target.tvDateComein = null;
    target.tvDeadline = null;
    target.llAli = null;
    target.llWx = null;
    target.ivAli = null;
    target.ivWx = null;
    target.llPay = null;

    // Removing the listeners stops the views from keeping the activity reachable through target.
    llAliView.setOnClickListener(null);
    llAliView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    payTvView.setOnClickListener(null);
    payTvView = null;
  }
}
