/*
 * Pairs a central EntityDto with an array of EntityWithDistanceDto values. Both start null and are
 * stored and returned by reference.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.geo;

public class NearbyPlacesResultDto {

    private EntityDto entity;

    private EntityWithDistanceDto[] nearby;

    public EntityDto getEntity() {
        return entity;
    }

    public void setEntity(EntityDto entity) {
        this.entity = entity;
    }

    public EntityWithDistanceDto[] getNearby() {
        return nearby;
    }

    public void setNearby(EntityWithDistanceDto[] nearby) {
        this.nearby = nearby;
    }
}
