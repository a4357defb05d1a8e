/*
 * Binds RentSignActivity's views and click handling under ButterKnife's Unbinder contract. The
 * constructor looks up each required view in source and stores it in the activity's fields. Clicks
 * on the sign image, the sign-again text, the go text and the back image all go to the single
 * target.onViewClicked. The clickable views are also kept in private fields so that unbind can
 * detach their listeners after nulling the activity's fields, and unbind may run only once.
 */
package com.nordafen.ry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.github.barteksc.pdfviewer.PDFView;

public class RentSignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RentSignActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.ivSign.
   */
  private View viewIvSign;

  private View viewTvGo;

  private View viewTvSignAgain;

  private View viewBackIv;

  public RentSignActivity_ViewBinding(final RentSignActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.iv_official, "field 'ivOfficial'", ImageView.class);
    // One lookup serves both the field and the click binding, and the description string names
    // both for the error thrown when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    viewIvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_again, "field 'tvSignAgain' and method 'onViewClicked'");
    target.tvSignAgain = Utils.castView(view, R.id.tv_sign_again, "field 'tvSignAgain'", TextView.class);
    viewTvSignAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back_iv has no field on the activity, so only its listener is bound and the view is kept
    // solely for unbind.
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
    RentSignActivity target = this.target;
    // A second unbind throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pdfView = null;
    target.ivOfficial = null;
    target.ivSign = null;
    target.tvSignAgain = null;
    target.tvGo = null;

    viewIvSign.setOnClickListener(null);
    viewIvSign = null;
    viewTvSignAgain.setOnClickListener(null);
    viewTvSignAgain = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
