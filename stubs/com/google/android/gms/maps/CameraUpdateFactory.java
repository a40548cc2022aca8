/*
 * Stand-in for play-services-maps' CameraUpdateFactory (com.google.android.gms.maps; the maps AAR is
 * out of the build): makes the camera moves the app asks a GoogleMap for.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Shows the whole of bounds, with padding pixels left free at each edge of the map.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        if (bounds == null) {
            throw new NullPointerException("bounds");
        }
        return new CameraUpdate(bounds, padding);
    }
}
