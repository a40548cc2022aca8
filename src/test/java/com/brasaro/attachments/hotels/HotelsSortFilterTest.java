/*
 * Runs London's search, opens the sort and filter dialog, picks the second sort option and the
 * 3-star filter, and confirms. It then checks that the list keeps only the 3-star hotels, with the
 * cheapest first. The dialog's views live in its own window, so they are found through the
 * DialogFragment's dialog rather than the activity.
 */
package com.brasaro.attachments.hotels;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Sorting and the stars filter of the results' sort & filter dialog change the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HotelsSortFilterTest {

    @Test
    public void cheapestFirstAndThreeStarsOnly() throws Exception {
        Activity activity = Host.launch(HotelsSearchTest.placeDetailIntent("27544008", "London"));
        Host.click(activity, activity.findViewById(com.brasaro.attachments.hotels.results.R.id.fab));
        // findText finds the label; clickableParent climbs to the view that holds the listener.
        Host.click(activity, AppHost.clickableParent(AppHost.findText(activity.getWindow().getDecorView(), "Sort & filter")));
        // The fragment is found by the tag "HotelsSortFilterFragment"; its dialog's decor view is
        // the root for every later lookup.
        View dialog = ((android.support.v4.app.DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("HotelsSortFilterFragment")).getDialog().getWindow().getDecorView();

        // This line confirms that the dialog is the one whose prices are totals for the stay.
        assertNotNull(AppHost.findText(dialog, "Total price for your stay"));
        // The sort options are a row: the second is cheapest first.
        RecyclerView sort = (RecyclerView) dialog.findViewById(com.brasaro.attachments.hotels.results.R.id.sortRecyclerView);
        // Scrolls first, because findViewHolderForAdapterPosition gives null for a position that
        // has not been laid out.
        sort.scrollToPosition(1);
        AppHost.settleWithClock(activity, null);
        Host.click(activity, Host.firstClickable(sort.findViewHolderForAdapterPosition(1).itemView));
        // The star option's text includes its count line, which already says that the filter keeps
        // two hotels.
        Host.click(activity, AppHost.findText(dialog, "3 stars\n2 results"));
        Host.click(activity, AppHost.findText(dialog, "Done"));

        // London's two 3-star hotels, cheapest first (by rating, the place detail's sort, Paddington would lead).
        String texts = Host.texts(activity);
        // "2 of 5" shows the filter kept two of the city's five hotels, and the first line being
        // the cheaper one shows the price sort.
        assertTrue(texts, texts.startsWith("Kensington Garden Rooms") && texts.contains("2 of 5 results shown"));
    }
}
