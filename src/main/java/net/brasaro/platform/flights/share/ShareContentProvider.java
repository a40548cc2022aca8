/*
 * Declares the two calls that fill a share Intent with text and a target package, one for a
 * booking and one for a dayview.
 */
package net.brasaro.platform.flights.share;

import android.content.Intent;

import net.brasaro.platform.flights.parameter.SearchConfig;

public interface ShareContentProvider {
    void fillShareContentForBooking(SearchConfig searchConfig, Intent intent, String itemId, String label);

    void fillShareContentForDayview(SearchConfig searchConfig, Intent intent, String itemId, String label);
}
