/*
 * Forwards logging calls to android.util.Log behind one static switch, so every log statement
 * routed through here can be silenced at once. Each method calls the same-named Log method only
 * while sLoggingEnabled is true, and the overloads taking a leading boolean also need that
 * condition to be true. When a call is skipped, nothing is written and the method returns a
 * neutral value: 0 for the int methods, an empty string for getStackTraceString and false for
 * isLoggable.
 */
package net.brasaro.go.core.util.logging;

import android.util.Log;

public class SLOG {

    /**
     * Read on every call by all methods below. It is protected and static, so the same package or
     * a subclass can change it, and setting it to false turns every method into a no-op.
     */
    protected static boolean sLoggingEnabled = true;

    public static int d(String tag, String msg) {
        // Returns what Log.d returns, the number of bytes written, or 0 when logging is off.
        return sLoggingEnabled ? Log.d(tag, msg) : 0;
    }

    public static int d(boolean condition, String tag, String msg) {
        // && binds tighter than ?:, so this reads (sLoggingEnabled && condition) ? log : 0. With
        // logging on and condition false, nothing is written and 0 comes back, but the caller has
        // still built msg before the call.
        return sLoggingEnabled && condition ? Log.d(tag, msg) : 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return sLoggingEnabled ? Log.d(tag, msg, tr) : 0;
    }

    public static int d(boolean condition, String tag, String msg, Throwable tr) {
        return sLoggingEnabled && condition ? Log.d(tag, msg, tr) : 0;
    }

    public static int e(String tag, String msg) {
        return sLoggingEnabled ? Log.e(tag, msg) : 0;
    }

    public static int e(boolean condition, String tag, String msg) {
        return sLoggingEnabled && condition ? Log.e(tag, msg) : 0;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return sLoggingEnabled ? Log.e(tag, msg, tr) : 0;
    }

    public static int e(boolean condition, String tag, String msg, Throwable tr) {
        return sLoggingEnabled && condition ? Log.e(tag, msg, tr) : 0;
    }

    public static String getStackTraceString(Throwable tr) {
        // With logging off the throwable is not formatted at all and "" is returned, so any text
        // built from it carries no stack trace.
        return sLoggingEnabled ? Log.getStackTraceString(tr) : "";
    }

    public static int i(String tag, String msg) {
        return sLoggingEnabled ? Log.i(tag, msg) : 0;
    }

    public static int i(boolean condition, String tag, String msg) {
        return sLoggingEnabled && condition ? Log.i(tag, msg) : 0;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return sLoggingEnabled ? Log.i(tag, msg, tr) : 0;
    }

    public static int i(boolean condition, String tag, String msg, Throwable tr) {
        return sLoggingEnabled && condition ? Log.i(tag, msg, tr) : 0;
    }

    public static boolean isLoggable(String tag, int level) {
        // Short-circuits: with logging off, Log.isLoggable is never asked and false is returned
        // even if the tag's level would allow output.
        return sLoggingEnabled && Log.isLoggable(tag, level);
    }

    public static int println(int priority, String tag, String msg) {
        // priority is one of Log's level constants, such as Log.DEBUG, and is passed through
        // unchanged.
        return sLoggingEnabled ? Log.println(priority, tag, msg) : 0;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return sLoggingEnabled ? Log.v(tag, msg, tr) : 0;
    }

    public static int v(boolean condition, String tag, String msg, Throwable tr) {
        return sLoggingEnabled && condition ? Log.v(tag, msg, tr) : 0;
    }

    public static int v(String tag, String msg) {
        return sLoggingEnabled ? Log.v(tag, msg) : 0;
    }

    public static int v(boolean condition, String tag, String msg) {
        return sLoggingEnabled && condition ? Log.v(tag, msg) : 0;
    }

    public static int w(String tag, Throwable tr) {
        return sLoggingEnabled ? Log.w(tag, tr) : 0;
    }

    public static int w(boolean condition, String tag, Throwable tr) {
        return sLoggingEnabled && condition ? Log.w(tag, tr) : 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return sLoggingEnabled ? Log.w(tag, msg, tr) : 0;
    }

    public static int w(boolean condition, String tag, String msg, Throwable tr) {
        return sLoggingEnabled && condition ? Log.w(tag, msg, tr) : 0;
    }

    public static int w(String tag, String msg) {
        return sLoggingEnabled ? Log.w(tag, msg) : 0;
    }

    public static int w(boolean condition, String tag, String msg) {
        return sLoggingEnabled && condition ? Log.w(tag, msg) : 0;
    }

    public static int wtf(String tag, Throwable tr) {
        // Depending on system settings, Log.wtf can do more than write a line, up to ending the
        // process; with logging off none of that happens.
        return sLoggingEnabled ? Log.wtf(tag, tr) : 0;
    }

    public static int wtf(boolean condition, String tag, Throwable tr) {
        return sLoggingEnabled && condition ? Log.wtf(tag, tr) : 0;
    }

    public static int wtf(String tag, String msg, Throwable tr) {
        return sLoggingEnabled ? Log.wtf(tag, msg, tr) : 0;
    }

    public static int wtf(boolean condition, String tag, String msg, Throwable tr) {
        return sLoggingEnabled && condition ? Log.wtf(tag, msg, tr) : 0;
    }

    public static int wtf(String tag, String msg) {
        return sLoggingEnabled ? Log.wtf(tag, msg) : 0;
    }

    public static int wtf(boolean condition, String tag, String msg) {
        return sLoggingEnabled && condition ? Log.wtf(tag, msg) : 0;
    }
}
