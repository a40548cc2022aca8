/*
 * Keeps the per-carrier itinerary selections inside one BehaviorSubject, so the map is both the
 * current state and the change stream, and a new subscriber first gets the initial empty map. Keys
 * are the carrier's alternative id. Reads go through getValue, and every update or reset emits
 * through onNext.
 */
package net.brasaro.platform.flights.configuration;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.platform.flights.model.timetable.CarrierGroup;

import rx.subjects.BehaviorSubject;

public class TimetableSelectionConfigProviderImpl implements TimetableSelectionConfigProvider {

    private BehaviorSubject<Map<String, ItineraryV3>> mSelectedItinerarySubject;

    public TimetableSelectionConfigProviderImpl() {
        mSelectedItinerarySubject = BehaviorSubject.create(new HashMap<String, ItineraryV3>());
    }

    @Override
    public ItineraryV3 getSelectedItinerary(CarrierGroup carrierGroup) {
        Map<String, ItineraryV3> selectedItineraries = mSelectedItinerarySubject.getValue();
        // Returns null when the group, its carrier, the alternative id or the whole map is null
        // (for example after a reset), or when that carrier has no entry.
        return carrierGroup != null && carrierGroup.getCarrier() != null && carrierGroup.getCarrier().getAlternativeId() != null && selectedItineraries != null && selectedItineraries.containsKey(carrierGroup.getCarrier().getAlternativeId())
                ? selectedItineraries.get(carrierGroup.getCarrier().getAlternativeId())
                : null;
    }

    @Override
    public Map<String, ItineraryV3> getSelectedItineraries() {
        return mSelectedItinerarySubject.getValue();
    }

    @Override
    public void updateSelectedItinerary(CarrierGroup carrierGroup, ItineraryV3 selectedItinerary) {
        if (carrierGroup.getCarrier() != null) {
            String carrierAltId = carrierGroup.getCarrier().getAlternativeId();
            if (carrierAltId != null) {
                // The current map is changed in place and that same instance is emitted again, so
                // a map obtained earlier also sees the new entry. After a reset the value is null
                // and a fresh map is started.
                Map<String, ItineraryV3> selectedItineraries = mSelectedItinerarySubject.getValue();
                if (selectedItineraries == null) {
                    selectedItineraries = new HashMap<>();
                }

                selectedItineraries.put(carrierAltId, selectedItinerary);
                mSelectedItinerarySubject.onNext(selectedItineraries);
            }
        }
    }

    @Override
    public BehaviorSubject<Map<String, ItineraryV3>> getTimetableSelectionConfigChangedStream() {
        return mSelectedItinerarySubject;
    }

    @Override
    public void resetSelectedItineraries() {
        mSelectedItinerarySubject.onNext(null);
    }
}
