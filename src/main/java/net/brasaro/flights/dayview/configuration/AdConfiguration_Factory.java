/*
 * Dagger factory singleton whose get() builds a new AdConfiguration on each call, so instances are
 * not shared.
 */
package net.brasaro.flights.dayview.configuration;

import dagger.internal.Factory;

public enum AdConfiguration_Factory implements Factory<AdConfiguration> {
    INSTANCE;

    @Override
    public AdConfiguration get() {
        return new AdConfiguration();
    }

    public static Factory<AdConfiguration> create() {
        return INSTANCE;
    }
}
