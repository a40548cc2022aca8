/*
 * Builds a Storage<Boolean> for Dagger. Each get fetches a Context and a SharedPreferencesProvider
 * from their providers and passes both to the module's provideShareBooleanStorage. The class holds
 * no storage instance, so two get calls make two module calls.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;

public final class FlightsPlatformModule_ProvideShareBooleanStorageFactory implements Factory<Storage<Boolean>> {
    private final FlightsPlatformModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

    public FlightsPlatformModule_ProvideShareBooleanStorageFactory(FlightsPlatformModule module, Provider<Context> contextProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored here and fails later, at get.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public Storage<Boolean> get() {
        // Java evaluates arguments left to right, so the context is fetched before the preferences
        // provider. A null result from the module becomes a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideShareBooleanStorage(this.contextProvider.get(), this.sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Storage<Boolean>> create(FlightsPlatformModule module, Provider<Context> contextProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
        return new FlightsPlatformModule_ProvideShareBooleanStorageFactory(module, contextProvider, sharedPreferencesProvider);
    }
}
