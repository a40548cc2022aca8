/*
 * Holds one by-date browse result as six arrays: metadata, calendar entries, quotes, places,
 * carriers and agents, each behind a getter/setter pair. Each setter stores the caller's array
 * reference, and each getter returns that same reference, so editing a returned array changes this
 * object. Every field starts null until it is set.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse;

public class BrowseByDateDto {

    private MetadataDto metadata;
    /**
     * This field stays null when it is never set, unlike the calendar field of
     * CalendarEstimatesDto, which starts as an empty array, so callers null-check before
     * iterating.
     */
    private CalendarDto[] calendar;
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

    public CalendarDto[] getCalendar() {
        return calendar;
    }

    public void setCalendar(CalendarDto[] pCalendar) {
        calendar = pCalendar;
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
