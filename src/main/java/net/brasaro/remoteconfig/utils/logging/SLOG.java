/*
 * Wraps android.util.Log calls behind one static switch, sLoggingEnabled, which all callers in the
 * process share. When the switch is off, each method skips Log and returns a neutral value: 0 for
 * the int methods, false for isLoggable and an empty string for getStackTraceString. Overloads
 * with a leading alsoLog flag log only when both the switch and that flag are true, so a call site
 * can silence itself without changing the global setting. init maps a build mode onto the switch.
 */
package net.brasaro.remoteconfig.utils.logging;

import android.util.Log;

public class SLOG {

    /**
     * Starts true, so logging is on until init(Release) or setSloggingEnabled(false) runs; because
     * the field is public, it can also be assigned directly.
     */
    public static boolean sLoggingEnabled = true;

    /**
     * Release turns logging off; any other mode, including Debug and null, turns it on.
     */
    public static void init(SLOGMode mode) {
        if (mode == SLOGMode.Release) {
            SLOG.setSloggingEnabled(false);
        } else {
            SLOG.setSloggingEnabled(true);
        }
    }

    public static boolean isSloggingEnabled() {
        return sLoggingEnabled;
    }

    public static void setSloggingEnabled(boolean sloggingEnabled) {
        SLOG.sLoggingEnabled = sloggingEnabled;
    }

    /**
     * Returns what Log.d returns when logging is on; otherwise it returns 0 without writing
     * anything.
     */
    public static int d(String tag, String msg) {
        if (sLoggingEnabled) {
            return Log.d(tag, msg);
        } else {
            return 0;
        }
    }


    /**
     * For example, d(false, tag, msg) writes nothing even in Debug mode, and d(true, tag, msg)
     * writes only while sLoggingEnabled is true.
     */
    public static int d(boolean alsoLog, String tag, String msg) {
        if (sLoggingEnabled && alsoLog) {
            return Log.d(tag, msg);
        } else {
            return 0;
        }
    }

    public static int d(String tag, String msg, Throwable tr) {
        if (sLoggingEnabled) {
            return Log.d(tag, msg, tr);
        } else {
            return 0;
        }
    }


    public static int d(boolean alsoLog, String tag, String msg, Throwable tr) {
        if (sLoggingEnabled && alsoLog) {
            return Log.d(tag, msg, tr);
        } else {
            return 0;
        }
    }

    public static int e(String tag, String msg) {
        if (sLoggingEnabled) {
            return Log.e(tag, msg);
        } else {
            return 0;
        }
    }


    /**
     * Error-level form of the alsoLog gate: both the global switch and alsoLog must be true.
     */
    public static int e(boolean alsoLog, String tag, String msg) {
        if (sLoggingEnabled && alsoLog) {
            return Log.e(tag, msg);
        } else {
            return 0;
        }
    }

    public static int e(String tag, String msg, Throwable tr) {
        if (sLoggingEnabled) {
            return Log.e(tag, msg, tr);
        } else {
            return 0;
        }
    }


    public static int e(boolean alsoLog, String tag, String msg, Throwable tr) {
        if (sLoggingEnabled && alsoLog) {
            return Log.e(tag, msg, tr);
        } else {
            return 0;
        }
    }


    /**
     * Returns the formatted trace only while logging is on, so messages built from it get an empty
     * string in Release mode.
     */
    public static String getStackTraceString(Throwable tr) {
        if (sLoggingEnabled) {
            return Log.getStackTraceString(tr);
        } else {
            return "";
        }
    }

    public static int i(String tag, String msg) {
        if (sLoggingEnabled) {
            return Log.i(tag, msg);
        } else {
            return 0;
        }
    }


    public static int i(boolean alsoLog, String tag, String msg) {
        if (sLoggingEnabled && alsoLog) {
            return Log.i(tag, msg);
        } else {
            return 0;
        }
    }


    public static int i(String tag, String msg, Throwable tr) {
        if (sLoggingEnabled) {
            return Log.i(tag, msg, tr);
        } else {
            return 0;
        }
    }

