package attachment.carhire.dayview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import attachment.carhire.dayview.UI.activity.CarHireDayViewActivity;

import com.brasaro.attachment.carhire.platform.core.util.CarHireSearchFormUtil;
import com.brasaro.attachment.carhire.platform.core.viewmodel.CarHireLocation;
import com.brasaro.attachment.carhire.platform.core.viewmodel.CarHireSearchFormData;
import com.brasaro.attachments.carhire.quote.UI.activity.CarHireQuoteActivity;

import java.util.ArrayList;
import java.util.List;

import mortar.MortarScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.host.HostApplication;
import net.brasaro.localization.manager.LocalizationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Car hire from a place detail: the day view opens with the place and default dates, a search polls the stand-in
 * quotes until every supplier is done and lists the car groups by lowest price; a group opens its quotes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CarHireDayViewTest {

    @Test
    public void searchShowsCarGroupsAndGroupOpensItsQuotes() throws Exception {
        // The intent the place detail builds: the pick-up place and the default dates (2 days), driver over 25.
        CarHireSearchFormData form = new CarHireSearchFormData(new CarHireLocation("LHR", "London"),
                CarHireSearchFormUtil.getDefaultPickUpDate(), CarHireSearchFormUtil.getDefaultDropOffDate(), true);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "attachment.carhire.dayview.UI.activity.CarHireDayViewActivity");
        intent.putExtra("KEY_CARHIRE_SEARCH_FORM_DATA", form);
        CarHireDayViewActivity dayView = Robolectric.buildActivity(CarHireDayViewActivity.class, intent).setup().get();
        settle(1000);

        dayView.findViewById(R.id.submitButton).performClick();
        // The first poll has only the suppliers that answered at once; the next poll (a second later) has all.
        settle(8000);

        RecyclerView groups = (RecyclerView) dayView.findViewById(R.id.groupList);
        assertEquals(4, groups.getAdapter().getItemCount());
        LocalizationManager localization = localization();
        // London, 2 days at 1.27 USD a GBP: Fiat 500 19.50 a day (its cheapest supplier) comes first.
        List<String> firstRow = texts(row(groups, 0));
        assertTrue(firstRow.toString(), firstRow.contains(localization.getLocalizedCurrency(49.53, true, 0)));
        assertTrue(firstRow.toString(), firstRow.contains("4"));
        assertTrue(firstRow.toString(), firstRow.contains("1"));
        // Volkswagen Polo: several suppliers, priced for the two days.
        List<String> secondRow = texts(row(groups, 1));
        assertTrue(secondRow.toString(), secondRow.toString().contains("Volkswagen Polo") && secondRow.toString().matches(".*\\$\\d+.*"));

        row(groups, 1).findViewById(R.id.groupCardView).performClick();
        Intent quotes = shadowOf(dayView).getNextStartedActivity();
        assertNotNull(quotes);
        assertEquals(CarHireQuoteActivity.class.getName(), quotes.getComponent().getClassName());
        // The system hands the extras over as a parcel, so the quote screen gets its own copy of the group.
        Parcel parcel = Parcel.obtain();
        quotes.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity quoteActivity = Robolectric.buildActivity(CarHireQuoteActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        parcel.recycle();
        settle(1000);
        // The group header, then one row a supplier, cheapest first; its button follows the booking link.
        RecyclerView quoteList = (RecyclerView) quoteActivity.findViewById(com.brasaro.attachments.carhire.quote.R.id.quotesList);
        assertEquals(4, quoteList.getAdapter().getItemCount());
        View cheapest = row(quoteList, 1);
        assertTrue(texts(cheapest).toString(), texts(cheapest).contains(localization.getLocalizedCurrency(57.15, true, 0)));
        cheapest.findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesSelectButton).performClick();
        Intent booking = shadowOf(quoteActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, booking.getAction());
        assertTrue(booking.getDataString(), booking.getDataString().contains("/carhire/redirect/roadsaver?"));
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static LocalizationManager localization() {
        CoreComponent component = (CoreComponent) MortarScope.getScope(RuntimeEnvironment.getApplication()).getService(DaggerService.SERVICE_NAME);
        return component.provideLocalizationManager();
    }

    /** Runs the main looper for the given time, letting the stand-in server's answers arrive. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
