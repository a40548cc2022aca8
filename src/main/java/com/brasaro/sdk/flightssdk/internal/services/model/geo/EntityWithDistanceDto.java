/*
 * Pairs an entity with its distance in kilometres. A null distanceKm means unset, and unboxing it
 * to a double would throw NullPointerException.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.geo;

/**
 * A nearby entity with its distance from the reference entity. Both fields start null.
 */
public class EntityWithDistanceDto {
    private EntityDto entity;
    private Double distanceKm;

    public EntityDto getEntity() {
        return entity;
    }

    public void setEntity(EntityDto entity) {
        this.entity = entity;
    }

    public Double getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(Double distanceKm) {
        this.distanceKm = distanceKm;
    }
}
