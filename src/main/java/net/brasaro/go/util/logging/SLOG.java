/*
 * init sets the inherited static sLoggingEnabled flag to false.
 */
package net.brasaro.go.util.logging;

public class SLOG extends net.brasaro.go.core.util.logging.SLOG {
    public static void init() {
        sLoggingEnabled = false;
    }
}
