/*
 * Factory that builds a DebugAnalyticsHandler from a Context provider and an ObjectMapper
 * provider.
 */
package net.brasaro.go.analytics.core.handler;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugAnalyticsHandler_Factory implements Factory<DebugAnalyticsHandler> {
    private final Provider<Context> contextProvider;

    private final Provider<ObjectMapper> objectMapperProvider;

    /**
     * The null checks are Java asserts, so they run only when assertions are enabled; otherwise a
     * null provider fails later inside get().
     */
    public DebugAnalyticsHandler_Factory(Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {  
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert objectMapperProvider != null;
        this.objectMapperProvider = objectMapperProvider;
    }

    @Override  
    public DebugAnalyticsHandler get() {  
        // Both providers are queried on every call, and each call returns a new handler.
        return new DebugAnalyticsHandler(contextProvider.get(), objectMapperProvider.get());  
    }

    public static Factory<DebugAnalyticsHandler> create(Provider<Context> contextProvider, Provider<ObjectMapper> objectMapperProvider) {
        return new DebugAnalyticsHandler_Factory(contextProvider, objectMapperProvider);
    }
}
