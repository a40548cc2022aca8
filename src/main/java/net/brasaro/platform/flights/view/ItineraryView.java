/*
 * Shows an itinerary as an outbound leg and an optional inbound leg, each drawn by an
 * ItineraryLegView from the inflated layout. The public bindData unpacks the first two entries of
 * the leg list into flat values, building the operated-by text with the injected itinerary
 * formatter and a carrier logo URL. It passes them to the private bindData, which binds the
 * outbound view and shows or hides the inbound one. init must run first, as it sets the formatter
 * and both leg views.
 */
package net.brasaro.platform.flights.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.Date;
import java.util.List;

import net.brasaro.go.core.dagger.DaggerService;
import net.brasaro.go.core.view.GoLinearLayout;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.util.ItineraryFormatter;

public class ItineraryView extends GoLinearLayout {

    private ItineraryFormatter mItineraryFormatter;

    ItineraryLegView mOutboundLegHolder;

    ItineraryLegView mInboundLegHolder;

    public ItineraryView(final Context context) {
        super(context);
        init();
    }

    public ItineraryView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItineraryView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The list must hold at least one leg: index 0 is the outbound leg, index 1 (if present) is
     * the inbound leg, and further entries are ignored. A one-way list of size 1 yields a null
     * inbound, so every inbound argument gets a null or zero placeholder.
     */
    public void bindData(final List<DetailedFlightLeg> legs, boolean pDayVisible, int bestStops) {
        DetailedFlightLeg outbound = legs.get(0);
        DetailedFlightLeg inbound = legs.size() > 1 ? legs.get(1) : null;

        bindData(outbound.getOrigin(),
                outbound.getDestination(),

                outbound.getDepartureDate(),
                outbound.getArrivalDate(),
                outbound.getStopsCount(),
                outbound.getDurationMinutes(),

                mItineraryFormatter.getOperatedByText(outbound.getCarriers(), outbound.getOperatingCarriers()),
                getCarrierLogoUrl(outbound),

                inbound != null,

                inbound != null ? inbound.getOrigin() : null,
                inbound != null ? inbound.getDestination() : null,

                inbound != null ? inbound.getDepartureDate() : null,
                inbound != null ? inbound.getArrivalDate() : null,
                inbound != null ? inbound.getStopsCount() : 0,
                inbound != null ? inbound.getDurationMinutes() : 0,

                inbound != null ? mItineraryFormatter.getOperatedByText(inbound.getCarriers(), inbound.getOperatingCarriers()) : null,
                inbound != null ? getCarrierLogoUrl(inbound) : null,

                pDayVisible, bestStops);
    }

    /**
     * More than one carrier yields null, which the leg view turns into the multiple-airlines icon.
     * Otherwise the URL is built from the single carrier's alternative id plus a png suffix, so
     * the list needs at least one carrier.
     */
    private String getCarrierLogoUrl(DetailedFlightLeg leg) {
        List<DetailedCarrier> carriers = leg.getCarriers();
        return carriers.size() > 1
                ? null : "http://logos.example/images/airlines/apps-favicon-dark/" + carriers.get(0).getAlternativeId() + ".png";
    }

    private void init() {
        setAnalyticsName(getContext().getString(R.string.analytics_name_itinerary_view));

        final FlightsPlatformComponent coreComponent = (FlightsPlatformComponent) DaggerService.getDaggerComponent(getContext().getApplicationContext());
        mItineraryFormatter = coreComponent.getItineraryFormatter();

        LayoutInflater.from(getContext())
                .inflate(R.layout.view_itinerary, this);

        mOutboundLegHolder = (ItineraryLegView) findViewById(R.id.outboundLeg);
        mInboundLegHolder = (ItineraryLegView) findViewById(R.id.inboundLeg);
    }

    /**
     * The placeholders for a missing inbound leg are never read, because with hasInbound false the
     * inbound view is only hidden. Both legs share bestStops, so their stop colors are judged
     * against the same best value.
     */
    private void bindData(final Place outboundOrigin,
                          final Place outboundDestination,
                          final Date outboundDeparture,
                          final Date outboundArrival,
                          final int outboundStopsCount,
                          final int outboundDurationMinutes,
                          final String outboundAgencyText,
                          final String outboundCarrierImageUrl,
                          final boolean hasInbound,
                          final Place inboundOrigin,
                          final Place inboundDestination,
                          final Date inboundDeparture,
                          final Date inboundArrival,
                          final int inboundStopsCount,
                          final int inboundDurationMinutes,
                          final String inboundAgencyText,
                          final String inboundCarrierImageUrl,
                          final boolean pDayVisible, int bestStops) {

        mOutboundLegHolder.bindData(outboundOrigin, outboundDestination, outboundDeparture, outboundArrival, outboundStopsCount, bestStops, outboundCarrierImageUrl, outboundDurationMinutes, outboundAgencyText, pDayVisible);

        if (hasInbound) {
            mInboundLegHolder.setVisibility(View.VISIBLE);
            mInboundLegHolder.bindData(inboundOrigin, inboundDestination, inboundDeparture, inboundArrival, inboundStopsCount, bestStops, inboundCarrierImageUrl, inboundDurationMinutes, inboundAgencyText, pDayVisible);
        } else {
            mInboundLegHolder.setVisibility(View.GONE);
        }
    }
}
