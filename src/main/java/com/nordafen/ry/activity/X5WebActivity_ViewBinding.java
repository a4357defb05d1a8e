/*
 * Binds an X5WebActivity's title, web view and progress bar from a source view into its fields,
 * and forwards back-view clicks to onViewClicked. It uses the same one-shot pattern: the
 * constructor binds, and unbind clears each field and the listener.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class X5WebActivity_ViewBinding implements Unbinder {
  private X5WebActivity target;

  private View backView;

  public X5WebActivity_ViewBinding(final X5WebActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws during construction, so every field is non-null
    // once the constructor returns.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    X5WebActivity target = this.target;
    // Throws when already unbound, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;
    target.progressBar = null;

    // Clearing the listener releases the captured activity reference from the back view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
