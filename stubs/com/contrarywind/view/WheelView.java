// Stand-in for Android-PickerView's WheelView (com.contrarywind): a vertical wheel of items; dragging or tapping moves it, and the item it stops on is reported.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int currentItem;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private float offset;
    private float downY;
    private float lastY;
    private int itemAtDown;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Text size in dp. */
    public final void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        invalidate();
    }

    /** Moves to the item without reporting it. */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        int count = count();
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1 && count > 0; k++) {
            int index = currentItem + k;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * itemHeight + offset;
            paint.setColor(k == 0 ? textColorCenter : TEXT_COLOR_OUT);
            // A null item draws as the text "null" in this stub; the library draws an empty string
            // for it.
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    /**
     * Here a drag moves the wheel only as far as the finger goes. The library's wheel also flings
     * with inertia and then settles on an item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                itemAtDown = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > itemHeight / 2 && moveBy(-1)) {
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && moveBy(1)) {
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                    // A tap on an item above or below the middle one moves the wheel to it.
                    moveBy(Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                offset = 0;
                invalidate();
                // This stub reports the item at once on lift, and only when it differs from the
                // item at touch-down; the library reports it a short delay after scrolling
                // settles.
                if (currentItem != itemAtDown && listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the wheel by steps items; false when it would leave the ends of a wheel that is not cyclic. */
    private boolean moveBy(int steps) {
        int count = count();
        int target = currentItem + steps;
        if (count == 0 || (!cyclic && (target < 0 || target >= count))) {
            return false;
        }
        currentItem = ((target % count) + count) % count;
        return true;
    }
}
