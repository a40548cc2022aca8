/*
 * Provides an init entry point that takes a context and does nothing.
 */
package net.brasaro.go.util.performance;

import android.content.Context;

public class PerformanceMonitor {

    public static void init(Context context) {
    }
}
