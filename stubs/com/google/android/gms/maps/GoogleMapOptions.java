/*
 * Stand-in for play-services-maps' GoogleMapOptions (com.google.android.gms.maps; the maps AAR is out
 * of the build): settings for a new SupportMapFragment; lite mode asks for a still map image instead
 * of an interactive map.
 */
package com.google.android.gms.maps;

public final class GoogleMapOptions {

    private boolean mLiteMode;

    public GoogleMapOptions liteMode(boolean enabled) {
        mLiteMode = enabled;
        return this;
    }

    public boolean getLiteMode() {
        return mLiteMode;
    }
}
