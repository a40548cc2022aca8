/*
 * Base for location providers: it fetches the system LocationManager from the given context once,
 * at construction, for subclasses to use.
 */
package net.brasaro.platform.location;

import android.content.Context;
import android.location.LocationManager;

public abstract class BaseLocationProvider {
    protected LocationManager mLocationManager;

    public BaseLocationProvider(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
