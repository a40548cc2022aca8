/*
 * Rate-limits entry: canEnter admits a call, and records its time, only when the minimum delay
 * (one second by default) has passed since the last admitted call.
 */
package net.brasaro.foundation.util;

public class TimedGate {

    public static final long MIN_DELAY_MS = 1000;

    private final long mMinDelayInMs;
    private long mLastClickTime;

    public TimedGate() {
        this(MIN_DELAY_MS);
    }

    public TimedGate(long minDelayInMs) {
        mMinDelayInMs = minDelayInMs;
    }

    public boolean canEnter() {
        if ((System.currentTimeMillis() - mLastClickTime) < mMinDelayInMs) {
            return false;
        }
        mLastClickTime = System.currentTimeMillis();
        return true;
    }

}
