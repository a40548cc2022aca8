/*
 * Contract for keeping one chosen itinerary per carrier group, keyed by string, with a stream that
 * publishes the whole selection map on each change and a call that clears it.
 */
package net.brasaro.platform.flights.configuration;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.Map;

import net.brasaro.platform.flights.model.timetable.CarrierGroup;

import rx.subjects.BehaviorSubject;

public interface TimetableSelectionConfigProvider {

    public Map<String, ItineraryV3> getSelectedItineraries ();
    public ItineraryV3 getSelectedItinerary(CarrierGroup carrierGroup);
    public void updateSelectedItinerary(CarrierGroup carrierGroup, ItineraryV3 selectedItinerary);

    public BehaviorSubject<Map<String, ItineraryV3>> getTimetableSelectionConfigChangedStream();
    public void resetSelectedItineraries();
}
