/*
 * Attaches a debouncing click listener to a view, or to the child found by resource id, and does
 * nothing when the view or that child is null.
 */
package net.brasaro.foundation.util;

import android.view.View;

import net.brasaro.foundation.listener.TimedDebouncingOnClickListener;

/**
 * A class where you can gather useful common view extensions
 */

public class ViewExtension {

    public static void setTimedDebouncingOnClickListenerIfNotNull(View view, TimedDebouncingOnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setTimedDebouncingOnClickListenerIfNotNull(View view, int resourceId, TimedDebouncingOnClickListener listener) {
        if (view != null) {
            // A missing id yields null, which the one-view overload then skips.
            View childView = view.findViewById(resourceId);
            setTimedDebouncingOnClickListenerIfNotNull(childView, listener);
        }
    }

}
