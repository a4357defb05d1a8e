// Stand-in for ms Banner (com.ms.banner): pages its items in a ViewPager through a BannerViewHolder, with auto play.
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item gets one page, with no indicator and none of the extra loop pages the library adds by
 * default. Auto play is a main-thread Runnable that posts itself again every delayTime until
 * stopAutoPlay removes it.
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (count > 1) {
                // Without the extra loop pages, the last page wraps to page 0 by scrolling back
                // across every page. With 4 items, page 3 goes to (3 + 1) % 4 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, delayTime);
        }
    };
    private List<?> pages = new ArrayList<>();
    private BannerViewHolder holder;
    private ViewPager.OnPageChangeListener pageListener;
    private boolean autoPlay;
    private int delayTime = 2000;
    private boolean prepared;
    private boolean started;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** The items to page, each shown through the holder's view. */
    public Banner setPages(List<?> pages, BannerViewHolder holder) {
        this.pages = pages == null ? new ArrayList<>() : pages;
        this.holder = holder;
        return this;
    }

    /** The callers draw their own indicators and ask for style 0, no indicator: none is drawn. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Milliseconds between two pages in auto play. */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Shows the pages from the first, and starts auto play if it is set. */
    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = holder.createView(container.getContext(), position, pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        prepared = true;
        if (autoPlay) {
            startAutoPlay();
        }
        return this;
    }

    /** Replaces the listener set before; it hears the pages selected, by hand or by auto play. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = listener;
        viewPager.addOnPageChangeListener(listener);
    }

    public boolean isPrepare() {
        return prepared;
    }

    public boolean isStart() {
        return started;
    }

    public void startAutoPlay() {
        started = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, delayTime);
    }

    public void stopAutoPlay() {
        started = false;
        handler.removeCallbacks(nextPage);
    }
}
