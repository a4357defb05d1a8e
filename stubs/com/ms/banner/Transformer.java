// Stand-in for ms Banner's Transformer: the page animations that setBannerAnimation takes.
package com.ms.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Scale = ScaleTransformer.class;

    /** Pages shrink as they leave the middle and grow as they enter it. */
    public static class ScaleTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float scale = 1 - 0.15f * Math.min(1, Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
