/*
 * Looks up the store detail screen's views inside a given root view, stores them in the activity's
 * fields, and sends clicks on eight views to the activity's single onViewClicked handler. The
 * constructor does every lookup at once. unbind reverses this by nulling the activity fields and
 * detaching each listener. The private View fields let unbind reach all eight clicked views,
 * including the four that have no activity field. A binding can be unbound only once, because
 * unbind clears target and a second call throws.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.ms.banner.Banner;
import cn.com.crtamg.www.rongyu.R;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private StoreDetailActivity target;

  /**
   * This field and the seven View fields below each keep one clicked view so unbind can remove its
   * listener. They are written only in the constructor.
   */
  private View viewBackIv;

  private View viewDoorComplete;

  private View viewPlay;

  private View viewBearbyComplete;

  private View viewDoorType;

  private View viewNearby;

  private View viewBtm1;

  private View viewBtm2;

  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    // A reused reference for views that need a click listener as well as, in some cases, a field
    // on the activity.
    View view;
    // Each id must resolve to a view inside this layout.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    // The view is first found as a plain View and then cast, so the same reference can be kept for
    // the listener. castView fails with the id and the quoted description if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the source
    // apart by view id. The debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", TextureMapView.class);
    target.rcv1 = Utils.findRequiredViewAsType(source, R.id.rcv_1, "field 'rcv1'", RecyclerView.class);
    target.rcv2 = Utils.findRequiredViewAsType(source, R.id.rcv_2, "field 'rcv2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_door_complete, "field 'tvDoorComplete' and method 'onViewClicked'");
    target.tvDoorComplete = Utils.castView(view, R.id.tv_door_complete, "field 'tvDoorComplete'", TextView.class);
    viewDoorComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bearby_complete, "field 'tvBearbyComplete' and method 'onViewClicked'");
    target.tvBearbyComplete = Utils.castView(view, R.id.tv_bearby_complete, "field 'tvBearbyComplete'", TextView.class);
    viewBearbyComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_door_type, nearby_rl, tv_btm_1 and tv_btm_2 get only a listener. No activity field
    // receives them, so the private field here is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_door_type, "method 'onViewClicked'");
    viewDoorType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearby_rl, "method 'onViewClicked'");
    viewNearby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btm_1, "method 'onViewClicked'");
    viewBtm1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btm_2, "method 'onViewClicked'");
    viewBtm2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second call finds target already null and fails here, before it can reach the listener
    // fields that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the guard above trips on any later call.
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
    target.tvContent = null;
    target.tvPriceTip = null;
    target.mMapView = null;
    target.rcv1 = null;
    target.rcv2 = null;
    target.tvDoorComplete = null;
    target.ivPlay = null;
    target.tvBearbyComplete = null;

    // Each anonymous listener captures the activity, so detaching the listeners drops the views'
    // reference to it.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewDoorComplete.setOnClickListener(null);
    viewDoorComplete = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewBearbyComplete.setOnClickListener(null);
    viewBearbyComplete = null;
    viewDoorType.setOnClickListener(null);
    viewDoorType = null;
    viewNearby.setOnClickListener(null);
    viewNearby = null;
    viewBtm1.setOnClickListener(null);
    viewBtm1 = null;
    viewBtm2.setOnClickListener(null);
    viewBtm2 = null;
  }
}
