/*
 * Jackson model for the nearby-airports widget. It holds the list of airports and the destination
 * city, which uses the same NearbyAirport shape.
 */
package net.brasaro.go.placedetail.pojo.fixdestination.service;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NearbyAirportsWidgetResult implements Serializable {
    /**
     * Starts as an empty list, so a missing "Airports" key gives an empty list. The destination
     * has no default and is null when absent.
     */
    @JsonProperty("Airports")
    private List<NearbyAirport> mAirports = new ArrayList<>();
    @JsonProperty("DestinationCity")
    private NearbyAirport mDestination;

    public NearbyAirport getDestination() {
        return mDestination;
    }

    public List<NearbyAirport> getAirports() {
        return mAirports;
    }
}
