package com.nordafen.ry.util;

import android.os.SystemClock;

/**
 * One click throttle for the whole app: a click within a second of the last allowed one is
 * refused.
 */
public class ClickGuard {

    private static final long WINDOW_MS = 1000;
    private static long lastClick = -WINDOW_MS;

    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < WINDOW_MS) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
