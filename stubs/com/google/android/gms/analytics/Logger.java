/* Stand-in for Google Analytics' Logger (see GoogleAnalytics): nothing is logged. */
package com.google.android.gms.analytics;

public final class Logger {

    public interface LogLevel {
        int VERBOSE = 0;
        int INFO = 1;
        int WARNING = 2;
        int ERROR = 3;
    }

    /**
     * Ignored here; the real Logger sets its log level.
     */
    public void setLogLevel(int level) {
    }
}
