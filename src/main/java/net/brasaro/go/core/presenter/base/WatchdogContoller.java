package net.brasaro.go.core.presenter.base;

/**
 * Presenter-side control. Unlike Watchdog.startWatchdog, the start call here takes no handler.
 */
public interface WatchdogContoller {
    /**
     * Idle the timer, no actions will be performed.
     */
    void stopWatchdog();

    /**
     * Start the timer at the remaining timeout.
     */
    void startWatchdog();

}
