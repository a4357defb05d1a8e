/*
 * A SwipeRefreshLayout that adds nothing of its own; it declares only the constructor that layout
 * inflation calls, which passes straight to the parent.
 */
package com.nordafen.ry.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The store list's pull-to-refresh container (layout frag_find).
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
