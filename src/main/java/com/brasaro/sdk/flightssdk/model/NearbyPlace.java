package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;

/**
 * Mutable link between a place, a reference place and distanceKm, all null until set; the boxed
 * Double lets the distance stay unset.
 */
public class NearbyPlace implements Serializable {
    private Place place;
    private Place referencePlace;
    private Double distanceKm;

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public Place getReferencePlace() {
        return referencePlace;
    }

    public void setReferencePlace(Place referencePlace) {
        this.referencePlace = referencePlace;
    }

    public Double getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(Double distanceKm) {
        this.distanceKm = distanceKm;
    }
}