    public static int i(boolean alsoLog, String tag, String msg, Throwable tr) {
        if (sLoggingEnabled && alsoLog) {
            return Log.i(tag, msg, tr);
        } else {
            return 0;
        }
    }

    /**
     * Reports false whenever logging is off, whatever the tag's level, so blocks guarded by this
     * check are skipped too.
     */
    public static boolean isLoggable(String tag, int level) {
        if (sLoggingEnabled) {
            return Log.isLoggable(tag, level);
        } else {
            return false;
        }
    }

    /**
     * Takes a raw Log priority constant such as Log.INFO and passes it through unchanged when
     * logging is on.
     */
    public static int println(int priority, String tag, String msg) {
        if (sLoggingEnabled) {
            return Log.println(priority, tag, msg);
        } else {
            return 0;
        }
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (sLoggingEnabled) {
            return Log.v(tag, msg, tr);
        } else {
            return 0;
        }
    }


    public static int v(boolean alsoLog, String tag, String msg, Throwable tr) {
        if (sLoggingEnabled && alsoLog) {
            return Log.v(tag, msg, tr);
        } else {
            return 0;
        }
    }

    public static int v(String tag, String msg) {
        if (sLoggingEnabled) {
            return Log.v(tag, msg);
        } else {
            return 0;
        }
    }

    /**
     * Same gate as the other alsoLog overloads, at verbose level.
     */
    public static int v(boolean alsoLog, String tag, String msg) {
        if (sLoggingEnabled && alsoLog) {
            return Log.v(tag, msg);
        } else {
            return 0;
        }
    }


    /**
     * Logs only the throwable, with no message text, at warning level.
     */
    public static int w(String tag, Throwable tr) {
        if (sLoggingEnabled) {
            return Log.w(tag, tr);
        } else {
            return 0;
        }
    }


    public static int w(boolean alsoLog, String tag, Throwable tr) {
        if (sLoggingEnabled && alsoLog) {
            return Log.w(tag, tr);
        } else {
            return 0;
        }
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (sLoggingEnabled) {
            return Log.w(tag, msg, tr);
        } else {
            return 0;
        }
    }


    public static int w(boolean alsoLog, String tag, String msg, Throwable tr) {
        if (sLoggingEnabled && alsoLog) {
            return Log.w(tag, msg, tr);
        } else {
            return 0;
        }
    }

    public static int w(String tag, String msg) {
        if (sLoggingEnabled) {
            return Log.w(tag, msg);
        } else {
            return 0;
        }
    }


    public static int w(boolean alsoLog, String tag, String msg) {
        if (sLoggingEnabled && alsoLog) {
            return Log.w(tag, msg);
        } else {
            return 0;
        }
    }


    /**
     * Log.wtf reports a condition that should never happen; this wrapper drops it entirely when
     * logging is off, as the other levels do.
     */
    public static int wtf(String tag, Throwable tr) {
        if (sLoggingEnabled) {
            return Log.wtf(tag, tr);
        } else {
            return 0;
        }
    }


    public static int wtf(boolean alsoLog, String tag, Throwable tr) {
        if (sLoggingEnabled && alsoLog) {
            return Log.wtf(tag, tr);
        } else {
            return 0;
        }
    }


    public static int wtf(String tag, String msg, Throwable tr) {
        if (sLoggingEnabled) {
            return Log.wtf(tag, msg, tr);
        } else {
            return 0;
        }
    }


    public static int wtf(boolean alsoLog, String tag, String msg, Throwable tr) {
        if (sLoggingEnabled && alsoLog) {
            return Log.wtf(tag, msg, tr);
        } else {
            return 0;
        }
    }


    public static int wtf(String tag, String msg) {
        if (sLoggingEnabled) {
            return Log.wtf(tag, msg);
        } else {
            return 0;
        }
    }


    public static int wtf(boolean alsoLog, String tag, String msg) {
        if (sLoggingEnabled && alsoLog) {
            return Log.wtf(tag, msg);
        } else {
            return 0;
        }
    }

}
