/*
 * Holds a map bounding box as south-west and north-east corners, each a float longitude and
 * latitude. Unset values read as 0. toString lists the north-east corner first.
 */
package com.brasaro.sdk.hotelssdk.internal.services.model.accommodations;

public class MapBoundaryDto {

    private float s_w_lng;
    private float s_w_lat;
    private float n_e_lng;
    private float n_e_lat;

    public float getSwLng() {
        return s_w_lng;
    }

    public float getSwLat() {
        return s_w_lat;
    }

    public float getNeLng() {
        return n_e_lng;
    }

    public float getNeLat() {
        return n_e_lat;
    }

    @Override
    public String toString() {
        return "MapBoundaryDto{" +
                "n_e_lat=" + n_e_lat +
                ", n_e_lng=" + n_e_lng +
                ", s_w_lat=" + s_w_lat +
                ", s_w_lng=" + s_w_lng +
                '}';
    }
}
