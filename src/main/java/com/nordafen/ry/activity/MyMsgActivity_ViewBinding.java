/*
 * Binds MyMsgActivity's title, refresh layout, list and footer from the layout, and routes back_iv
 * taps to onViewClicked through a debouncing listener. unbind nulls those fields and removes the
 * listener, throwing if it is called a second time.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMsgActivity_ViewBinding implements Unbinder {
  private MyMsgActivity target;

  private View viewBack;

  public MyMsgActivity_ViewBinding(final MyMsgActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
    // footerView is looked up as a plain View, so no type check applies to it.
    target.footerView = Utils.findRequiredView(source, R.id.footer_view, "field 'footerView'");
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyMsgActivity target = this.target;
    // A cleared target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshLayout = null;
    target.recycleView = null;
    target.footerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
