package attachment.carhire.dayview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.EditText;

import com.brasaro.attachment.carhire.platform.core.util.CarHireSearchFormUtil;
import com.brasaro.attachment.carhire.platform.core.viewmodel.CarHireSearchFormData;
import com.brasaro.attachments.autosuggest.UI.fragment.AutoSuggestFragment;
import com.brasaro.attachments.carhire.quote.UI.activity.CarHireQuoteActivity;
import com.brasaro.attachments.carhire.quote.UI.adapter.QuoteAdapter;
import com.brasaro.sdk.carhiresdk.model.quotes.Additions;
import com.brasaro.sdk.carhiresdk.model.quotes.Group;
import com.brasaro.sdk.carhiresdk.model.quotes.Quote;

import java.util.ArrayList;

import mortar.MortarScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.host.AppHost;
import net.brasaro.go.host.HostApplication;
import net.brasaro.localization.manager.LocalizationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Car hire, opened as Home opens it: the pick-up place is picked by typing part of its name, the search polls the
 * stand-in quotes until every supplier is done and lists the car groups by lowest price; a group lists its quotes
 * per supplier, and choosing one follows its booking link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CarHireDayViewTest {

    @Test
    public void typedPickUpPlaceSearchesCarGroupsAndQuotes() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "attachment.carhire.dayview.UI.activity.CarHireDayViewActivity");
        Activity dayView = AppHost.launch(intent);
        dayView.findViewById(R.id.singleLocationHolder).performClick();
        AppHost.settleWithClock(dayView, null);
        View suggest = ((FragmentActivity) dayView).getSupportFragmentManager().findFragmentByTag(AutoSuggestFragment.TAG).getView();
        ((EditText) suggest.findViewById(com.brasaro.attachments.autosuggest.R.id.searchBoxEditText)).setText("heath");
        assertTrue(AppHost.settleWithClock(dayView, "London Heathrow").toString().contains("London Heathrow"));
        RecyclerView suggestions = (RecyclerView) suggest.findViewById(com.brasaro.attachments.autosuggest.R.id.list);
        AppHost.clickableParent(suggestions.getChildAt(0).findViewById(com.brasaro.attachments.autosuggest.R.id.auto_cell_title)).performClick();
        AppHost.settleWithClock(dayView, null);

        // Default dates: two days, driver over 25. The first polls have only the suppliers that answered at once;
        // the Polo's third deal comes from the late supplier, and it is the Polo's cheapest.
        dayView.findViewById(R.id.submitButton).performClick();
        AppHost.settleWithClock(dayView, "3 deals");
        RecyclerView groups = (RecyclerView) dayView.findViewById(R.id.groupList);
        assertEquals(4, groups.getAdapter().getItemCount());
        LocalizationManager localization = localization();
        // London, 2 days at 1.27 USD a GBP: Fiat 500 at 19.50 a day comes first, then the Polo at 22.50 a day.
        assertNotNull(AppHost.findText(row(groups, 0), localization.getLocalizedCurrency(49.53, true, 0)));
        assertNotNull(AppHost.findText(row(groups, 1), "3 deals"));
        assertNotNull(AppHost.findText(row(groups, 1), localization.getLocalizedCurrency(57.15, true, 0)));

        row(groups, 1).findViewById(R.id.groupCardView).performClick();
        Intent quotes = shadowOf(dayView).getNextStartedActivity();
        assertEquals(CarHireQuoteActivity.class.getName(), quotes.getComponent().getClassName());
        // The system hands the extras over as a parcel, so the quote screen gets its own copy of the group.
        Parcel parcel = Parcel.obtain();
        quotes.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity quoteActivity = AppHost.launch(Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        // The group header, then one row a supplier, cheapest first; its button follows the booking link.
        RecyclerView quoteList = (RecyclerView) quoteActivity.findViewById(com.brasaro.attachments.carhire.quote.R.id.quotesList);
        assertEquals(4, quoteList.getAdapter().getItemCount());
        assertNotNull(AppHost.findText(row(quoteList, 1), localization.getLocalizedCurrency(57.15, true, 0)));
        row(quoteList, 1).findViewById(com.brasaro.attachments.carhire.quote.R.id.carhireQuotesSelectButton).performClick();
        Intent booking = shadowOf(quoteActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, booking.getAction());
        assertTrue(booking.getDataString(), booking.getDataString().contains("/carhire/redirect/roadsaver?"));
        // The link leads to the supplier's page for that quote.
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(booking.getDataString()).openStream(), "UTF-8")) {
            String html = page.useDelimiter("\\A").next();
            assertTrue(html, html.contains("Road Saver") && html.contains("Total 57.15 USD"));
        }
    }

    @Test
    public void singleLocationChangeCountsAsAChangedSearch() {
        // A return to the pick-up place, then the same search with another drop-off place chosen.
        CarHireSearchFormData searched = new CarHireSearchFormData(null, CarHireSearchFormUtil.getDefaultPickUpDate(),
                CarHireSearchFormUtil.getDefaultDropOffDate(), true);
        CarHireSearchFormData edited = new CarHireSearchFormData(searched);
        edited.setSingleLocation(false);
        assertTrue(CarHireSearchFormUtil.isDifferentOnes(searched, edited));
    }

    /** A quote's free cancellation row follows its free cancellation, not its free breakdown assistance. */
    @Test
    public void freeCancellationRowFollowsFreeCancellation() throws Exception {
        Activity dayView = AppHost.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "attachment.carhire.dayview.UI.activity.CarHireDayViewActivity"));
        ArrayList<Quote> quotes = new ArrayList<>();
        for (boolean freeCancellation : new boolean[]{true, false}) {
            quotes.add(new Quote(new Additions(freeCancellation, false, false, false, false, 0, 0, !freeCancellation), 2, "Airport", 1,
                    "/go", "", "polo", "", 40.0, "a", "Airport", 1, 8.0, "EDMR", "", "", null));
        }
        QuoteAdapter adapter = new QuoteAdapter(new Group("polo", true, "Car", "economy", "4-5_door", "i", 2, 8.0, 5, 40.0, 40.0, 2,
                "Manual", quotes), dayView, localization());
        for (int position = 1; position <= 2; position++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(dayView), adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            assertEquals(position == 1 ? View.VISIBLE : View.GONE,
                    holder.itemView.findViewById(com.brasaro.attachments.carhire.quote.R.id.freeCancelationHolder).getVisibility());
            assertEquals(position == 1 ? View.GONE : View.VISIBLE,
                    holder.itemView.findViewById(com.brasaro.attachments.carhire.quote.R.id.freeBreakdownAssistHolder).getVisibility());
        }
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static LocalizationManager localization() {
        CoreComponent component = (CoreComponent) MortarScope.getScope(RuntimeEnvironment.getApplication()).getService(DaggerService.SERVICE_NAME);
        return component.provideLocalizationManager();
    }
}
