/*
 * Shows a full-screen popup that pages through ImgPreview images with a ViewPager, opening at the
 * given index. Each page is inflated when the pager asks for it, loads its image URL into a
 * zoomable PhotoView with Glide, and shows the caption when there is one. Tapping any photo
 * dismisses the popup. Building it dims the host window to alpha 0.6, and dismissal sets alpha
 * back to 1.
 */
package com.nordafen.ry.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.crtamg.www.rongyu.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.util.ResUtils;
import com.nordafen.ry.model.ImgPreview;

import java.util.List;

public class PhotoviewPopup extends PopupWindow implements View.OnClickListener,PopupWindow.OnDismissListener {


    /**
     * Must be an Activity, because dimBackground casts it to reach the window; it is also the
     * Glide context for page loads.
     */
    private Context context;
    List<ImgPreview> images;
    /**
     * Index of the starting page, handed to setCurrentItem after the adapter is attached.
     */
    int position = 0;

    public PhotoviewPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoviewPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhotoviewPopup(Context context, List<ImgPreview> imgLists,int position) {
        super(context);
        this.context = context;
        images = imgLists;
        this.position = position;
        initView();
    }

    private void initView(){

        View view = ResUtils.inflateView(R.layout.pop_photoview);
        setContentView(view);

        ViewPager viewpager = view.findViewById(R.id.viewpager);
        viewpager.setAdapter(new PhotoPagerAdapter());
        // Called after setAdapter so the pager knows the page count; ViewPager ignores
        // setCurrentItem while it has no adapter.
        viewpager.setCurrentItem(position);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popshow_anim);
        view.startAnimation(animation);

        this.setOnDismissListener(this);
        dimBackground(context,0.6f);
    }


    public static void dimBackground(Context context, float dimValue){
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.alpha = dimValue;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(windowLayoutParams);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }


    @Override
    public void onDismiss() {
        dimBackground(context,1f);
    }



    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows images.size(), so an empty list shows no pages.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison matches a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // This position parameter shadows the field and is the page being built, not the
            // starting page.
            View view = ResUtils.inflateView(R.layout.item_vp_img);
            ImgPreview img = images.get(position);

            PhotoView photoview = view.findViewById(R.id.photoview);
            TextView nameTv = view.findViewById(R.id.tv_name);
            // The popup itself handles the tap, so tapping any photo dismisses the whole popup.
            photoview.setOnClickListener(PhotoviewPopup.this);
            RequestOptions options = new RequestOptions();
            Glide.with(context).load(img.getUrl()).apply(options).into(photoview);
            // Without a name, the caption view keeps the text its layout gives it.
            if(!TextFormatter.isEmpty(img.getName()))nameTv.setText(img.getName());
            container.addView(view);
            return view;
        }

        /**
         * The pager passes itself as the container, so the cast holds; the object removed is the
         * view returned by instantiateItem.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

}
