/*
 * Plain holder linking two places of the same browse result by their place ids. Setters store
 * values as given, so an id that matches no place is not caught here.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse;

/**
 * A route of a browse-by-place result. Quotes point at it through routeId; originId and
 * destinationId are place ids of the same result. All fields start null.
 */
public class RouteDto {
    /**
     * Integer rather than int, so a missing route id stays null and is told apart from route 0.
     */
    private Integer routeId;
    private String originId;
    private String destinationId;

    public Integer getRouteId() {
        return routeId;
    }

    public void setRouteId(Integer pRouteId) {
        routeId = pRouteId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String pOriginId) {
        originId = pOriginId;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String pDestinationId) {
        destinationId = pDestinationId;
    }
}
