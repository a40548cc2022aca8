package net.brasaro.travellerid.core;

/**
 * Interface to be implemented by classes that log analytics events.
 */
public interface TidAnalytics {

    /**
     * Descriptive version of logEvent with information to be included on the event.
     *
     * @param eventName  Event name.
     * @param action Action information.
     * @param label  Label to be included with the event.
     */
    void logEvent(String eventName, String action, String label);

    /**
     * Clear any stored user identifier used when logging events.
     */
    void clearUserId();

    /**
     * Store the given user identifier.
     * @param userId the acquired user identifier.
     */
    void userIdAcquired(String userId);

}
