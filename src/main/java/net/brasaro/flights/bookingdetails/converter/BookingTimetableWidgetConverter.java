/*
 * Builds the booking timetable model for a selected itinerary. For each leg, every alternative
 * flight in the carrier group becomes an item with a price difference from the selected itinerary
 * and a selection state. Prices are looked up in the carrier group's itineraries after
 * ItineraryMerger replaces them with matching polled booking itineraries. The helper does the
 * lookups and state codes, the text measurer gives every item of a leg the same text sizes, and
 * the watched-flight matcher sets the watched flag. It implements Rx Func5 so that it can take all
 * five inputs in one call.
 */
package net.brasaro.flights.bookingdetails.converter;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.flights.bookingdetails.listcell.model.BookingTimetableFlightItem;
import net.brasaro.flights.bookingdetails.model.timetable.BookingTimetableLegModel;
import net.brasaro.flights.bookingdetails.model.timetable.BookingTimetableModel;
import net.brasaro.flights.bookingdetails.utils.TextSizeMeasurer;
import net.brasaro.platform.flights.datahandler.watchedflights.input.WatchedFlightUpdateResult;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.model.timetable.CarrierGroup;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;

import rx.functions.Func5;

public class BookingTimetableWidgetConverter implements Func5<ItineraryV3, List<ItineraryV3>, CarrierGroup, WatchedFlightUpdateResult, CabinClass, BookingTimetableModel> {
    private final ItineraryMerger mItineraryMerger;
    private final BookingTimetableWidgetConverterHelper mHelper;
    private final WatchedFlightMatcher mWatchedFlightMatcher;
    private final TextSizeMeasurer mTextSizeMeasurer;

    public BookingTimetableWidgetConverter(BookingTimetableWidgetConverterHelper helper, ItineraryMerger itineraryMerger, WatchedFlightMatcher watchedFlightMatcher, TextSizeMeasurer textSizeMeasurer) {
        this.mHelper = helper;
        this.mItineraryMerger = itineraryMerger;
        this.mWatchedFlightMatcher = watchedFlightMatcher;
        this.mTextSizeMeasurer = textSizeMeasurer;
    }

