/*
 * Connects ComplainActivity's fields and click handler to views found in the given source view,
 * and undoes the connection in unbind. The constructor looks up each required view and assigns the
 * title and list fields. It gives the back, add-complaint and add-suggestion views debouncing
 * listeners that all call onViewClicked. unbind clears the target, the fields and the listeners,
 * and a second call throws IllegalStateException.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  private View backIvView;

  private View addComplaintTvView;

  private View addSuggestTvView;

  /**
   * The findRequired lookups throw when an id is absent from the source or the view has the wrong
   * type, so a layout without any of these views stops construction.
   */
  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_complaint_tv, "method 'onViewClicked'");
    addComplaintTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_suggest_tv, "method 'onViewClicked'");
    addSuggestTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled before the fields are cleared, so any later unbind call fails the guard
    // instead of clearing twice.
    ComplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycleView = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    addComplaintTvView.setOnClickListener(null);
    addComplaintTvView = null;
    addSuggestTvView.setOnClickListener(null);
    addSuggestTvView = null;
  }
}
