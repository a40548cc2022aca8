/*
 * Holds a ProvidersParameters value and pushes it to the attached ProvidersFragment. Each
 * onBookingOptions call replaces the value with the result of copyAndChange. The value is pushed
 * again when the fragment loads, so whichever of the two happens last still reaches the view.
 */
package net.brasaro.flights.bookingdetails.presenter;

import android.os.Bundle;

import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.flights.bookingdetails.fragment.ProvidersFragment;
import net.brasaro.flights.bookingdetails.parameter.ProvidersParameters;
import net.brasaro.go.core.mortar.FragmentPresenter;

public class ProvidersPresenterImpl extends FragmentPresenter<ProvidersFragment>
        implements ProvidersPresenter {

    ProvidersParameters mProvidersParameters;

    public ProvidersPresenterImpl(ProvidersParameters providersParameters) {
        mProvidersParameters = providersParameters;
    }

    @Override
    public void onBookingOptions(ItineraryV3 itineraryV3) {
        // A null itinerary passes null for both pricing options and carriers into copyAndChange.
        mProvidersParameters = mProvidersParameters.copyAndChange(itineraryV3 != null ? itineraryV3.getPricingOptions() : null, itineraryV3 != null ? getAllCarriers(itineraryV3.getLegs()) : null);
        updateView();
    }

    /**
     * Flattens carriers across legs in leg order and skips legs whose carrier list is null. A
     * carrier shared by several legs appears once per leg. legs itself must not be null.
     */
    private List<DetailedCarrier> getAllCarriers(List<DetailedFlightLeg> legs) {
        List<DetailedCarrier> carriers = new ArrayList<>();

        for (DetailedFlightLeg leg : legs) {
            if (leg.getCarriers() != null) {
                carriers.addAll(leg.getCarriers());
            }
        }
        return carriers;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        updateView();
    }

    private void updateView() {
        // With no view attached nothing is drawn; onLoad pushes the stored parameters once the
        // view exists.
        if (getView() != null) {
            getView().setParams(mProvidersParameters.getPricingOptions(),
                                mProvidersParameters.getCarriers(),
                                mProvidersParameters.getTopPadding(),
                                mProvidersParameters.getPassengerConfig(),
                                mProvidersParameters.getCabinClass());
        }
    }


}
