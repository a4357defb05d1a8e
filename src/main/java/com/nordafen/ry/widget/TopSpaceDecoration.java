/*
 * Adds a fixed gap above every RecyclerView item by writing the constructor's pixel value into the
 * top offset only, leaving the other offsets untouched.
 */
package com.nordafen.ry.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopSpaceDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     *
     * @param spacing decoration size,unit: px
     */
    public TopSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = spacing;
    }
}
