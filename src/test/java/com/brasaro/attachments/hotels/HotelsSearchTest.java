/*
 * Builds the intent that opens hotels for a place and checks London's results: best rated first,
 * five in total and none from another city. placeDetailIntent is shared by the other hotels tests
 * in this package.
 */
package com.brasaro.attachments.hotels;

import android.app.Activity;
import android.content.Intent;

import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortAndFilterBuilder;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortConfig;

import java.util.Calendar;

import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/** A place's hotels, opened the way a place detail opens them, list the city's hotels with their prices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HotelsSearchTest {

    static Intent placeDetailIntent(String placeId, String placeName) {
        Calendar in = Calendar.getInstance();
        // Starts 14 days ahead and moves forward to the next Monday, so check-in is 14 to 20 days
        // out. For example, if that day is a Thursday, four days are added.
        in.add(Calendar.DAY_OF_YEAR, 14);
        // Two week-day nights (Monday and Tuesday): the stand-in prices Friday and Saturday nights higher.
        while (in.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            in.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Cloned so that moving check-out does not also move check-in. Two days later is a
        // Wednesday, which gives the Monday and Tuesday nights.
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DAY_OF_YEAR, 2);
        AccommodationConfig config = new AccommodationConfig(placeId, placeName, in.getTime(), out.getTime(), (short) 1, (short) 1,
                new SortAndFilterBuilder(SortConfig.RATING_DESC).build(), 0, 30);
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), "com.brasaro.attachments.hotels.results.UI.activity.HotelsDayViewActivity");
        // putExtra accepts the config only because AccommodationConfig is Serializable or
        // Parcelable; the screen receives a copy through the intent.
        intent.putExtra("HotelSearchConfig", config);
        intent.putExtra("ResultsActivityViewType", 1);
        return intent;
    }

    @Test
    public void placeHotelsListTheCityHotels() throws Exception {
        Activity activity = Host.launch(placeDetailIntent("27544008", "London"));
        // The fab starts the search; before it, the list is empty.
        Host.click(activity, activity.findViewById(com.brasaro.attachments.hotels.results.R.id.fab));
        String all = Host.texts(activity);
        // Sorted by rating, best first (the place detail's sort); only this city's five hotels.
        assertTrue(all, all.startsWith("Riverside Grand Hotel"));
        assertTrue(all, all.contains("5 results"));
        // A hotel from another city must not appear in London's results.
        assertTrue(all, !all.contains("Hotel du Louvre Rivoli"));
        assertTrue(all, !all.contains("LABEL_"));
    }
}
