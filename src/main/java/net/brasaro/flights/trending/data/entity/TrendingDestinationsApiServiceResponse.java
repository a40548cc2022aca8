/*
 * Jackson-bound body of the trending-destinations reply: only the "destinations" array is read
 * into entities, and any other JSON field is skipped without error.
 */
package net.brasaro.flights.trending.data.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrendingDestinationsApiServiceResponse {

    @JsonProperty("destinations")
    private List<TrendingDestinationEntity> destinations;

    public List<TrendingDestinationEntity> getDestinations() {
        return destinations;
    }
}
