/*
 * Contract between the booking details fragment and its presenter. It extends the
 * fragment-presenter base, typed to BookingDetailsFragmentBase, and the watchdog controller. It
 * groups polling control (start, restart, cancel and a finished check), access to booking
 * parameters, search config and itinerary, and watch-list actions. It also covers booking and
 * facilitated-booking entry points, selected-option queries, sharing and collaboration items, and
 * analytics context filling. It defines no behaviour, so any required call order comes from the
 * implementation.
 */
package net.brasaro.flights.bookingdetails.presenter;

import android.content.Intent;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import java.util.List;
import java.util.Map;

import net.brasaro.flights.bookingdetails.fragment.BookingDetailsFragmentBase;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.core.presenter.base.WatchdogContoller;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface BookingDetailsPresenter extends FragmentPresenterBase<BookingDetailsFragmentBase>, WatchdogContoller {
    void cancelPolling();

    void startPolling(boolean isDelayed);

    void restartPolling(boolean isDelayed);

    BookingDetailsParameters getParameters();

    SearchConfig getSearchConfig();

    boolean isDetaledLegsFilled(List<DetailedFlightLeg> legs);

    boolean hasValidConfig();

    void onRemoveWatchedAndClose();

    void onWatchFlightClicked();

    boolean isWatched();

    void onBookButtonTapped(boolean hidden, String agent, String quote);

    boolean isOpenJaw(BookingDetailsParameters parameters);

    boolean isMultiTicketOption(PricingOptionV3 vector);

    String getSelectedBookingOptionAgents();

    String getSelectedBookingOptionPrice();

    void onMenuCreated();

    /**
     * Fills a map the caller supplies and keeps, rather than returning a new one, so several
     * sources can add entries to the same analytics context.
     */
    void fillAnalyticsContext(Map<String, Object> analyticsContext);

    ItineraryV3 getItineraryV3();

    boolean hasPollingFinished();

    boolean isCollabEnabled();

    /**
     * Returns collab item
     */
    CollabWidgetItem getCollabShareItem();

    void getShareContent(Intent collabWidgetItem, String entryUrl, String shareType);

    void onContinueBookingTapped();

    PricingOptionV3 getSelectedBookingOption();

    boolean isMultipleAgentMultiTicketSelected();

    void onPassengersChanged();

    void startFacilitatedBooking(String agent);

    void rollBackConfig();
}
