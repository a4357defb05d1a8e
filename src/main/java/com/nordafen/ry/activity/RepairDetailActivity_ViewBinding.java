/*
 * Binds RepairDetailActivity's title and its seven report text views by id, and routes back_iv
 * clicks to target.onViewClicked. If any id is absent from source, the lookup throws with the
 * given description. unbind nulls every bound field and detaches the back listener, and it throws
 * if called a second time.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class RepairDetailActivity_ViewBinding implements Unbinder {
  private RepairDetailActivity target;

  private View viewBackIv;

  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeName_tv, "field 'storeNameTv'", TextView.class);
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.roomName_tv, "field 'roomNameTv'", TextView.class);
    target.repairTimeTv = Utils.findRequiredViewAsType(source, R.id.repairTime_tv, "field 'repairTimeTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.servicemanTv = Utils.findRequiredViewAsType(source, R.id.serviceman_tv, "field 'servicemanTv'", TextView.class);
    target.gjPhoneTv = Utils.findRequiredViewAsType(source, R.id.gjPhone_tv, "field 'gjPhoneTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    // back_iv has no field on the activity; viewBackIv is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepairDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so the check above catches a repeat call.
    this.target = null;

    target.tvTitle = null;
    target.storeNameTv = null;
    target.roomNameTv = null;
    target.repairTimeTv = null;
    target.phoneTv = null;
    target.servicemanTv = null;
    target.gjPhoneTv = null;
    target.remarkTv = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
