package com.king.base.utils;

import android.os.SystemClock;

public class ClickUtils {
    /**
     * Time of the last accepted click; -1 before the first.
     */
    private static long lastClickTime = -1;

    /**
     * True, and remembered, unless the last accepted click was less than ms ago.
     */
    public static boolean click(long ms) {
        // elapsedRealtime keeps counting during sleep and ignores wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        // One timestamp is shared by every caller, so an accepted click anywhere blocks all others
        // for ms.
        if (lastClickTime >= 0 && now - lastClickTime < ms) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
