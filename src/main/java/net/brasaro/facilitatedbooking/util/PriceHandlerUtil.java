/*
 * Finds the PriceHandlerProvider behind a Context, or returns null.
 */
package net.brasaro.facilitatedbooking.util;

import android.content.Context;
import android.content.ContextWrapper;

import net.brasaro.facilitatedbooking.data.PriceHandlerProvider;

public class PriceHandlerUtil {

    public static PriceHandlerProvider getPriceHandlerProvider(Context context) {
        // Only one wrapper level is unwrapped: an activity under a single ContextWrapper is found,
        // but two nested wrappers give null.
        if (!(context instanceof PriceHandlerProvider) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        return context instanceof PriceHandlerProvider ? (PriceHandlerProvider) context : null;
    }
}
