/*
 * Callbacks a poll timer makes on start, on each poll and on timeout.
 */
package com.brasaro.sdk.common.util;

public interface PollTimerListener {
    public void onStart();
    public void onTimeout();
    public void onPoll();
}
