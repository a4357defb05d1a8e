/*
 * Builds each banner page as a center-cropped ImageView, into which Glide loads the image whose
 * path is appended to a fixed server base address.
 */
package com.nordafen.ry.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;
import com.nordafen.ry.model.HomeList;

/**
 * A banner page: the picture of a home PicBean, or of a picture path.
 */
public class BannerImageHolder implements BannerViewHolder<Object> {

    @Override
    public View createView(Context context, int position, Object data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A PicBean supplies its picPath, and anything else is turned into text with
        // String.valueOf, so a null item becomes "null" in the path.
        String path = data instanceof HomeList.DataBean.PicBean ? ((HomeList.DataBean.PicBean) data).getPicPath() : String.valueOf(data);
        Glide.with(context).load("https://api.rentals.example/" + path).into(imageView);
        return imageView;
    }
}
