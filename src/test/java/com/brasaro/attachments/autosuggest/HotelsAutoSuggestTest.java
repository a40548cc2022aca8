/*
 * Opens the hotels day view with no search extras, so it starts with its own defaults. It opens
 * the location picker, types a prefix into the auto-suggest fragment's search box, and checks that
 * only the matching city is suggested. It then taps the first suggestion and the search button and
 * reads the result count. Each step goes through Host, which runs the looper clock after every
 * tap, so posted work has finished before any text is read.
 */
package com.brasaro.attachments.autosuggest;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brasaro.attachments.hotels.Host;

import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/**
 * From the start: in hotels (opened as Home opens it), typing part of a city name suggests it,
 * picking it fills the search, and searching lists that city's hotels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HotelsAutoSuggestTest {

    @Test
    public void typedCityIsSuggestedAndPicked() throws Exception {
        Intent intent = new Intent();
        // The intent names only the activity class and carries no config, so the screen chooses
        // its own place and dates, as it does when Home opens it.
        intent.setClassName(RuntimeEnvironment.getApplication(), "com.brasaro.attachments.hotels.results.UI.activity.HotelsDayViewActivity");
        Activity activity = Host.launch(intent);
        Host.click(activity, activity.findViewById(com.brasaro.attachments.hotels.results.R.id.locationHolder));

        // The fragment is looked up by its TAG after the click. If the click added no fragment,
        // findFragmentByTag returns null and getView throws.
        android.view.View suggest = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(com.brasaro.attachments.autosuggest.UI.fragment.AutoSuggestFragment.TAG).getView();
        ((EditText) suggest.findViewById(R.id.searchBoxEditText)).setText("bar");
        // Setting the text only queues the suggestion work, so the list fills only once the clock
        // runs.
        AppHost.settleWithClock(activity, null);
        String texts = Host.texts(activity);
        assertTrue(texts, texts.contains("Barcelona"));
        // "London" must be absent, which shows that "bar" filters the places rather than listing
        // all of them.
        assertTrue(texts, !texts.contains("London"));

        RecyclerView list = (RecyclerView) suggest.findViewById(R.id.list);
        // Child 0 is the top suggestion. firstClickable walks down to the part that holds the
        // listener, because a tap on a row without one would do nothing.
        Host.click(activity, Host.firstClickable(list.getChildAt(0)));
        texts = Host.texts(activity);
        // The suggestions close and the search form's destination is the picked city.
        assertTrue(texts, texts.contains("Barcelona") && !texts.contains("Barceloneta Beach Resort"));

        // Searching lists the picked city's four hotels (the stand-in's Barcelona), and none elsewhere.
        Host.click(activity, activity.findViewById(com.brasaro.attachments.hotels.results.R.id.fab));
        texts = Host.texts(activity);
        assertTrue(texts, texts.contains("4 results") && !texts.contains("London"));
    }
}
