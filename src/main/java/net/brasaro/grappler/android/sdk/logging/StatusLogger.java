/*
 * Logging contract with four levels, each taking a tag and a message; only e also takes a
 * throwable.
 */
package net.brasaro.grappler.android.sdk.logging;

public interface StatusLogger {
    void e(String tag, String message, Throwable exception);

    void wtf(String tag, String message);

    void d(String tag, String message);

    void v(String tag, String message);
}
