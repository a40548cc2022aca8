/*
 * Mutable request body for the baggage fee call. The constructor fills all four parts at once, and
 * the snake_case field names match the request keys, so a mapper writing fields produces the wire
 * names directly. The setters let any part be replaced or set to null after construction.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.baggagefee.request;

import java.util.List;

/**
 * Root of the baggage fee request. passenger_types lists "adults", "children" and "infants" as
 * present in the search; journeys are the itineraries to price.
 */
public class BaggageFeeRequestDto {
    private String service_consumer;
    /**
     * Example: a search with two adults and one infant lists "adults" and "infants" as names, not
     * counts.
     */
    private List<String> passenger_types;
    private SaleDetailsDto sale_details;
    private List<JourneyDto> journeys;

    /**
     * Keeps the given lists themselves, not copies.
     */
    public BaggageFeeRequestDto(String service_consumer, List<String> passenger_types,
                                SaleDetailsDto sale_details, List<JourneyDto> journeys) {
        this.service_consumer = service_consumer;
        this.passenger_types = passenger_types;
        this.sale_details = sale_details;
        this.journeys = journeys;
    }

    public String getService_consumer() {
        return service_consumer;
    }

    public void setService_consumer(String service_consumer) {
        this.service_consumer = service_consumer;
    }

    public List<String> getPassenger_types() {
        return passenger_types;
    }

    /**
     * Like the constructor, this keeps the list itself, so later changes to the caller's list show
     * in the request.
     */
    public void setPassenger_types(List<String> passenger_types) {
        this.passenger_types = passenger_types;
    }

    public SaleDetailsDto getSale_details() {
        return sale_details;
    }

    public void setSale_details(SaleDetailsDto sale_details) {
        this.sale_details = sale_details;
    }

    public List<JourneyDto> getJourneys() {
        return journeys;
    }

    /**
     * Stores the list by reference; nothing checks that it is non-null or non-empty.
     */
    public void setJourneys(List<JourneyDto> journeys) {
        this.journeys = journeys;
    }
}
