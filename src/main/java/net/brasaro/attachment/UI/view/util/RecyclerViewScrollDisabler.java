/*
 * An item-touch listener that swallows all input. Attach it with addOnItemTouchListener to freeze
 * a RecyclerView, and remove it to let the list scroll and react to taps again.
 */
package net.brasaro.attachment.UI.view.util;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * Added to a RecyclerView, it takes every touch, so the list can neither be scrolled nor tapped
 * until it is removed again.
 */
public class RecyclerViewScrollDisabler implements RecyclerView.OnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true sends the whole gesture to onTouchEvent, so neither the RecyclerView nor
        // its items see it.
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // The intercepted touches are dropped.
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Nothing to pass on.
    }
}
