/*
 * Wraps AppHost's launch and tap helpers so that every step ends with settleWithClock, and callers
 * always read a settled screen. texts joins the visible texts with newlines, so tests can use
 * contains, startsWith and multi-line regexes on one string. firstClickable and tapDay find the
 * view that a user's finger would actually reach.
 */
package com.brasaro.attachments.hotels;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Calendar;
import java.util.TimeZone;


import net.brasaro.go.host.AppHost;

/**
 * The hotels tests' steps on AppHost's helpers: the hotels screens settle with the looper clock running (their
 * polls, layout passes and animations are timed posts).
 */
public final class Host {

    /**
     * Only static helpers; no instances.
     */
    private Host() {
    }

    public static Activity launch(Intent intent) throws Exception {
        Activity activity = AppHost.launch(intent);
        // The results screens post their layout and polls, so without this settle the first
        // findViewById could see an unfilled screen.
        AppHost.settleWithClock(activity, null);
        return activity;
    }

    /** Taps the view, then lets the screen settle. */
    public static void click(Activity activity, View view) throws Exception {
        view.performClick();
        AppHost.settleWithClock(activity, null);
    }

    public static String texts(Activity activity) {
        // One visible text per line, in the order AppHost returns them. An empty list gives the
        // empty string.
        return String.join("\n", AppHost.visibleTexts(activity));
    }

    /** The first view, depth first, that has a click listener: the part of a cell that the user taps. */
    public static View firstClickable(View view) {
        // Depth-first and pre-order: a parent with a listener wins over its children. The method
        // returns null when no view in the subtree has a listener.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the calendar's month list to the day's month and taps the day: the month view finds the day under the finger. */
    public static void tapDay(Activity activity, ListView months, Calendar day) throws Exception {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The row index assumes that row 0 is the current month in UTC. For example, with now in
        // March and the day in February of next year, the index is (1)*12 + 1 - 2 = 11, because
        // Calendar months count from 0.
        months.setSelection((day.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - now.get(Calendar.MONTH));
        AppHost.settleWithClock(activity, null);
        // tapDay reports false when the day is not in a shown month view; the error then names the
        // day.
        if (AppHost.tapDay(months, day)) {
            AppHost.settleWithClock(activity, null);
            return;
        }
        throw new AssertionError("day not shown: " + day.getTime());
    }
}
