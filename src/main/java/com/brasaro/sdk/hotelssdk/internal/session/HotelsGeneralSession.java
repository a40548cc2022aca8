/*
 * Tracks the last update value of a hotels data session; -1 is the initial value, and isFirstPoll
 * is true only while the value equals -1.
 */
package com.brasaro.sdk.hotelssdk.internal.session;

import java.io.Serializable;

/**
 * Represents a common hotels data session
 */
public class HotelsGeneralSession implements Serializable {
    protected long mLastUpdated = -1L;

    public long getLastUpdated() {
        return mLastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.mLastUpdated = lastUpdated;
    }

    public boolean isFirstPoll() {
        return this.mLastUpdated == -1L;
    }

}
