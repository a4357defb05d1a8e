/*
 * Connects HomeFragment to its inflated layout with ButterKnife: the constructor looks up each
 * required view in the source hierarchy, writes it into the matching fragment field, and attaches
 * click listeners that all forward to the fragment's single onViewClicked(View) handler. unbind()
 * reverses this by nulling the fragment's fields and detaching every listener, so the views no
 * longer call into the fragment. The constructor must run once the layout exists, and unbind must
 * run exactly once when the views are torn down; a second unbind throws.
 */
package com.nordafen.ry.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import cn.com.crtamg.www.rongyu.R;
import com.nordafen.ry.widget.dm.BarrageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null here means the bindings were
   * already released.
   */
  private HomeFragment target;

  /**
   * These eight fields keep each clicked view only so unbind can remove its listener; six of them
   * belong to views the fragment holds no field for.
   */
  private View ivMsgView;

  private View tvDmView;

  private View storeMoreTvView;

  private View doorMoreTvView;

  private View homeRlView;

  private View posLlView;

  private View homeTab1IvView;

  private View homeTab2IvView;

  /**
   * A missing id, or a view of the wrong class, makes ButterKnife's Utils throw with the quoted
   * description, so the layout must contain every id used here.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.scrollViewLl = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.scrollView_ll, "field 'scrollViewLl'", LinearLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.rcv1 = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.rcv_1, "field 'rcv1'", RecyclerView.class);
    target.rcv2 = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.rcv_2, "field 'rcv2'", RecyclerView.class);
    target.rcv3 = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.rcv_3, "field 'rcv3'", RecyclerView.class);
    target.tvPos = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.ivPos = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.iv_pos, "field 'ivPos'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // iv_msg is both a field and a click target, so it is fetched once untyped, cast for the
    // field, and the same instance is kept for unbinding.
    view = Utils.findRequiredView(source, cn.com.crtamg.www.rongyu.R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, cn.com.crtamg.www.rongyu.R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main looper
    // has processed the first, so rapid taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view, so the fragment must tell the eight click sources
        // apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.barrageView = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.barrageView, "field 'barrageView'", BarrageView.class);
    view = Utils.findRequiredView(source, cn.com.crtamg.www.rongyu.R.id.tv_dm, "field 'tvDm' and method 'onViewClicked'");
    // tv_dm is cast to ImageView, so the layout must declare an ImageView or a subclass under that
    // id.
    target.tvDm = Utils.castView(view, cn.com.crtamg.www.rongyu.R.id.tv_dm, "field 'tvDm'", ImageView.class);
    tvDmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtRl = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.edt_rl, "field 'edtRl'", RelativeLayout.class);
    target.edtDm = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.edt_dm, "field 'edtDm'", EditText.class);
    target.ppqTv = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.ppqTv, "field 'ppqTv'", TextView.class);
    target.ppqRl = Utils.findRequiredViewAsType(source, cn.com.crtamg.www.rongyu.R.id.ppqRl, "field 'ppqRl'", RelativeLayout.class);
    // These six views are bound only for clicks, which is why the description names just the
    // method.
    view = Utils.findRequiredView(source, cn.com.crtamg.www.rongyu.R.id.store_more_tv, "method 'onViewClicked'");
    storeMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.com.crtamg.www.rongyu.R.id.door_more_tv, "method 'onViewClicked'");
    doorMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.com.crtamg.www.rongyu.R.id.home_rl, "method 'onViewClicked'");
    homeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.com.crtamg.www.rongyu.R.id.pos_ll, "method 'onViewClicked'");
    posLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.com.crtamg.www.rongyu.R.id.home_tab1_iv, "method 'onViewClicked'");
    homeTab1IvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.com.crtamg.www.rongyu.R.id.home_tab2_iv, "method 'onViewClicked'");
    homeTab2IvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target before resetting anything makes any later unbind fail here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the fragment holding no part of the old view tree, and any
    // later use of these fields gets null.
    target.scrollView = null;
    target.scrollViewLl = null;
    target.titleRl = null;
    target.banner = null;
    target.indicator = null;
    target.rcv1 = null;
    target.rcv2 = null;
    target.rcv3 = null;
    target.tvPos = null;
    target.ivPos = null;
    target.tvMsg = null;
    target.ivMsg = null;
    target.barrageView = null;
    target.tvDm = null;
    target.edtRl = null;
    target.edtDm = null;
    target.ppqTv = null;
    target.ppqRl = null;

    // Removing the listeners stops clicks that still reach the old views from calling into the
    // fragment after unbinding.
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    tvDmView.setOnClickListener(null);
    tvDmView = null;
    storeMoreTvView.setOnClickListener(null);
    storeMoreTvView = null;
    doorMoreTvView.setOnClickListener(null);
    doorMoreTvView = null;
    homeRlView.setOnClickListener(null);
    homeRlView = null;
    posLlView.setOnClickListener(null);
    posLlView = null;
    homeTab1IvView.setOnClickListener(null);
    homeTab1IvView = null;
    homeTab2IvView.setOnClickListener(null);
    homeTab2IvView = null;
  }
}
