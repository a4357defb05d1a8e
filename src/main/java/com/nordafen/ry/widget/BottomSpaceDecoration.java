/*
 * Adds a fixed gap below every RecyclerView item by writing the constructor's pixel value into the
 * bottom offset only, leaving the top, left and right offsets untouched.
 */
package com.nordafen.ry.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     *
     * @param spacing decoration size,unit: px
     */
    public BottomSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
    }
}
