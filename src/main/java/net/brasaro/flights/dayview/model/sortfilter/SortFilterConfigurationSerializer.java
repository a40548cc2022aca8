/*
 * Writes a SortFilterConfiguration as a flat JSON object, using the same keys that
 * SortFilterConfigurationDeserializer reads, so that stored filters can be read back into an equal
 * set of fields.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.brasaro.sdk.flightssdk.model.enums.StopType;

import java.io.IOException;
import java.util.ArrayList;

public class SortFilterConfigurationSerializer extends JsonSerializer<SortFilterConfiguration> {

    @Override
    public void serialize(SortFilterConfiguration value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // The object is opened and closed even when value is null, so a null configuration is
        // written as {} rather than as JSON null.
        gen.writeStartObject();
        if (value != null) {
            // Every key is written even when its value is null, which gives an explicit JSON null
            // instead of leaving the key out.
            gen.writeObjectField("outboundDepartureMinimumTime", value.getOutboundDepartureMinimumTime());

            gen.writeObjectField("outboundArrivalMaximumTime", value.getOutboundArrivalMaximumTime());

            gen.writeObjectField("inboundArrivalMaximumTime", value.getInboundArrivalMaximumTime());

            gen.writeObjectField("inboundDepartureMinimumTime", value.getInboundDepartureMinimumTime());

            gen.writeObjectField("minimumDuration", value.getMinimumDuration());

            gen.writeObjectField("maximumDuration", value.getMaximumDuration());
            
            // The stopsCount key carries getFilteredStopTypes. Sets are copied into an ArrayList
            // so they come out as JSON arrays in the set's iteration order, and a null set is
            // written as null.
            gen.writeObjectField("stopsCount", value.getFilteredStopTypes() == null ? null : new ArrayList<StopType>(value.getFilteredStopTypes()));

            gen.writeObjectField("isMobileFriendlyOnly", value.isIsMobileFriendlyOnly());

            gen.writeObjectField("excludedAirlines", value.getExcludedAirlines() == null ? null : new ArrayList<String>(value.getExcludedAirlines()));

            gen.writeObjectField("includedAirlines", value.getIncludedAirlines() == null ? null : new ArrayList<String>(value.getIncludedAirlines()));

            gen.writeObjectField("excludedAirports", value.getExcludedAirports() == null ? null : new ArrayList<String>(value.getExcludedAirports()));

            gen.writeObjectField("sortType", value.getSortType());

            gen.writeObjectField("nonguaranteedEnabled", value.isNonguaranteedEnabled());
        }
        gen.writeEndObject();
    }

}
