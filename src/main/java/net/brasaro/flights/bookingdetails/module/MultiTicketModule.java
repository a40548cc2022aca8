/*
 * Holds the MultiTicketParameters given at construction and exposes them, together with a
 * presenter and an itinerary context filler, through provider methods tagged @FragmentScope. The
 * parameters leave through provideMultiTicketActivityParameters and can come back in as the
 * argument of provideMultiTicketPresenter, which pairs them with an AppsFlyerHelper.
 */
package net.brasaro.flights.bookingdetails.module;

import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.presenter.MultiTicketPresenter;
import net.brasaro.flights.bookingdetails.presenter.MultiTicketPresenterImpl;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;

public class MultiTicketModule {

    private MultiTicketParameters parameters;

    public MultiTicketModule(MultiTicketParameters parameters) {
        this.parameters = parameters;
    }

    @FragmentScope
    MultiTicketParameters provideMultiTicketActivityParameters() {
        return parameters;
    }

    @FragmentScope
    MultiTicketPresenter provideMultiTicketPresenter(MultiTicketParameters parameters, AppsFlyerHelper helper) {
        return new MultiTicketPresenterImpl(parameters, helper);
    }

    @FragmentScope
    ItineraryContextFiller provideItineraryContextFiller(PricingOptionUtil pricingOptionUtil) {
        return new ItineraryContextFiller(pricingOptionUtil);
    }
}
