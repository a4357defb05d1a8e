/*
 * Binds a WebActivity's title text, progress bar and web view from a source view into the
 * activity's fields, and sends clicks on the back view to its onViewClicked. The constructor wires
 * everything at once, and unbind undoes it exactly once.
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

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View backView;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so a layout mismatch fails at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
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
    WebActivity target = this.target;
    // A second unbind throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mProgressBar = null;
    target.mWebView = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the back
    // view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
