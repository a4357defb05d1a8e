package com.nordafen.ry.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One shared countdown on the main thread: onTick(n) comes every period, n counting from 0, until
 * cancelTimer. Starting again replaces the running one.
 */
public class CountdownTimer {

    public interface TickListener {
        void onTick(long count);
    }

    private static Handler handler;
    private static Runnable task;

    public static void startTimer(long periodSeconds, TickListener listener) {
        cancelTimer();
        final long periodMs = periodSeconds * 1000;
        handler = new Handler(Looper.getMainLooper());
        task = new Runnable() {
            private long count;

            @Override
            public void run() {
                // Posted before onTick, so that a cancelTimer inside onTick removes it.
                handler.postDelayed(this, periodMs);
                listener.onTick(count++);
            }
        };
        handler.postDelayed(task, periodMs);
    }

    public static void cancelTimer() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
