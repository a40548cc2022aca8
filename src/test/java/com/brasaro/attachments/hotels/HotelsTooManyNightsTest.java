/*
 * Opens hotels with default dates, opens the check-out calendar and taps a day 45 days ahead. It
 * then checks that the too-many-nights warning dialog shows with its message. The day is tapped
 * through Host.tapDay, which scrolls the month list using the same UTC month arithmetic as here.
 */
package com.brasaro.attachments.hotels;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.brasaro.attachments.hotels.platform.UI.fragment.dialog.TooMuchDaysWarningDialogFragment;

import java.util.Calendar;
import java.util.TimeZone;

import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/** A user's harmless mistake in hotels: a check-out more than 30 nights after check-in gets the code's own warning. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HotelsTooManyNightsTest {

    @Test
    public void checkOutTooFarAfterCheckInWarns() throws Exception {
        // Hotels opened as Home opens them: default dates in the next days.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.brasaro.attachments.hotels.results.UI.activity.HotelsDayViewActivity");
        // No extras, so check-in is the screen's default, within the next days.
        Activity activity = Host.launch(intent);
        // The check-out holder opens the calendar whose month list is dayPicker.
        Host.click(activity, activity.findViewById(com.brasaro.attachments.hotels.results.R.id.checkOutHolder));

        // The user taps a check-out day 45 days ahead in the calendar.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Forty-five days stays above 30 nights from any check-in in the next few days.
        day.add(Calendar.DAY_OF_YEAR, 45);
        Host.tapDay(activity, (ListView) activity.findViewById(com.brasaro.attachments.hotels.platform.R.id.dayPicker), day);

        // The warning is found by its TAG; null means no warning was shown.
        DialogFragment warning = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TooMuchDaysWarningDialogFragment.TAG);
        assertNotNull(warning);
        View dialog = warning.getDialog().getWindow().getDecorView();
        assertNotNull(AppHost.findText(dialog, "You can book a stay of up to 30 nights. Please choose other dates."));
    }
}
