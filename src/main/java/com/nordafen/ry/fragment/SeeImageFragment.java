/*
 * Shows one image from the url argument in a zoomable PhotoView. newInstance stores the url in the
 * fragment's arguments, and initView reads it back and hands it to Glide.
 */
package com.nordafen.ry.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.com.crtamg.www.rongyu.R;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 查看大图：一页一张图（SeeImageActivity 的分页）
 */
public class SeeImageFragment extends BaseFragment {
    @BindView(R.id.showimage_img)
    PhotoView mShowImageImg;

    public static SeeImageFragment newInstance(String url) {
        SeeImageFragment fragment = new SeeImageFragment();
        Bundle args = new Bundle();
        // The url lives in the arguments bundle, not a field, so it is restored when the system
        // recreates the fragment.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_see_image;
    }

    @Override
    protected void initView(View rootView) {
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(getArguments().getString("url")).into(mShowImageImg);
    }
}
