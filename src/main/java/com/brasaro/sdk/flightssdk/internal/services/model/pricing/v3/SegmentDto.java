/*
 * Mutable holder for one segment in the v3 pricing model: its string id, origin and destination
 * place ids, departure and arrival strings, a duration, a marketing flight number, marketing and
 * operating carrier ids, and a mode. Each field has a plain getter and setter with no checks.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

public class SegmentDto {
    /**
     * A String, the element type of DetailedLegDto.segment_ids, which lists segments by this id.
     */
    private String id;
    /**
     * Place ids and duration are ints and read 0 when never set.
     */
    private int origin_place_id;
    private int destination_place_id;
    /**
     * Kept as raw strings; nothing here parses them or checks their format.
     */
    private String departure;
    private String arrival;
    private int duration;
    private String marketing_flight_number;
    /**
     * A single int for each carrier role, where DetailedLegDto keeps lists; an unset id reads 0,
     * like an unset CarrierDto.id.
     */
    private int marketing_carrier_id;
    private int operating_carrier_id;
    private String mode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrigin_place_id() {
        return origin_place_id;
    }

    public void setOrigin_place_id(int origin_place_id) {
        this.origin_place_id = origin_place_id;
    }

    public int getDestination_place_id() {
        return destination_place_id;
    }

    public void setDestination_place_id(int destination_place_id) {
        this.destination_place_id = destination_place_id;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMarketing_flight_number() {
        return marketing_flight_number;
    }

    public void setMarketing_flight_number(String marketing_flight_number) {
        this.marketing_flight_number = marketing_flight_number;
    }

    public int getMarketing_carrier_id() {
        return marketing_carrier_id;
    }

    public void setMarketing_carrier_id(int marketing_carrier_id) {
        this.marketing_carrier_id = marketing_carrier_id;
    }

    public int getOperating_carrier_id() {
        return operating_carrier_id;
    }

    public void setOperating_carrier_id(int operating_carrier_id) {
        this.operating_carrier_id = operating_carrier_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