    /**
     * Returns null when the carrier group or its aggregated legs are null. It throws when the
     * selected leg count differs from the aggregated list count, or is neither 1 nor 2. With a
     * null carrier group the merge gets a null first list and yields an empty list.
     * polledBookingItineraries is only read when the carrier group has itineraries.
     */
    @Override
    public BookingTimetableModel call(ItineraryV3 selectedItinerary, List<ItineraryV3> polledBookingItineraries, CarrierGroup carrierGroup, WatchedFlightUpdateResult watchedFlightUpdateResult, CabinClass cabinClass) {
        List<BookingTimetableLegModel> legModels = new ArrayList<>();
        // returns null if there is no carrier group with aggregated legs

        List<ItineraryV3> allItineraries = mItineraryMerger.call(carrierGroup!=null?carrierGroup.getItineraries():null, polledBookingItineraries);

        // A null selected price makes every delta 0, because getDeltaPrice needs both prices.
        Double selectedMinPrice = mHelper.getMinPrice(selectedItinerary);
        BookingTimetableModel model = null;

        if (carrierGroup != null && carrierGroup.getAggregatedLegsPerLeg() != null) {
            // Leg i of the selection is matched against aggregated list i, so the two sizes must
            // agree.
            if (selectedItinerary.getLegs().size() != carrierGroup.getAggregatedLegsPerLeg().size()) {
                throw new RuntimeException("selected itinerary legsize != carrierGroup segment outer list size" + selectedItinerary.getLegs().size() + " vs " + carrierGroup.getAggregatedLegsPerLeg().size());
            }

            if (selectedItinerary.getLegs().size() == 1) {
                // oneway
                DetailedFlightLeg selectedLeg = selectedItinerary.getLegs().get(0);
                List<DetailedFlightLeg> allFlightsPerLeg = carrierGroup.getAggregatedLegsPerLeg().get(0);
                List<BookingTimetableFlightItem> flightItems = new ArrayList<>();

                // A flight with no one-way itinerary gets delta 0 and still gets state 1, so every
                // flight stays selectable.
                for(DetailedFlightLeg leg : allFlightsPerLeg) {
                    // determine price delta
                    ItineraryV3 actualItinerary = mHelper.findOnewayItinerary(allItineraries, leg);
                    flightItems.add(new BookingTimetableFlightItem(leg, mHelper.getDeltaPrice(selectedMinPrice, actualItinerary), mHelper.determineStateOneway(selectedLeg,leg)));
                }

                // Sizes are measured over the whole finished list, so this has to run after the
                // loop.
                updateTextMaxSize(flightItems);
                legModels.add(new BookingTimetableLegModel(selectedLeg, flightItems));

            } else if (selectedItinerary.getLegs().size() == 2) {
                // retour
                DetailedFlightLeg selectedOutboundLeg = selectedItinerary.getLegs().get(0);
                List<DetailedFlightLeg> outboundAllFlightsPerLeg = carrierGroup.getAggregatedLegsPerLeg().get(0);

                DetailedFlightLeg selectedInboundLeg = selectedItinerary.getLegs().get(1);
                List<DetailedFlightLeg> inboundAllFlightsPerLeg = carrierGroup.getAggregatedLegsPerLeg().get(1);

                List<BookingTimetableFlightItem> outboundFlightItems = new ArrayList<>();
                List<BookingTimetableFlightItem> inboundFlightItems = new ArrayList<>();

                // Each outbound alternative is paired with the selected inbound leg. If the
                // carrier offers flights B and Y but no itinerary (B, Y) exists, B gets delta 0
                // and state 0.
                for (DetailedFlightLeg outboundLeg : outboundAllFlightsPerLeg) {
                    // determine price delta
                    // for retours, not every combination of two flights forms a valid itinerary
                    ItineraryV3 actualItinerary = mHelper.findValidRetourItinerary(allItineraries, outboundLeg, selectedInboundLeg);
                    outboundFlightItems.add(
                            new BookingTimetableFlightItem(
                                    outboundLeg,
                                    mHelper.getDeltaPrice(selectedMinPrice, actualItinerary),
                                    mHelper.determineStateRetour(selectedOutboundLeg, outboundLeg, actualItinerary != null)));
                }

                // Mirror of the outbound loop: only the inbound flight varies, and the selected
                // outbound leg stays fixed.
                for (DetailedFlightLeg inboundLeg : inboundAllFlightsPerLeg) {
                    // determine price delta
                    ItineraryV3 actualItinerary = mHelper.findValidRetourItinerary(allItineraries, selectedOutboundLeg, inboundLeg);
                    inboundFlightItems.add(
                            new BookingTimetableFlightItem(
                                    inboundLeg,
                                    mHelper.getDeltaPrice(selectedMinPrice, actualItinerary),
                                    mHelper.determineStateRetour(selectedInboundLeg, inboundLeg, actualItinerary != null)));
                }

                updateTextMaxSize(outboundFlightItems);
                updateTextMaxSize(inboundFlightItems);

                legModels.add(new BookingTimetableLegModel(selectedOutboundLeg, outboundFlightItems));
                legModels.add(new BookingTimetableLegModel(selectedInboundLeg, inboundFlightItems));

            } else {
                throw new RuntimeException("Use this converter only with oneway and direct in its current form");
            }

            // The model is built only in the oneway and retour branches; the other cases returned
            // null or threw earlier.
            model = new BookingTimetableModel(
                        selectedItinerary,
                        carrierGroup,
                        legModels,
                        isWatched(selectedItinerary, watchedFlightUpdateResult, cabinClass) );
        }

        return model;
    }

    /**
     * The measurer returns two pixel sizes for the whole list, and every item is replaced by a
     * copy carrying both. The list has to support set, which the ArrayLists built in call do.
     */
    private void updateTextMaxSize(List<BookingTimetableFlightItem> flightItems) {
        int[] textMaxSizesInPx = mTextSizeMeasurer.getTextMaxSizesInPx(flightItems);
        for (int i = 0; i < flightItems.size(); i++) {
            flightItems.set(i, flightItems.get(i).newInstanceWithTextMaxSize(textMaxSizesInPx[0], textMaxSizesInPx[1]));
        }
    }

    /**
     * False when the itinerary or result is null or the flight list is null or empty; otherwise it
     * stops at the first stored flight the matcher accepts for this cabin class.
     */
    private boolean isWatched(ItineraryV3 selectedItinerary, WatchedFlightUpdateResult watchedFlightUpdateResult, CabinClass cabinClass) {
        boolean watched = false;
        if (selectedItinerary != null && watchedFlightUpdateResult != null && watchedFlightUpdateResult.getFlightList() != null && !watchedFlightUpdateResult.getFlightList().isEmpty()) {
            for (GoStoredFlight goStoredFlight : watchedFlightUpdateResult.getFlightList()) {
                if (mWatchedFlightMatcher.isEqualTo(goStoredFlight, selectedItinerary, cabinClass)) {
                    watched = true;
                    break;
                }
            }
        }
        return watched;
    }
}
