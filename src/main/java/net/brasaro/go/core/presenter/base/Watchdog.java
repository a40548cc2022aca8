package net.brasaro.go.core.presenter.base;

import android.os.Bundle;

/**
 * Performs an action if the watchdog timer expires.
 */
public interface Watchdog {

    /**
     * Set the latest result to the current timestamp
     */
    void setCurrentTimestamp();

    /**
     * Sets the timer to idle (i.e. doing no action)
     */
    void stopWatchdog();

    /**
     * Initializes an idle timer
     *      - if watchdog is not already tracking a timestamp does nothing
     *      - otherwise it starts the watchdog for the remaining time
     * @param watchdogHandler object to run if the watchdog is triggered
     */
    void startWatchdog(WatchdogHandler watchdogHandler);

    /**
     * Reset the Watchdog timer to -1;
     */
    void reset();

    /**
     * Load timestamp from bundle
     * @param savedInstanceState the bundle with the watchdog timestamp
     */
    void onLoad(Bundle savedInstanceState);

    /**
     * Save timestamp to bundle
     * @param outState the bundle where to save the timestamp
     */
    void onSave(Bundle outState);
}
