/*
 * Answers the application's "placename_service" lookup with the injected place-name manager and
 * leaves every other name to the superclass lookup.
 */
package net.brasaro.platform.flights.sample.module;

import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.sample.SamplePlatformAppBase;

/**
 * Base class to inject objects to singletons.
 */
public abstract class SampleFlightsPlatformAppBase<T extends CoreComponent> extends SamplePlatformAppBase<T> {
    /**
     * Package-private so this package's members injector can assign it; it stays null until that
     * injection runs.
     */
    PlaceNameManager placeNameManager;

    @Override
    public Object getSystemService(String name) {
        if ("placename_service".equals(name)) {
            return placeNameManager;
        }
        return super.getSystemService(name);
    }
}
