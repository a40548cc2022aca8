/*
 * Turns a JSON object into a SortFilterConfiguration by reading the whole object as a tree and
 * then pulling each known key out by name. Scalar keys (time bounds, durations, flags, sort type)
 * become null when they are absent. Set keys are gathered into immutable sets, and a set collapses
 * to null when it is empty. A missing sort type falls back to PRICE. The keys read here are the
 * same ones SortFilterConfigurationSerializer writes, so renaming a key on one side breaks round
 * trips through stored preferences.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.collect.ImmutableSet;
import com.brasaro.sdk.flightssdk.model.enums.StopType;

import java.io.IOException;
import java.util.Iterator;

import net.brasaro.flights.dayview.pojo.enums.SortType;

public class SortFilterConfigurationDeserializer extends JsonDeserializer<SortFilterConfiguration> {

    @Override
    public SortFilterConfiguration deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {

        ObjectCodec codec = p.getCodec();

        // The whole object is buffered as a tree first, so keys can be looked up in any order, and
        // any key not named below is never read.
        JsonNode doc = codec.readTree(p);

        // These are boxed types so that an absent key can be carried as null instead of being
        // forced to 0.
        Integer outboundDepartureMinimumTime, outboundArrivalMaximumTime, inboundArrivalMaximumTime, inboundDepartureMinimumTime, minimumDuration, maximumDuration;

        // doc.get returns null only when the key is missing. A present value goes through the
        // codec, so a value it cannot turn into an Integer makes deserialize throw instead of
        // leaving the field null.
        JsonNode outboundDepartureMinimumTimeNode = doc.get("outboundDepartureMinimumTime");
        if (outboundDepartureMinimumTimeNode == null) {
            outboundDepartureMinimumTime = null;
        } else {
            outboundDepartureMinimumTime = codec.treeToValue(outboundDepartureMinimumTimeNode, Integer.class);
        }

        JsonNode outboundArrivalMaximumTimeNode = doc.get("outboundArrivalMaximumTime");
        if (outboundArrivalMaximumTimeNode == null) {
            outboundArrivalMaximumTime = null;
        } else {
            outboundArrivalMaximumTime = codec.treeToValue(outboundArrivalMaximumTimeNode, Integer.class);
        }

        JsonNode inboundArrivalMaximumTimeNode = doc.get("inboundArrivalMaximumTime");
        if (inboundArrivalMaximumTimeNode == null) {
            inboundArrivalMaximumTime = null;
        } else {
            inboundArrivalMaximumTime = codec.treeToValue(inboundArrivalMaximumTimeNode, Integer.class);
        }

        JsonNode inboundDepartureMinimumTimeNode = doc.get("inboundDepartureMinimumTime");
        if (inboundDepartureMinimumTimeNode == null) {
            inboundDepartureMinimumTime = null;
        } else {
            inboundDepartureMinimumTime = codec.treeToValue(inboundDepartureMinimumTimeNode, Integer.class);
        }

        JsonNode minimumDurationNode = doc.get("minimumDuration");
        if (minimumDurationNode == null) {
            minimumDuration = null;
        } else {
            minimumDuration = codec.treeToValue(minimumDurationNode, Integer.class);
        }

        JsonNode maximumDurationNode = doc.get("maximumDuration");
        if (maximumDurationNode == null) {
            maximumDuration = null;
        } else {
            maximumDuration = codec.treeToValue(maximumDurationNode, Integer.class);
        }

        ImmutableSet<StopType> stopsCount;

        // elements() walks the values of the node, and each one is converted to StopType by the
        // codec. The builder drops duplicates and keeps first-seen order, so an array that repeats
        // one value twice yields a one-entry set.
        ImmutableSet.Builder<StopType> stopsCountBuilder = ImmutableSet.builder();
        JsonNode stopsCountNode = doc.get("stopsCount");
        if (stopsCountNode != null) {
            Iterator<JsonNode> stopsCountNodeElements = stopsCountNode.elements();
            if (stopsCountNodeElements != null) {
                while (stopsCountNodeElements.hasNext()) {
                    JsonNode next = stopsCountNodeElements.next();
                    StopType item = codec.treeToValue(next, StopType.class);
                    stopsCountBuilder.add(item);
                }
            }
        }
        stopsCount = stopsCountBuilder.build();
        // An empty array and a missing key both end as null, so a stored [] and an absent
        // stopsCount deserialize to the same configuration.
        if (stopsCount.size() < 1) {
            stopsCount = null;
        }

        Boolean isMobileFriendlyOnly;

        JsonNode isMobileFriendlyOnlyNode = doc.get("isMobileFriendlyOnly");
        if (isMobileFriendlyOnlyNode == null) {
            isMobileFriendlyOnly = null;
        } else {
            isMobileFriendlyOnly = codec.treeToValue(isMobileFriendlyOnlyNode, Boolean.class);
        }

        ImmutableSet<String> excludedAirlines;

        // This follows the same pattern as stopsCount, but each element is read as a String.
        ImmutableSet.Builder<String> excludedAirlinesBuilder = ImmutableSet.builder();
        JsonNode excludedAirlinesNode = doc.get("excludedAirlines");
        if (excludedAirlinesNode != null) {
            Iterator<JsonNode> excludedAirlinesElements = excludedAirlinesNode.elements();
            if (excludedAirlinesElements != null) {
                while (excludedAirlinesElements.hasNext()) {
                    JsonNode next = excludedAirlinesElements.next();
                    String item = codec.treeToValue(next, String.class);
                    excludedAirlinesBuilder.add(item);
                }
            }
        }

        // As with stops, an empty result becomes null, so there is a single representation for no
        // excluded airlines.
        excludedAirlines = excludedAirlinesBuilder.build();
        if (excludedAirlines.size() < 1) {
            excludedAirlines = null;
        }

        ImmutableSet<String> includedAirlines;

        ImmutableSet.Builder<String> includedAirlinesBuilder = ImmutableSet.builder();
        JsonNode includedAirlinesNode = doc.get("includedAirlines");
        if (includedAirlinesNode != null) {
            Iterator<JsonNode> includedAirlinesElements = includedAirlinesNode.elements();
            if (includedAirlinesElements != null) {
                while (includedAirlinesElements.hasNext()) {
                    JsonNode next = includedAirlinesElements.next();
                    String item = codec.treeToValue(next, String.class);
                    includedAirlinesBuilder.add(item);
                }
            }
        }
        includedAirlines = includedAirlinesBuilder.build();
        if (includedAirlines.size() < 1) {
            includedAirlines = null;
        }

        ImmutableSet<String> excludedAirports;

        ImmutableSet.Builder<String> excludedAirportsBuilder = ImmutableSet.builder();
        JsonNode excludedAirportsNode = doc.get("excludedAirports");
        if (excludedAirportsNode != null) {
            Iterator<JsonNode> excludedAirportsElements = excludedAirportsNode.elements();
            if (excludedAirportsElements != null) {
                while (excludedAirportsElements.hasNext()) {
                    JsonNode next = excludedAirportsElements.next();
                    String item = codec.treeToValue(next, String.class);
                    excludedAirportsBuilder.add(item);
                }
            }
        }
        excludedAirports = excludedAirportsBuilder.build();
        if (excludedAirports.size() < 1) {
            excludedAirports = null;
        }

        SortType sortType;

        JsonNode sortTypeNode = doc.get("sortType");
        if (sortTypeNode == null) {
            sortType = null;
        } else {
            sortType = codec.treeToValue(sortTypeNode, SortType.class);
        }

        Boolean nonguaranteedEnabled;

        JsonNode nonguaranteedEnabledNode = doc.get("nonguaranteedEnabled");
        if (nonguaranteedEnabledNode == null) {
            nonguaranteedEnabled = null;
        } else {
            nonguaranteedEnabled = codec.treeToValue(nonguaranteedEnabledNode, Boolean.class);
        }

        // The default is applied after every key has been read. A stored object with no sortType,
        // or the "{}" fallback used when nothing is stored, therefore ends up with SortType.PRICE.
        if (sortType == null) {
            sortType = SortType.PRICE;
        }

        // The arguments follow the constructor's parameter list, not the order the keys were read
        // in: nonguaranteedEnabled comes before the airline sets here. Keep this call matched to
        // the constructor when adding fields.
        return new SortFilterConfiguration(outboundDepartureMinimumTime, outboundArrivalMaximumTime, inboundArrivalMaximumTime, inboundDepartureMinimumTime, minimumDuration, maximumDuration, stopsCount, isMobileFriendlyOnly, nonguaranteedEnabled, excludedAirlines, includedAirlines, excludedAirports, sortType);
    }

}
