package com.nordafen.ry.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Until setScrollable(true), touches never reach the ViewPager paging logic, so pages change only
 * through setCurrentItem.
 */
public class NoSlidingViewPager extends ViewPager {
    private boolean scrollable = false;

    public NoSlidingViewPager(@NonNull Context context) {
        super(context);
    }

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A false value lets child views receive touches. A true value lets ViewPager take the swipes
     * from them.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 是否拦截触摸事件 false不拦截
        return this.scrollable && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 是否消费触摸事件 false不消费
        return scrollable && super.onTouchEvent(event);
    }

    /**
     * Sets both interception and consumption of touches by this view: true hands them to ViewPager.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }


}
