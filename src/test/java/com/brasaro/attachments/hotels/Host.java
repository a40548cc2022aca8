package com.brasaro.attachments.hotels;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Method;
import java.util.List;

import net.brasaro.go.host.AppHost;

/** Calls AppHost's static helpers (launch, settle, visibleTexts) from the tests of the hotels part. */
public final class Host {

    private Host() {
    }

    public static Activity launch(Intent intent) throws Exception {
        Activity activity = (Activity) call("launch", Intent.class, intent);
        settle(activity);
        return activity;
    }

    /** Like AppHost.settle, but lets the main looper's clock run too, so layout passes and delayed posts happen. */
    public static void settle(Activity activity) throws Exception {
        String last = null;
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 20_000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            String now = texts(activity);
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 1500) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /** Clicks the view (as the user taps it), lets animations and delayed posts run, then settles. */
    public static void click(Activity activity, android.view.View view) throws Exception {
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        settle(activity);
    }

    @SuppressWarnings("unchecked")
    public static String texts(Activity activity) throws Exception {
        return String.join("\n", (List<String>) call("visibleTexts", Activity.class, activity));
    }

    /** The first view, depth first, that has a click listener: the part of a cell that the user taps. */
    public static android.view.View firstClickable(android.view.View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = firstClickable(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object call(String name, Class<?> type, Object arg) throws Exception {
        Method method = AppHost.class.getDeclaredMethod(name, type);
        method.setAccessible(true);
        try {
            return method.invoke(null, arg);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }
}
