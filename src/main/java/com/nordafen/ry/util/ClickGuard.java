package com.nordafen.ry.util;

import android.os.SystemClock;

/**
 * One click throttle for the whole app: a click within a second of the last allowed one is
 * refused. Callers use it under several names; each is the same check.
 */
public class ClickGuard {

    private static final long WINDOW_MS = 1000;
    private static long lastClick = -WINDOW_MS;

    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < WINDOW_MS) {
            return false;
        }
        lastClick = now;
        return true;
    }

    public static boolean canClick() {
        return isClickAllowed();
    }

    public static boolean isValidClick() {
        return isClickAllowed();
    }

    public static boolean allow() {
        return isClickAllowed();
    }

    public static boolean isAllowed() {
        return isClickAllowed();
    }

    public static boolean check() {
        return isClickAllowed();
    }
}
