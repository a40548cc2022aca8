package net.brasaro.go.core.presenter.base;

/**
 * Callback passed to Watchdog.startWatchdog. RealWatchdog checks hasError both when starting and
 * when the timer fires.
 */
public interface WatchdogHandler {
    /**
     * If this returns true the watchdog is not started and does not fire.
     * @return whether there is currently an error
     */
    boolean hasError();

    /**
     * What to do when the timer has expired.
     */
    void handleTimeout();
}
