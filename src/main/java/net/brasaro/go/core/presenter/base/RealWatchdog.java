package net.brasaro.go.core.presenter.base;

import android.os.Bundle;
import android.os.Handler;

import java.util.Calendar;

/**
 * Helper class for running watchdog logic in {@link PresenterBase} implementations
 */
public class RealWatchdog implements Watchdog {

    /**
     * 30 * 60 * 1000 = 1,800,000 ms.
     */
    private static final int WATCHDOG_TIMEOUT = 30 * 60 * 1000; // 30 MINUTES

    // must contain the timestamp at which the latest result has been displayed to the user
    private long mLatestResultTimeStamp = -1;

    // the handler that is invoked by the watchdog
    private final Handler mHandler = new Handler();

    private Runnable mNotifyRunnable;

    private static final String KEY_LATEST_RESULT = "key_timestamp";

    /**
     * Set the latest result to the current timestamp
     */
    @Override
    public void setCurrentTimestamp() {
        mLatestResultTimeStamp = System.currentTimeMillis();
    }

    /**
     * Initialize a idle watchdog
     *      - if watchdog is not already tracking a timestamp do not run
     *      - otherwise start watchdog for remaining time
     *
     * @param watchdogHandler object to tell the the watchdog was triggered
     */
    @Override
    public void startWatchdog(final WatchdogHandler watchdogHandler) {
        // Any pending callback is cancelled first, so at most one timeout is ever queued.
        stopWatchdog();
        if (watchdogHandler.hasError() || mLatestResultTimeStamp < 0) {
            return;
        }
        final long currentTime = Calendar.getInstance().getTimeInMillis();
        final long maxTime = mLatestResultTimeStamp + WATCHDOG_TIMEOUT;
        // Clamped at zero so an overdue deadline fires at once. A result shown 40 minutes ago
        // gives 1,800,000 - 2,400,000 = -600,000, which is posted with 0.
        final long difference = Math.max(0, maxTime - currentTime);
        mNotifyRunnable = new Runnable() {
            @Override
            public void run() {
                // The error state is checked again at fire time because it can change after
                // scheduling.
                if (!watchdogHandler.hasError()) {
                    watchdogHandler.handleTimeout();
                }
            }
        };
        mHandler.postDelayed(mNotifyRunnable, difference);
    }

    @Override
    public void stopWatchdog() {
        if (mNotifyRunnable != null) {
            mHandler.removeCallbacks(mNotifyRunnable);
            mNotifyRunnable = null;
        }
    }

    /**
     * Reset the Watchdog timer to -1;
     */
    @Override
    public void reset() {
        mLatestResultTimeStamp = -1;
    }

    @Override
    public void onLoad(Bundle savedInstanceState) {
        // A missing key gives -1, which keeps the watchdog idle until setCurrentTimestamp is
        // called.
        mLatestResultTimeStamp = savedInstanceState.getLong(KEY_LATEST_RESULT, -1);
    }

    @Override
    public void onSave(Bundle outState) {
        outState.putLong(KEY_LATEST_RESULT, mLatestResultTimeStamp);
    }

}
