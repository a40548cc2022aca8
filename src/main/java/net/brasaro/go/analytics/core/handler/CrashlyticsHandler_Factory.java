/*
 * Enum singleton factory for CrashlyticsHandler: create() always returns INSTANCE, while each
 * get() builds a new handler.
 */
package net.brasaro.go.analytics.core.handler;

import dagger.internal.Factory;

public enum CrashlyticsHandler_Factory implements Factory<CrashlyticsHandler> {
    INSTANCE;

    @Override
    public CrashlyticsHandler get() {  
        return new CrashlyticsHandler();  
    }

    public static Factory<CrashlyticsHandler> create() {
        return INSTANCE;
    }
}
