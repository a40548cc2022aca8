/*
 * Rewrites flight leg id strings so the carrier codes inside them are consistent, in one of two
 * modes chosen at construction. In v2 mode a leg's own operating carriers drive the rewrite,
 * replacing each carrier id with its alternativeId. In v3 mode onPriceListResult must be fed
 * results first: it records alternativeId-to-id pairs from the first two legs of every itinerary.
 * correctLegId then replaces those alternativeIds with ids in legs whose carriers look like v2
 * data. The map is never cleared, so later results add to or overwrite earlier pairs.
 */
package net.brasaro.platform.flights.datahandler.polling;

import com.brasaro.sdk.flightssdk.model.DetailedCarrier;
import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;

import java.util.HashMap;
import java.util.Map;

public class LegIdCorrector {

    /**
     * Keyed by alternativeId, with id as the value. Filled only by onPriceListResult and read only
     * in v3 mode.
     */
    private Map<String, String> mOperatingAlternativeIdToCarriersIdMap = new HashMap<String, String>();

    private final boolean mApiV3Enabled;

    public LegIdCorrector(boolean apiV3Enabled) {
        mApiV3Enabled = apiV3Enabled;
    }

    public void onPriceListResult(PriceListResultV3 priceListResult) {
        if (priceListResult != null && priceListResult.getItineraries() != null) {

            for (ItineraryV3 itinerary : priceListResult.getItineraries()) {
                if (itinerary.getLegs() != null) {
                    // Only the first two legs of an itinerary are checked
                    if ((itinerary.getLegs().size() > 0) && (itinerary.getLegs().get(0) != null)
                            && (itinerary.getLegs().get(0).getOperatingCarriers() != null)) {
                        for (DetailedCarrier carrier : itinerary.getLegs().get(0).getOperatingCarriers()) {
                            if (hasValidNonMatchingIds(carrier)) {
                                // Replacing the entry means the most recently seen carrier wins
                                // when the same alternativeId maps to different ids.
                                mOperatingAlternativeIdToCarriersIdMap.remove(carrier.getAlternativeId());
                                mOperatingAlternativeIdToCarriersIdMap.put(carrier.getAlternativeId(), carrier.getId());
                            }
                        }
                    }

                    if ((itinerary.getLegs().size() > 1) && (itinerary.getLegs().get(1) != null)
                            && (itinerary.getLegs().get(1).getOperatingCarriers() != null)) {
                        for (DetailedCarrier carrier : itinerary.getLegs().get(1).getOperatingCarriers()) {
                            if (hasValidNonMatchingIds(carrier)) {
                                mOperatingAlternativeIdToCarriersIdMap.remove(carrier.getAlternativeId());
                                mOperatingAlternativeIdToCarriersIdMap.put(carrier.getAlternativeId(), carrier.getId());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null leg or a leg without an id. Otherwise it returns the corrected id,
     * which equals the input when nothing matches.
     */
    public String correctLegId(DetailedFlightLeg leg) {
        if (mApiV3Enabled) {
            return getV3LegId(leg, mOperatingAlternativeIdToCarriersIdMap);
        } else {
            return getV2LegId(leg);
        }
    }

    private String getV2LegId(DetailedFlightLeg leg) {
        if ((leg == null) || (leg.getId() == null)) {
            return null;
        }

        String newId = leg.getId();

        if (leg.getOperatingCarriers() != null) {
            for (DetailedCarrier carrier: leg.getOperatingCarriers()) {
                if (hasValidNonMatchingIds(carrier)) {
                    // Each carrier whose id and alternativeId differ rewrites the id in turn, so
                    // later carriers see the earlier replacements.
                    newId = correctId(newId, carrier.getId(), carrier.getAlternativeId());
                }
            }
        }

        return newId;
    }

    private String getV3LegId(DetailedFlightLeg leg, Map<String, String> operatingCarriersIdMap) {
        if ((leg == null) || (leg.getId() == null)) {
            return null;
        }

        String newId = leg.getId();
        if (leg.getOperatingCarriers() != null) {
            boolean hasSuspectedV2Carrier = false;

            for (DetailedCarrier carrier: leg.getOperatingCarriers()) {
                // A carrier without an alternativeId, or with matching id and alternativeId,
                // is treated as a suspected v2 carrier.
                if ((carrier.getAlternativeId() == null) ||
                        (carrier.getId() != null && carrier.getId().equals(carrier.getAlternativeId()))) {
                    hasSuspectedV2Carrier = true;
                }
            }

            // Legs whose carriers all have distinct id and alternativeId keep their id unchanged.
            // A single suspected carrier is enough to apply every recorded mapping, in HashMap
            // iteration order.
            if (hasSuspectedV2Carrier) {
                for (Map.Entry<String, String> mapping : operatingCarriersIdMap.entrySet()) {
                    // contains is a plain substring check, but correctId still replaces a key only
                    // where it sits between comma or dash delimiters.
                    if (newId != null && newId.contains(mapping.getKey())) {
                        newId = correctId(newId, mapping.getKey(), mapping.getValue());
                    }
                }
            }
        }

        return newId;
    }

    /**
     * The patterns are regular expressions, and a match needs a comma or dash on both sides, so
     * ids at the very start or end of the string are left as they are. Example: newId "A-12,34-B",
     * replaceThis "12", replacement "99" gives "A-99,34-B".
     */
    private String correctId(String newId, String replaceThis, String replacement) {
        return newId.replaceAll("," + replaceThis + ",", "," + replacement + ",")
                .replaceAll("-" + replaceThis + ",", "-" + replacement + ",")
                .replaceAll("," + replaceThis + "-", "," + replacement + "-")
                .replaceAll("-" + replaceThis + "-", "-" + replacement + "-");
    }

    /**
     * True only when both ids are present and differ; only such carriers have ids that need
     * rewriting.
     */
    private boolean hasValidNonMatchingIds(DetailedCarrier carrier) {
        return carrier.getId() != null && carrier.getAlternativeId() != null
                && !carrier.getId().equals(carrier.getAlternativeId());
    }
}
