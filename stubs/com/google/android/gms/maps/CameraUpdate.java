/*
 * Stand-in for play-services-maps' CameraUpdate (com.google.android.gms.maps; the maps AAR is out of
 * the build): a camera move made by CameraUpdateFactory, here the area the camera must show and the
 * padding in pixels around it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLngBounds mBounds;
    final int mPadding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        mBounds = bounds;
        mPadding = padding;
    }
}
