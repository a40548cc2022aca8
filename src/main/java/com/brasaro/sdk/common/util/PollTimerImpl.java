package com.brasaro.sdk.common.util;

import android.os.Handler;

/**
 * A poll timer allows you to:
 *  - specify a maximum timeout value
 *  - know when a poll interval elapses
 *
 * The maximum timeout must always be grater than 0: {@code timeoutInterval > 0}
 *
 * Poll intervals must always be greater than 0: {@code pollInterval > 0}.
 * There are two poll interval: 1st initial interval and then one used for all other intervals.
 * If no initial interval is specified, the total period interval is used.
 */
public class PollTimerImpl implements PollTimer {

    private long mTimeoutInterval;

    private long mPollInterval;

    private long mInitialPollInterval;

    private volatile int mPollCount;

    private volatile PollTimerState mTimerState;

    private Runnable totalTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // stop() runs first, so onTimeout sees an IDLE timer with no pending poll and may
            // restart it.
            stop();
            if (mListener != null) {
                mListener.onTimeout();
            }
        }
    };

    private Runnable periodTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // The state is set to WAITING before onPoll so the listener can call advance() from
            // inside the callback.
            mTimerState = PollTimerState.WAITING;
            mPollCount++;
            if (mListener != null) {
                mListener.onPoll();
            }
        }
    };

    private Handler mMainThreadHandler;

    private PollTimerListener mListener;

    /**
     * Returns the PollTimerListener.
     */
    public PollTimerListener getListener() {
        return mListener;
    }

    /**
     * Sets a PollTimer listener.
     */
    public void setListener(PollTimerListener listener) {
        mListener = listener;
    }

    public PollTimerState getTimerState() {
        return mTimerState;
    }

    /**
     * Create a PollTimer with a specific initial poll interval that is used during the first poll.
     * All other polls use the {@code pollInterval}.
     *
     * @param timeoutInterval maximum interval in milliseconds in which the timer stops polling for input.
     * @param pollInterval interval in milliseconds in which the timer will repeat the operation.
     * @param initalPollInterval first interval in milliseconds of the poll operation.
     */
    public PollTimerImpl(long timeoutInterval, long pollInterval, long initalPollInterval) {
        // All three intervals must be positive. A zero or negative value throws before any state
        // is set.
        if (timeoutInterval <= 0 || pollInterval <= 0 || initalPollInterval <= 0) {
            throw new IllegalArgumentException("Only positive intervals are valid!");
        }

        mTimeoutInterval = timeoutInterval;
        mPollInterval = pollInterval;
        mInitialPollInterval = initalPollInterval;
        mPollCount = 0;
        mTimerState = PollTimerState.IDLE;
        // The Handler binds to the constructing thread's Looper. onPoll and onTimeout are
        // delivered on that thread.
        mMainThreadHandler = new Handler();
    }

    /**
     * Create a PollTimerImpl with a specific poll interval repeated periodically until it times out.
     *
     * @param timeoutInterval maximum interval in milliseconds in which the timer stops polling for input.
     * @param pollInterval interval in milliseconds in which the timer will repeat the operation.
     */
    public PollTimerImpl(long timeoutInterval, long pollInterval) {
        // The first poll uses the same interval as all later ones.
        this(timeoutInterval, pollInterval, pollInterval);
    }

    /**
     * Starts polling at a predefined interval.
     */
    public void start() {
        // A restart cancels the pending timeout and poll and resets the count, so the initial
        // interval applies again.
        if (mTimerState != PollTimerState.IDLE) {
            stop();
        }
        mTimerState = PollTimerState.WAITING;
        mMainThreadHandler.postDelayed(totalTimeRunnable, mTimeoutInterval);
        if (mListener != null) {
            mListener.onStart();
        }
    }

    /**
     * Stops polling.
     */
    public void stop() {
        mPollCount = 0;
        mTimerState = PollTimerState.IDLE;
        // Both callbacks are removed, so no onPoll or onTimeout arrives after stop() returns.
        cancelRunnables();
    }

    public void advance() {
        if (mTimerState == PollTimerState.WAITING) {
            mTimerState = PollTimerState.RUNNING;
            // The first poll after each start() uses the initial interval, because stop() resets
            // the count to 0. For example, (30000, 2000, 500) gives onPoll 500 ms after the first
            // advance() and 2000 ms after each later one.
            long interval = mPollCount > 0 ? mPollInterval : mInitialPollInterval;
            mMainThreadHandler.postDelayed(periodTimeRunnable, interval);
        }
    }

    private void cancelRunnables() {
        mMainThreadHandler.removeCallbacks(totalTimeRunnable);
        mMainThreadHandler.removeCallbacks(periodTimeRunnable);
    }
}
