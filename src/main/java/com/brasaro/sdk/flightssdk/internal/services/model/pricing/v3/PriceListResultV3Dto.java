/*
 * Plain holder whose getters and setters store and return each part of the response as given. It
 * resolves no ids, so code that needs the place, carrier or agent behind an id must search the
 * matching list itself.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

import java.util.List;

/**
 * Root of a pricing search or booking poll response. Itineraries, legs and segments refer to
 * places, carriers and agents by id. Every list starts null until set.
 */
public class PriceListResultV3Dto {
    /**
     * Null until set; the session id for the next poll is read from here.
     */
    private ContextDto context;
    private List<QuoteRequestDto> quote_requests;
    private List<ItineraryDto> itineraries;
    /**
     * Holds DetailedLegDto entries, a different type from the LegDto listed in quote requests,
     * which carries no data.
     */
    private List<DetailedLegDto> legs;
    private List<SegmentDto> segments;
    private List<PlaceDto> places;
    private List<CarrierDto> carriers;
    private List<AgentDto> agents;

    public ContextDto getContext() {
        return context;
    }

    public void setContext(ContextDto context) {
        this.context = context;
    }

    public List<QuoteRequestDto> getQuote_requests() {
        return quote_requests;
    }

    public void setQuote_requests(List<QuoteRequestDto> quote_requests) {
        this.quote_requests = quote_requests;
    }

    /**
     * Like every getter here, returns the stored list itself, so a null list, or any change made
     * through the returned list, passes straight to the caller.
     */
    public List<ItineraryDto> getItineraries() {
        return itineraries;
    }

    public void setItineraries(List<ItineraryDto> itineraries) {
        this.itineraries = itineraries;
    }

    public List<DetailedLegDto> getLegs() {
        return legs;
    }

    public void setLegs(List<DetailedLegDto> legs) {
        this.legs = legs;
    }

    public List<SegmentDto> getSegments() {
        return segments;
    }

    /**
     * Like every setter here, keeps the given list rather than a copy.
     */
    public void setSegments(List<SegmentDto> segments) {
        this.segments = segments;
    }

    public List<PlaceDto> getPlaces() {
        return places;
    }

    public void setPlaces(List<PlaceDto> places) {
        this.places = places;
    }

    public List<CarrierDto> getCarriers() {
        return carriers;
    }

    public void setCarriers(List<CarrierDto> carriers) {
        this.carriers = carriers;
    }

    public List<AgentDto> getAgents() {
        return agents;
    }

    public void setAgents(List<AgentDto> agents) {
        this.agents = agents;
    }
}
