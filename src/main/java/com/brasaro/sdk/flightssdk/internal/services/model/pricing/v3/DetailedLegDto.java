/*
 * Mutable holder for one leg in the v3 pricing model: origin and destination place ids, departure
 * and arrival strings, the string ids of its segments, a duration, a stop count, and lists of
 * marketing carrier ids, operating carrier ids and stop ids. Setters store the given references as
 * they are and getters return them, so no list is copied.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing.v3;

import java.util.List;

public class DetailedLegDto {
    private String id;
    private int origin_place_id;
    private int destination_place_id;
    /**
     * Times are kept as raw strings; nothing here parses them or checks their format.
     */
    private String departure;
    private String arrival;
    /**
     * List fields start as null, unlike those in ItineraryDto, so each getter returns null until
     * its setter is called.
     */
    private List<String> segment_ids;

    private int duration;

    /**
     * Nothing ties stop_count to the size of stop_ids; each is set on its own.
     */
    private int stop_count;
    private List<Integer> marketing_carrier_ids;
    private List<Integer> operating_carrier_ids;
    /**
     * A list of Integer lists, so an element may be null, and unboxing one into an int throws
     * NullPointerException.
     */
    private List<List<Integer>> stop_ids;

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

    public List<String> getSegment_ids() {
        return segment_ids;
    }

    public void setSegment_ids(List<String> segment_ids) {
        this.segment_ids = segment_ids;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStop_count() {
        return stop_count;
    }

    public void setStop_count(int stop_count) {
        this.stop_count = stop_count;
    }

    public List<Integer> getMarketing_carrier_ids() {
        return marketing_carrier_ids;
    }

    public void setMarketing_carrier_ids(List<Integer> marketing_carrier_ids) {
        this.marketing_carrier_ids = marketing_carrier_ids;
    }

    public List<Integer> getOperating_carrier_ids() {
        return operating_carrier_ids;
    }

    public void setOperating_carrier_ids(List<Integer> operating_carrier_ids) {
        this.operating_carrier_ids = operating_carrier_ids;
    }

    public List<List<Integer>> getStop_ids() {
        return stop_ids;
    }

    public void setStop_ids(List<List<Integer>> stop_ids) {
        this.stop_ids = stop_ids;
    }
}
