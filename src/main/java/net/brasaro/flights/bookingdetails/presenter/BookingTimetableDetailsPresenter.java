/*
 * Contract for the presenter behind BookingTimetableDetailsFragment, extending the
 * fragment-presenter base and the watchdog controller. Its methods react to leg taps, leg detail
 * taps and time scrolling, read or override the selected itinerary, and handle sharing,
 * collaboration, watch and restart actions. They also start facilitated booking, fill analytics
 * context, and build multi-ticket parameters. The nested View interface declares no members.
 */
package net.brasaro.flights.bookingdetails.presenter;

import android.content.Intent;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.Map;

import net.brasaro.flights.bookingdetails.fragment.BookingTimetableDetailsFragment;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.core.presenter.base.WatchdogContoller;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;

public interface BookingTimetableDetailsPresenter extends FragmentPresenterBase<BookingTimetableDetailsFragment>, WatchdogContoller {
    ItineraryV3 getSelectedItinerary();

    void onLegClicked(DetailedFlightLeg leg, int timetablePosition);

    void onTimesOfLegScrolled(int currentDate);

    void onLegDetailClicked(int legIndex);

    void onShareClicked();

    void onContinueBookingTapped();

    void onRestartSearch();

    CollabWidgetItem getCollabShareItem();

    void getShareContent(Intent shareFlightIntent, String chooserTitle, String entryUrl);

    void startFacilitatedBooking(String agent);

    void onWatchFlightClicked();

    void onOverrideSelectedItineraryBecauseOfNotAvailableCombination(ItineraryV3 itinerary);

    void fillAnalyticsContext(Map<String, Object> analyticsContext);

    /**
     * Builds the MultiTicketParameters for one pricing option, the type from which
     * MultiTicketPresenterImpl reads its pricing option and legs.
     */
    MultiTicketParameters generateMultiticketParams(PricingOptionV3 pricingOption);

    interface View {
    }
}
