/*
 * Supplies an ImageLoadingUtil by passing an Android Context, fetched from its provider, into the
 * module's provide method on every get() call.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.platform.flights.util.ImageLoadingUtil;

public final class FlightsPlatformModule_ProvideImageLoadingUtilFactory implements Factory<ImageLoadingUtil> {
    private final FlightsPlatformModule module;
    private final Provider<Context> contextProvider;

    /**
     * The context provider is stored for later use; no Context is obtained until get() runs.
     */
    public FlightsPlatformModule_ProvideImageLoadingUtilFactory(FlightsPlatformModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ImageLoadingUtil get() {
        // The utility receives whatever Context the provider returns at call time.
        ImageLoadingUtil provided = module.provideImageLoadingUtil(contextProvider.get());
        // A null result is rejected with a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ImageLoadingUtil> create(FlightsPlatformModule module, Provider<Context> contextProvider) {
        return new FlightsPlatformModule_ProvideImageLoadingUtilFactory(module, contextProvider);
    }
}
