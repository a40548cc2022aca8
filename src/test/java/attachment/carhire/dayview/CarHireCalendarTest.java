package attachment.carhire.dayview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brasaro.attachment.carhire.platform.core.util.CarHireSearchFormUtil;
import com.brasaro.attachments.hotels.Host;

import java.util.Calendar;
import java.util.TimeZone;

import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A user's harmless mistake in car hire: a drop-off not after the pick-up time makes no impossible rental; the calendar takes
 * the day as the new pick-up, clears the drop-off for the user to choose again, and can't be applied until then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CarHireCalendarTest {

    @Test
    public void dropOffAtPickUpTimeBecomesThePickUp() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "attachment.carhire.dayview.UI.activity.CarHireDayViewActivity");
        Activity dayView = AppHost.launch(intent);
        Host.click(dayView, dayView.findViewById(R.id.checkOutHolder));

        // Default pick-up: tomorrow 10:00; the user taps that day as drop-off (also 10:00).
        Calendar pickUpDay = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        pickUpDay.setTime(CarHireSearchFormUtil.getDefaultPickUpDate());
        Host.tapDay(dayView, (ListView) dayView.findViewById(R.id.dayPicker), pickUpDay);

        assertNotNull(AppHost.visibleTexts(dayView).toString(), AppHost.findText(dayView.getWindow().getDecorView(), "Drop-off date"));
        assertFalse(dayView.findViewById(R.id.setButton).isEnabled());
    }
}
