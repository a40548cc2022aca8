/*
 * Supplies the Storage<String> returned by the module's
 * provideStringStorageForReleaseConfigShuffler, which takes only a SharedPreferencesProvider and a
 * Context. Unlike the other storage factories in this document, it puts the preferences provider
 * first, both in the constructor and in the module call.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;

public final class FlightsPlatformModule_ProvideStringStorageForReleaseConfigShufflerFactory implements Factory<Storage<String>> {
    private final FlightsPlatformModule module;
    private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
    private final Provider<Context> contextProvider;

    /**
     * Callers must pass the preferences provider before the context. Because the two types differ,
     * a swap is a compile error rather than a silent mix-up.
     */
    public FlightsPlatformModule_ProvideStringStorageForReleaseConfigShufflerFactory(FlightsPlatformModule module, Provider<SharedPreferencesProvider> sharedPreferencesProvider, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Storage<String> get() {
        // The preferences provider is fetched before the context. A null storage from the module
        // then throws NullPointerException.
        return Preconditions.checkNotNull(this.module.provideStringStorageForReleaseConfigShuffler(this.sharedPreferencesProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This static creator uses the same argument order as the constructor.
     */
    public static Factory<Storage<String>> create(FlightsPlatformModule module, Provider<SharedPreferencesProvider> sharedPreferencesProvider, Provider<Context> contextProvider) {
        return new FlightsPlatformModule_ProvideStringStorageForReleaseConfigShufflerFactory(module, sharedPreferencesProvider, contextProvider);
    }
}
