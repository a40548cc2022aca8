/*
 * Stand-in for play-services-maps' OnMapReadyCallback (com.google.android.gms.maps; the maps AAR is
 * out of the build): receives the GoogleMap of a SupportMapFragment once it can be used.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
