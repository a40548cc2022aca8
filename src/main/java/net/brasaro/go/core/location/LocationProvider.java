package net.brasaro.go.core.location;

import android.location.Location;

import rx.Observable;

/**
 * Provides access to Android locations.
 */
public interface LocationProvider {

    /**
     * @return Reactive stream of locations.
     */
    Observable<Location> getLocation();

    /**
     * @return The last known location.
     */
    Location getLastLocation();
}
