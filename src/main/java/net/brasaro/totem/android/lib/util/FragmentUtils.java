/*
 * Finds the support FragmentManager behind a Context, or returns null when no FragmentActivity is
 * reached.
 */
package net.brasaro.totem.android.lib.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    public static FragmentManager getFragmentManager(Context context) {
        // Only one wrapper level is unwrapped, so a FragmentActivity nested deeper is not found.
        if (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getSupportFragmentManager();
        } else {
            return null;
        }
    }
}
