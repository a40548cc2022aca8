package net.brasaro.localization.manager;

/**
 * Callback object for asynchronous resource update.
 */
public interface UpdateCallback {
    /**
     * Callback method that is called when the resource update finished.
     */
    void finished();
}
