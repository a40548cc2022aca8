package net.brasaro.go.core.activity.base;

/**
 * Callback for activity start and stop events
 *
 */
public interface ActivityStartStopCallback {

    /**
     * Receives the activity that triggered the event.
     */
    void onActivityStarted(GoActivityBase activity);

    void onActivityStopped(GoActivityBase activity);
}
