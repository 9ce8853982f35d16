package com.cg.baseproject.utils;

/**
 * Lets an action through at most once a second.
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 1000;
    private static long lastTime;

    /**
     * @return true when the last accepted call is at least a second ago (the action may run)
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastTime >= MIN_INTERVAL) {
            lastTime = now;
            return true;
        }
        return false;
    }
}
