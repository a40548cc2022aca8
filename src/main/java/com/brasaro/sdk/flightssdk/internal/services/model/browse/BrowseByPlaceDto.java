/*
 * Holds one by-place browse result as six arrays: metadata, routes, quotes, places, carriers and
 * agents, each behind a getter/setter pair. Each setter keeps the caller's array reference and
 * each getter returns it uncopied. Every field is null until set.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse;

public class BrowseByPlaceDto {
    private MetadataDto metadata;
    /**
     * Routes take the place of the calendar array in BrowseByDateDto, and the other five members
     * have the same types in both classes.
     */
    private RouteDto[] routes;
    private QuoteDto[] quotes;
    private PlaceDto[] places;
    private CarrierDto[] carriers;
    private AgentDto[] agents;


    public MetadataDto getMetadata() {
        return metadata;
    }

    public void setMetadata(MetadataDto pMetadata) {
        metadata = pMetadata;
    }

    public RouteDto[] getRoutes() {
        return routes;
    }

    public void setRoutes(RouteDto[] pRoutes) {
        routes = pRoutes;
    }

    public QuoteDto[] getQuotes() {
        return quotes;
    }

    public void setQuotes(QuoteDto[] pQuotes) {
        quotes = pQuotes;
    }

    public PlaceDto[] getPlaces() {
        return places;
    }

    public void setPlaces(PlaceDto[] pPlaces) {
        places = pPlaces;
    }

    public CarrierDto[] getCarriers() {
        return carriers;
    }

    public void setCarriers(CarrierDto[] pCarriers) {
        carriers = pCarriers;
    }

    public AgentDto[] getAgents() {
        return agents;
    }

    public void setAgents(AgentDto[] pAgents) {
        agents = pAgents;
    }



}
