/*
 * Holds a latitude and longitude pair as two doubles that Jackson reads and writes under "lat" and
 * "lng". It converts to and from the SDK GeoCoordinate so a place's position can be stored and
 * restored.
 */
package net.brasaro.platform.flights.pojo.stored;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brasaro.sdk.flightssdk.model.GeoCoordinate;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoStoredGeoCoordinates implements Serializable {
    public GoStoredGeoCoordinates() {
    }

    public GoStoredGeoCoordinates(double pLat, double pLng) {
        lat = pLat;
        lng = pLng;
    }

    @JsonProperty("lat")
    private double lat;
    @JsonProperty("lng")
    private double lng;

    /**
     * Builds the SDK object with the longitude as the first argument and the latitude as the
     * second, while valueOf reads them back through getLatitude and getLongitude.
     */
    public GeoCoordinate toCoordinates() {
        return new GeoCoordinate(lng, lat);
    }

    public static GoStoredGeoCoordinates valueOf(GeoCoordinate pGeoCoordinate) {
        // A null input yields null rather than a zeroed pair, so GoStoredPlace keeps "no
        // coordinates" distinct from 0,0.
        return (pGeoCoordinate != null) ? new GoStoredGeoCoordinates(pGeoCoordinate.getLatitude(), pGeoCoordinate.getLongitude()) : null;
    }

    @JsonProperty("lat")
    public void setLat(double pLat) {
        lat = pLat;
    }

    @JsonProperty("lng")
    public void setLng(double pLng) {
        lng = pLng;
    }

    @JsonProperty("lat")
    public double getLat() {
        return lat;
    }

    @JsonProperty("lng")
    public double getLng() {
        return lng;
    }
}
