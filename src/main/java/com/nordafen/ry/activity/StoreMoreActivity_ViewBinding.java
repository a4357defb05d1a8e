/*
 * Binds StoreMoreActivity's title, divider, refresh layout, list and footer views from a root
 * view, and sends clicks on back_iv to onViewClicked. unbind nulls those fields and removes the
 * click listener, and it may be called only once.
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

public class StoreMoreActivity_ViewBinding implements Unbinder {
  private StoreMoreActivity target;

  /**
   * back_iv has no activity field, so this reference is the only way unbind can reach it to detach
   * the listener.
   */
  private View viewBackIv;

  public StoreMoreActivity_ViewBinding(final StoreMoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // linesView and footerView are bound as plain View, so no cast is checked here.
    target.linesView = Utils.findRequiredView(source, R.id.lines_view, "field 'linesView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
    target.footerView = Utils.findRequiredView(source, R.id.footer_view, "field 'footerView'");
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    // The listener captures the activity, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreMoreActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.linesView = null;
    target.refreshLayout = null;
    target.recycleView = null;
    target.footerView = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
