/*
 * Stand-in for play-services-maps' Marker (com.google.android.gms.maps.model; the maps AAR is out
 * of the build): a marker placed on a GoogleMap, with the position and title it was added with.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private final String mTitle;

    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
        mTitle = options.getTitle();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }
}
