/*
 * Wires OrderSeeDetailActivity's annotated fields and click handlers to the views of its layout,
 * in the Butter Knife binding pattern. The constructor looks up each view by id, assigns it to the
 * activity field and attaches debounced click listeners for back_iv and tv_ok that call
 * onViewClicked. unbind reverses this once: it nulls the fields and detaches the listeners.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.ms.banner.Banner;

public class OrderSeeDetailActivity_ViewBinding implements Unbinder {
  private OrderSeeDetailActivity target;

  /**
   * Kept so unbind can detach the listener it attached.
   */
  private View backIvView;

  private View tvOkView;

  public OrderSeeDetailActivity_ViewBinding(final OrderSeeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup fails with an exception naming the field when the id is
    // missing or the view has another type, so a layout mismatch surfaces at bind time.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    // back_iv is both a field and a click target, so it is found once, then cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops further clicks until the next frame, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSeeName = Utils.findRequiredViewAsType(source, R.id.tv_see_name, "field 'tvSeeName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHousetype = Utils.findRequiredViewAsType(source, R.id.tv_housetype, "field 'tvHousetype'", TextView.class);
    // tv_ok has no field. Only its click is bound, and tvOkView keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSeeDetailActivity target = this.target;
    // A second unbind fails, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.titleRl = null;
    target.backIv = null;
    target.titleTv = null;
    target.banner = null;
    target.indicator = null;
    target.positionTv = null;
    target.sizeTv = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.tvSeeName = null;
    target.tvTel = null;
    target.tvTime = null;
    target.tvHousetype = null;

    // Removing the listeners drops the views' references to these anonymous classes, which hold
    // the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
