/*
 * Connects a HouseFrag instance to its inflated layout: the constructor looks up twelve views by
 * resource id, casts them into the fragment's fields, and attaches a debounced click handler to
 * seven of them, each forwarding to the same onViewClicked(View). unbind() reverses this by
 * nulling the fragment's fields, detaching the listeners and dropping the target, and it can run
 * only once.
 */
package com.nordafen.ry.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

public class HouseFrag_ViewBinding<T extends HouseFrag> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener from the same view later, because the
   * fragment's iv1 field is nulled before the listeners are detached.
   */
  private View iv1View;

  private View iv2View;

  private View iv3View;

  private View iv4View;

  private View iv5View;

  private View iv6View;

  private View tvNameView;

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws at once with the
   * quoted field description, so a layout lacking any of these ids fails while binding rather than
   * on first use.
   */
  public HouseFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // Looked up as a plain View first so the same reference can be both cast into the field and
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = view;
    // Every handler passes the clicked view on, so onViewClicked must tell the seven sources apart
    // by the view it receives; the debouncing base class ignores repeated clicks arriving in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'onViewClicked'");
    target.iv4 = Utils.castView(view, R.id.iv4, "field 'iv4'", ImageView.class);
    iv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv5, "field 'iv5' and method 'onViewClicked'");
    target.iv5 = Utils.castView(view, R.id.iv5, "field 'iv5'", ImageView.class);
    iv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv6, "field 'iv6' and method 'onViewClicked'");
    target.iv6 = Utils.castView(view, R.id.iv6, "field 'iv6'", ImageView.class);
    iv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Like iv, llTop, llTitle and tv_cat_tips, this view gets a field but no click handler.
    target.iv_cat = Utils.findRequiredViewAsType(source, R.id.iv_cat, "field 'iv_cat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_cat_tips = Utils.findRequiredViewAsType(source, R.id.tv_cat_tips, "field 'tv_cat_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call, or a call after target was cleared, throws instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.llTop = null;
    target.llTitle = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv_cat = null;
    target.tvName = null;
    target.tv_cat_tips = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // handlers that reference the fragment.
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    iv4View.setOnClickListener(null);
    iv4View = null;
    iv5View.setOnClickListener(null);
    iv5View = null;
    iv6View.setOnClickListener(null);
    iv6View = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;

    this.target = null;
  }
}
