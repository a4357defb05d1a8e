/*
 * Binds SeeImageFragment's mShowImageImg to the PhotoView in its layout and nulls it on unbind;
 * the lookup throws if the view is missing or has another type, and unbind may run only once.
 */
package com.nordafen.ry.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.crtamg.www.rongyu.R;

import com.github.chrisbanes.photoview.PhotoView;

public class SeeImageFragment_ViewBinding implements Unbinder {
  private SeeImageFragment target;

  public SeeImageFragment_ViewBinding(SeeImageFragment target, View source) {
    this.target = target;

    target.mShowImageImg = Utils.findRequiredViewAsType(source, R.id.showimage_img, "field 'mShowImageImg'", PhotoView.class);
  }

  @Override
  public void unbind() {
    SeeImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowImageImg = null;
  }
}
