/*
 * Binds the door detail layout onto fields of a DoorDetailActivity and wires nine clickable views
 * to its single onViewClicked(View) handler. The constructor looks up each view by id under the
 * given root view and casts it wherever the activity field has a concrete type. It keeps every
 * view that got a listener in a field of its own. unbind() undoes all of it: it nulls the
 * activity's view fields, detaches each listener and drops the kept views, and it can run only
 * once per binding.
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

import com.baidu.mapapi.map.TextureMapView;
import com.ms.banner.Banner;

public class DoorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() sets it to null, and that null is what
     * makes a second unbind() throw.
     */
    private DoorDetailActivity target;
    /**
     * Each of these views holds an anonymous listener that captures the activity, so they stay
     * referenced here until unbind() detaches the listener.
     */
    private View viewDoorComplete;
    private View viewBearbyComplete;
    private View viewVrChange;
    private View viewBack;
    private View viewDoorType;
    private View viewBtm1;
    private View viewBtm2;
    private View viewPlay;
    private View viewNearby;

    /**
     * Every lookup is required: ButterKnife's Utils throws when an id is missing from the layout
     * or the view has the wrong type, and the quoted description names the field or method in that
     * error. A layout change that removes or retypes one of these ids therefore fails here instead
     * of leaving a null field.
     */
    public DoorDetailActivity_ViewBinding(final DoorDetailActivity doorDetailActivity, View view) {
        this.target = doorDetailActivity;
        doorDetailActivity.mMapView = Utils.findRequiredViewAsType(view, R.id.mMapView, "field 'mMapView'", TextureMapView.class);
        doorDetailActivity.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        doorDetailActivity.indicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'indicator'", LinearLayout.class);
        doorDetailActivity.positionTv = Utils.findRequiredViewAsType(view, R.id.position_tv, "field 'positionTv'", TextView.class);
        doorDetailActivity.sizeTv = Utils.findRequiredViewAsType(view, R.id.size_tv, "field 'sizeTv'", TextView.class);
        doorDetailActivity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        doorDetailActivity.tvSize = Utils.findRequiredViewAsType(view, R.id.tv_size, "field 'tvSize'", TextView.class);
        doorDetailActivity.bearingTv = Utils.findRequiredViewAsType(view, R.id.bearing_tv, "field 'bearingTv'", TextView.class);
        doorDetailActivity.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        doorDetailActivity.rlVr = Utils.findRequiredViewAsType(view, R.id.rl_vr, "field 'rlVr'", RelativeLayout.class);
        doorDetailActivity.ivVr = Utils.findRequiredViewAsType(view, R.id.iv_vr, "field 'ivVr'", ImageView.class);
        doorDetailActivity.rcv1 = Utils.findRequiredViewAsType(view, R.id.rcv_1, "field 'rcv1'", RecyclerView.class);
        doorDetailActivity.rcv2 = Utils.findRequiredViewAsType(view, R.id.rcv_2, "field 'rcv2'", RecyclerView.class);
        // Views that have both a field and a click handler are fetched once as a plain View and
        // then cast for the field, so the same instance gets the listener and is kept for
        // unbind().
        View doorComplete = Utils.findRequiredView(view, R.id.tv_door_complete, "field 'tvDoorComplete' and method 'onViewClicked'");
        doorDetailActivity.tvDoorComplete = Utils.castView(doorComplete, R.id.tv_door_complete, "field 'tvDoorComplete'", TextView.class);
        this.viewDoorComplete = doorComplete;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has run its re-enable post, so a quick double tap reaches onViewClicked only
        // once.
        doorComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same method with the clicked view, so the handler
                // has to tell them apart by view id.
                doorDetailActivity.onViewClicked(v);
            }
        });
        View bearbyComplete = Utils.findRequiredView(view, R.id.tv_bearby_complete, "field 'tvBearbyComplete' and method 'onViewClicked'");
        doorDetailActivity.tvBearbyComplete = Utils.castView(bearbyComplete, R.id.tv_bearby_complete, "field 'tvBearbyComplete'", TextView.class);
        this.viewBearbyComplete = bearbyComplete;
        bearbyComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doorDetailActivity.onViewClicked(v);
            }
        });
        View vrChange = Utils.findRequiredView(view, R.id.vr_change, "field 'vrChange' and method 'onViewClicked'");
        doorDetailActivity.vrChange = Utils.castView(vrChange, R.id.vr_change, "field 'vrChange'", ImageView.class);
        this.viewVrChange = vrChange;
        vrChange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doorDetailActivity.onViewClicked(v);
            }
        });
        doorDetailActivity.doorRl = Utils.findRequiredViewAsType(view, R.id.door_rl, "field 'doorRl'", RelativeLayout.class);
        // Bound as a plain View, so no cast is done and any view type at that id is accepted.
        doorDetailActivity.doorLineView = Utils.findRequiredView(view, R.id.door_line_view, "field 'doorLineView'");
        // The views from here on have click handlers but no activity field, so only the fields of
        // this binding refer to them.
        View back = Utils.findRequiredView(view, R.id.back_iv, "method 'onViewClicked'");
        this.viewBack = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doorDetailActivity.onViewClicked(v);
            }
        });
        View doorType = Utils.findRequiredView(view, R.id.tv_door_type, "method 'onViewClicked'");
        this.viewDoorType = doorType;
        doorType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doorDetailActivity.onViewClicked(v);
            }
        });
        View btm1 = Utils.findRequiredView(view, R.id.tv_btm_1, "method 'onViewClicked'");
        this.viewBtm1 = btm1;
        btm1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doorDetailActivity.onViewClicked(v);
            }
        });
        View btm2 = Utils.findRequiredView(view, R.id.tv_btm_2, "method 'onViewClicked'");
        this.viewBtm2 = btm2;
        btm2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doorDetailActivity.onViewClicked(v);
            }
        });
        View play = Utils.findRequiredView(view, R.id.iv_play, "method 'onViewClicked'");
        this.viewPlay = play;
        play.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doorDetailActivity.onViewClicked(v);
            }
        });
        View nearby = Utils.findRequiredView(view, R.id.nearby_rl, "method 'onViewClicked'");
        this.viewNearby = nearby;
        nearby.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                doorDetailActivity.onViewClicked(v);
            }
        });
    }

    /**
     * The target is cleared first, so a second call throws IllegalStateException instead of
     * touching views again. Callbacks in the activity that run after this see null view fields.
     */
    @Override
    public void unbind() {
        DoorDetailActivity doorDetailActivity = this.target;
        if (doorDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        doorDetailActivity.mMapView = null;
        doorDetailActivity.banner = null;
        doorDetailActivity.indicator = null;
        doorDetailActivity.positionTv = null;
        doorDetailActivity.sizeTv = null;
        doorDetailActivity.tvName = null;
        doorDetailActivity.tvSize = null;
        doorDetailActivity.bearingTv = null;
        doorDetailActivity.tvPrice = null;
        doorDetailActivity.rlVr = null;
        doorDetailActivity.ivVr = null;
        doorDetailActivity.rcv1 = null;
        doorDetailActivity.rcv2 = null;
        doorDetailActivity.tvDoorComplete = null;
        doorDetailActivity.tvBearbyComplete = null;
        doorDetailActivity.vrChange = null;
        doorDetailActivity.doorRl = null;
        doorDetailActivity.doorLineView = null;
        // Setting a null listener also releases the activity captured by the anonymous listener,
        // before the kept view reference itself is dropped.
        this.viewDoorComplete.setOnClickListener(null);
        this.viewDoorComplete = null;
        this.viewBearbyComplete.setOnClickListener(null);
        this.viewBearbyComplete = null;
        this.viewVrChange.setOnClickListener(null);
        this.viewVrChange = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewDoorType.setOnClickListener(null);
        this.viewDoorType = null;
        this.viewBtm1.setOnClickListener(null);
        this.viewBtm1 = null;
        this.viewBtm2.setOnClickListener(null);
        this.viewBtm2 = null;
        this.viewPlay.setOnClickListener(null);
        this.viewPlay = null;
        this.viewNearby.setOnClickListener(null);
        this.viewNearby = null;
    }
}
