/*
 * Serializable holder for suggested places, with a no-argument constructor and a setter that
 * replaces the whole list.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Places suggested for a query.
 */
public class AutoSuggestResult implements Serializable {

    /**
     * Starts empty rather than null, though setPlaces can replace it with any list, null included.
     */
    private List<Place> places = new ArrayList<>();

    public AutoSuggestResult() {
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this result.
     */
    public List<Place> getPlaces() {
        return places;
    }

    public void setPlaces(List<Place> places) {
        this.places = places;
    }
}
