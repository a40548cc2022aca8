/*
 * Receives the AnalyticsException for a failure; the dispatcher calls it before the
 * ExceptionHandler.
 */
package net.brasaro.analyticscore;

public interface ExceptionLogger {
    void log(AnalyticsException exception);
}
