/*
 * Contract for the presenter behind ProvidersFragment, whose one extra operation takes an
 * itinerary's booking options for display.
 */
package net.brasaro.flights.bookingdetails.presenter;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import net.brasaro.flights.bookingdetails.fragment.ProvidersFragment;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;

public interface ProvidersPresenter extends FragmentPresenterBase<ProvidersFragment> {
    void onBookingOptions(ItineraryV3 itineraryV3);
}
