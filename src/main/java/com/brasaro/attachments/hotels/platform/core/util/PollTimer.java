/*
 * Drives a polling cycle with an overall timeout and repeating progress updates, all scheduled on
 * a Handler bound to the Looper of the thread that constructed the timer. start schedules the
 * timeout and a self-reposting progress tick, then enters Waiting. Each advance call moves Waiting
 * to Running and schedules one poll after the period; the poll callback returns to Waiting, so the
 * caller must call advance again for the next poll. The timeout or cancel returns to Idle and
 * removes all pending runnables.
 */
package com.brasaro.attachments.hotels.platform.core.util;

import android.os.Handler;

public class PollTimer {

    public interface PollTimerListener {
        void onStart();
        void onProgress(float progress);
        void onPoll();
        void onTimeout();
    }

    private long mTotalTimeMs;
    private long mPeriodTimeMs;
    private long mProgressPeriodTimeMs;
    private PollTimerListener mListener;

    private Handler mMainThreadHandler;
    private PollTimerState mTimerState;
    private long mStartedTime;

    public PollTimer(long totalTimeMs, long periodTimeMs, long progressPeriodTimeMs, PollTimerListener listener) {
        mTotalTimeMs = totalTimeMs;
        mPeriodTimeMs = periodTimeMs;
        mProgressPeriodTimeMs = progressPeriodTimeMs;
        mListener = listener;
        mTimerState = PollTimerState.Idle;
        mMainThreadHandler = new Handler();
    }

    public void start() {
        // Restarting clears the runnables from an earlier run, so the old timeout cannot fire
        // early against the new start time.
        if (mTimerState != PollTimerState.Idle) {
            cancel();
        }

        mTimerState = PollTimerState.Waiting;

        mMainThreadHandler.postDelayed(totalTimeRunnable, mTotalTimeMs);
        mMainThreadHandler.post(progressRunnable);

        mStartedTime = System.currentTimeMillis();

        if (mListener != null) {
            mListener.onStart();
        }
    }

    public void cancel() {
        mTimerState = PollTimerState.Idle;
        cancelRunnables();
    }

    public void advance() {
        // Calls made while Running or Idle are ignored, so at most one poll is pending at a time.
        if (mTimerState == PollTimerState.Waiting) {
            mTimerState = PollTimerState.Running;
            mMainThreadHandler.postDelayed(periodTimeRunnable, mPeriodTimeMs);
        }
    }

    private Runnable totalTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onTimeout();
            }
            mTimerState = PollTimerState.Idle;
            cancelRunnables();
        }
    };

    private Runnable periodTimeRunnable = new Runnable() {
        @Override
        public void run() {
            mTimerState = PollTimerState.Waiting;
            if (mListener != null) {
                mListener.onPoll();
            }
        }
    };

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The Idle check ends the self-reposting chain after a timeout or cancel.
            if (mTimerState != PollTimerState.Idle) {
                if (mListener != null) {
                    mListener.onProgress(getCurrentProgress());
                }
                mMainThreadHandler.postDelayed(progressRunnable, mProgressPeriodTimeMs);
            }
        }
    };

    private void cancelRunnables() {
        mMainThreadHandler.removeCallbacks(totalTimeRunnable);
        mMainThreadHandler.removeCallbacks(periodTimeRunnable);
        mMainThreadHandler.removeCallbacks(progressRunnable);
    }

    private float getCurrentProgress() {
        long deltaTime = System.currentTimeMillis() - mStartedTime;
        // The result is the fraction of total time elapsed, capped at 1; for example, 1500 ms into
        // a 6000 ms total gives 0.25.
        return Math.min((float)deltaTime / mTotalTimeMs, 1f);
    }

    private enum PollTimerState {
        Idle,
        Running,
        Waiting
    }
}
