/*
 * Builds a shareable flight detail item from a priced itinerary. Route place ids, place names and
 * cabin class come from a SearchConfig, and passenger counts come from a PassengerConfig. The
 * static factory turns the first two itinerary legs into outbound and inbound
 * CollabFlightDetailItineraryLeg values, picks a carrier logo for each, and formats the first
 * pricing option's price. The constructor passes everything up to CollabFlightDetailWidgetItem and
 * also keeps the SearchConfig.
 */
package net.brasaro.go.collaboration.pojo.widget;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.Flight;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.List;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.parameter.PassengerConfig;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class CollabFlightDetailShareItem extends CollabFlightDetailWidgetItem {

    SearchConfig mSearchConfig;

    public static CollabFlightDetailShareItem of(SearchConfig config, ItineraryV3 itinerary,
                                                 LocalizationManager localizationManager,
                                                 PassengerConfig passengerConfig) {

        CollabFlightDetailItineraryLeg collabInboundLeg = null;
        CollabFlightDetailItineraryLeg collabOutboundLeg = null;

        // With a null itinerary both legs stay null, the price falls back to its no-price values
        // and the itinerary id is empty.
        if (itinerary != null) {
            List<DetailedFlightLeg> legs = itinerary.getLegs();
            // An empty leg list throws here, so at least one leg is required. The first leg is
            // outbound, a second one, if present, is inbound, and any later legs are ignored.
            DetailedFlightLeg outboundLeg = legs.get(0);
            DetailedFlightLeg inboundLeg = legs.size() > 1 ? legs.get(1) : null;
            // Only the first segment of each leg supplies the carrier, even for legs with stops.
            Flight outFlight = outboundLeg.getSegments() != null ? outboundLeg.getSegments().get(0) : null;
            Flight inFlight = legs.size() > 1 && legs.get(1).getSegments() != null ? legs.get(1).getSegments().get(0) : null;
            String outImageUrl = null;
            String inImageUrl = null;

            if (outFlight != null) {
                // A carrier with an alternative id gets a fixed logo address built from that id;
                // otherwise the carrier's own image URL is used.
                if (outFlight.getCarrier().getAlternativeId() != null) {
                    outImageUrl = "http://logos.cdn.example/images/airlines/apps-favicon-dark/" + outFlight.getCarrier().getAlternativeId() + ".png";
                } else {
                    outImageUrl = outFlight.getCarrier().getImageUrl();
                }
            }

            if (inFlight != null) {
                if (inFlight.getCarrier().getAlternativeId() != null) {
                    inImageUrl = "http://logos.cdn.example/images/airlines/apps-favicon-dark/" + inFlight.getCarrier().getAlternativeId() + ".png";
                } else {
                    inImageUrl = inFlight.getCarrier().getImageUrl();
                }
            }

            // Legs come from the short constructor, so their text fields stay null. A missing
            // first segment leaves the carrier name null.
            collabInboundLeg = inboundLeg != null ? new CollabFlightDetailItineraryLeg(inboundLeg.getDepartureDate(), inboundLeg.getArrivalDate(),
                    inFlight != null ? inFlight.getCarrier().getName() : null,
                    inImageUrl, inboundLeg.getDurationMinutes(), inboundLeg.getId(), inboundLeg.getStopsCount()) : null;
            collabOutboundLeg = new CollabFlightDetailItineraryLeg(outboundLeg.getDepartureDate(), outboundLeg.getArrivalDate(),
                    outFlight != null ? outFlight.getCarrier().getName() : null,
                    outImageUrl, outboundLeg.getDurationMinutes(), outboundLeg.getId(), outboundLeg.getStopsCount());
        }

        // Only the first pricing option is read.
        Double price = itinerary != null ? itinerary.getPricingOptions().get(0).getPrice() : null;
        // Without a price, the item gets Double.MAX_VALUE and an empty price string; otherwise the
        // display string comes from getCeilingLocalizedCurrencyAndAmount. This factory always
        // passes null for the price update date and the deeplink.
        return new CollabFlightDetailShareItem(price != null ? price : Double.MAX_VALUE, price != null ? localizationManager.getCeilingLocalizedCurrencyAndAmount(price, true) : "",
                localizationManager.getSelectedCurrency().getCode(), null, null, itinerary != null ? itinerary.createId() : "",
                passengerConfig.getAdults(), passengerConfig.getChildren(), passengerConfig.getInfants(),
                collabInboundLeg, collabOutboundLeg, config);

    }

    public CollabFlightDetailShareItem(double price, String priceString, String currencyCode,
                                       String priceUpdateDate, String deeplinkUrl, String itineraryId,
                                       int adultsNum, int childsNum, int infantsNum,
                                       CollabFlightDetailItineraryLeg inboundLeg,
                                       CollabFlightDetailItineraryLeg outboundLeg,
                                       SearchConfig searchConfig) {
        // Dereferences the destination place, the origin place and the cabin class of
        // searchConfig, so none of them may be null. The cabin class is stored as the String from
        // its name().
        super(searchConfig.getDestinationPlace().getId(), searchConfig.getOriginPlace().getId(),
                searchConfig.getDestinationPlace().getName(),
                searchConfig.getOriginPlace().getName(), price, priceString,
                currencyCode, priceUpdateDate, deeplinkUrl, itineraryId, searchConfig.getCabinClass().name(), adultsNum, childsNum, infantsNum,
                inboundLeg, outboundLeg);
        mSearchConfig = searchConfig;
    }

    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }
}
