/*
 * Drives a poll loop on an Android Handler. start arms one timeout for the whole session, and each
 * advance call schedules one poll whose delay grows with the number of polls already delivered.
 * The two runnables share mTimerState and mPollCount with start, stop and advance. The caller must
 * call advance after start and again after each onPoll, because each advance schedules a single
 * poll and advance does nothing unless the state is WAITING.
 */
package com.brasaro.sdk.common.util;

import android.os.Handler;

/**
 * A Fibonacci poll timer allows you to:
 *  - specify a maximum timeout value
 *  - know when a poll interval elapses
 */
public class FibonacciPollTimerImpl implements PollTimer {

    /**
     * Poll delays in seconds, indexed by poll count; getPollInterval uses five seconds for any
     * count past the end of this array.
     */
    private static int[] sPollIntervals = new int[] { 1, 1, 2, 3, 5, 5 };

    private long mTimeoutInterval;

    private volatile int mPollCount;

    private volatile PollTimerState mTimerState;

    /**
     * Runs stop before notifying, so pending polls are cancelled and the state is IDLE; a listener
     * can therefore call start again from inside onTimeout.
     */
    private Runnable totalTimeRunnable = new Runnable() {
        @Override
        public void run() {
            stop();
            if (mListener != null) {
                mListener.onTimeout();
            }
        }
    };

    /**
     * Sets the state back to WAITING and counts the poll before calling onPoll, so an advance made
     * inside onPoll is accepted and uses the next, longer delay.
     */
    private Runnable periodTimeRunnable = new Runnable() {
        @Override
        public void run() {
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

    /**
     * Create a PollTimer.
     *
     * @param timeoutInterval interval in milliseconds in which the timer stops polling for input.
     */
    public FibonacciPollTimerImpl(long timeoutInterval) {
        if (timeoutInterval <= 0) {
            throw new IllegalArgumentException("Only positive intervals are valid!");
        }

        mTimeoutInterval = timeoutInterval;
        mPollCount = 0;
        mTimerState = PollTimerState.IDLE;
        // The no-argument Handler binds to the constructing thread's Looper, so both runnables and
        // every listener callback run on that thread.
        mMainThreadHandler = new Handler();
    }

    /**
     * Starts polling at the main thread.
     */
    public void start() {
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
     * Stops polling at the main thread.
     */
    public void stop() {
        mPollCount = 0;
        mTimerState = PollTimerState.IDLE;
        cancelRunnables();
    }

    public void advance() {
        if (mTimerState == PollTimerState.WAITING) {
            mTimerState = PollTimerState.RUNNING;
            mMainThreadHandler.postDelayed(periodTimeRunnable, getPollInterval(mPollCount));
        }
    }

    /**
     * Worked example: counts 0 and 1 give 1000 ms, 2 gives 2000 ms, 3 gives 3000 ms, and 4 or any
     * higher count gives 5000 ms.
     */
    private long getPollInterval(int pollCount) {
        long interval;
        if (pollCount < sPollIntervals.length) {
            interval = sPollIntervals[pollCount] * 1000;
        } else {
            interval = 5000;
        }
        return interval;
    }

    private void cancelRunnables() {
        mMainThreadHandler.removeCallbacks(totalTimeRunnable);
        mMainThreadHandler.removeCallbacks(periodTimeRunnable);
    }
}
