/*
 * Runs text lines across the view, from just off its right edge to just past its left edge, in
 * ROWS stacked bands. One Runnable on the main looper, reposted every FRAME ms, sends the next set
 * line once INTERVAL ms have passed since the last send. The same Runnable moves each child by how
 * much of DURATION has gone since its start time, which is kept in its tag. addBarrage builds a
 * bubble TextView, records its start in lastSent and the tag, and restarts the tick; setBarrages
 * replaces the set list and starts the tick at once.
 */
package com.nordafen.ry.widget.dm;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines running across from right to left in three rows: the set ones in turn, one every
 * INTERVAL ms, and an added one at once. Each crosses in DURATION ms.
 */
public class BarrageView extends FrameLayout {
    private static final long INTERVAL = 1500;
    private static final long DURATION = 8000;
    private static final long FRAME = 16;
    private static final int ROWS = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Barrage> barrages = new ArrayList<>();
    /**
     * Index into barrages, taken modulo its size so the set lines repeat in turn.
     */
    private int next;
    /**
     * Counts every line sent; its value modulo ROWS picks the band.
     */
    private int row;
    /**
     * Uptime of the latest send, whether set or added; the tick compares it with INTERVAL.
     */
    private long lastSent;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (!barrages.isEmpty() && now - lastSent >= INTERVAL) {
                addBarrage(barrages.get(next++ % barrages.size()));
            }
            // Before layout the width is 0, so the screen width is used instead.
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View line = getChildAt(i);
                // Fraction of the crossing done: a line started 2000 ms ago gives 2000 / 8000 =
                // 0.25.
                float run = (now - (long) line.getTag()) / (float) DURATION;
                if (run >= 1) {
                    removeViewAt(i);
                } else {
                    // Goes from x = width at run 0 to x = minus the line's width at run 1; with
                    // width 1080, a 200 px line and run 0.25, x = 1080 - 0.25 * 1280 = 760.
                    line.setTranslationX(width - run * (width + line.getMeasuredWidth()));
                }
            }
            // Drops any pending copy of this tick, such as the one addBarrage posted above, so
            // only one stays scheduled.
            handler.removeCallbacks(this);
            // The tick keeps running while set lines remain to send or lines are still crossing;
            // otherwise it stops until the next set or add.
            if (!barrages.isEmpty() || getChildCount() > 0) {
                handler.postDelayed(this, FRAME);
            }
        }
    };

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarrages(List<Barrage> list) {
        barrages.clear();
        barrages.addAll(list);
        next = 0;
        // Backdating by INTERVAL makes the first tick send a line straight away.
        lastSent = SystemClock.uptimeMillis() - INTERVAL;
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    /** Sends the line across now. */
    public void addBarrage(Barrage barrage) {
        float density = getResources().getDisplayMetrics().density;
        TextView line = new TextView(getContext());
        line.setText(barrage.getContent());
        line.setSingleLine(true);
        line.setTextSize(13);
        line.setTextColor(ContextCompat.getColor(getContext(), barrage.getTextColor()));
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(barrage.getBackgroundColor());
        bubble.setCornerRadius(12 * density);
        line.setBackground(bubble);
        line.setPadding((int) (10 * density), (int) (3 * density), (int) (10 * density), (int) (3 * density));
        int height = getHeight() > 0 ? getHeight() : (int) (90 * density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With a height of 180 px, successive lines get top margins 0, 60, 120, then 0 again.
        lp.topMargin = row++ % ROWS * height / ROWS;
        lastSent = SystemClock.uptimeMillis();
        // The start time that the tick reads back; the tick casts it to long.
        line.setTag(lastSent);
        line.setTranslationX(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
        addView(line, lp);
        // Gives the line a measured width before layout, so the tick's travel distance includes it
        // from the first frame.
        line.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, FRAME);
    }

    /** Stops sending lines and clears those running. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        barrages.clear();
        removeAllViews();
    }
}
