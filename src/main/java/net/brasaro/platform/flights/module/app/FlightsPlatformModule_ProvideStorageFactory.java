/*
 * Supplies a Storage<String> to Dagger, built by the module's provideStorage from a Context, a
 * SharedPreferencesProvider and a MigrationConfiguration. It is one of three factories in this
 * document that yield Storage<String>. They differ in which module method they call and in their
 * extra argument, here the migration configuration. Each get performs the three lookups and one
 * module call afresh.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.configuration.MigrationConfiguration;

public final class FlightsPlatformModule_ProvideStorageFactory implements Factory<Storage<String>> {
    private final FlightsPlatformModule module;
    private final Provider<Context> pContextProvider;
    private final Provider<SharedPreferencesProvider> pSharedPreferencesProvider;
    /**
     * This is the third argument to provideStorage, and it is the input that sets this storage
     * apart from the watched-flights and release-config storages.
     */
    private final Provider<MigrationConfiguration> pMigrationConfigurationProvider;

    public FlightsPlatformModule_ProvideStorageFactory(FlightsPlatformModule module, Provider<Context> pContextProvider, Provider<SharedPreferencesProvider> pSharedPreferencesProvider, Provider<MigrationConfiguration> pMigrationConfigurationProvider) {
        assert module != null;
        this.module = module;
        assert pContextProvider != null;
        this.pContextProvider = pContextProvider;
        assert pSharedPreferencesProvider != null;
        this.pSharedPreferencesProvider = pSharedPreferencesProvider;
        assert pMigrationConfigurationProvider != null;
        this.pMigrationConfigurationProvider = pMigrationConfigurationProvider;
    }

    @Override
    public Storage<String> get() {
        // A null from provideStorage becomes a NullPointerException with this message, so callers
        // never receive a null storage.
        return Preconditions.checkNotNull(this.module.provideStorage(this.pContextProvider.get(), this.pSharedPreferencesProvider.get(), this.pMigrationConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This static creator is equivalent to the public constructor, including its asserts.
     */
    public static Factory<Storage<String>> create(FlightsPlatformModule module, Provider<Context> pContextProvider, Provider<SharedPreferencesProvider> pSharedPreferencesProvider, Provider<MigrationConfiguration> pMigrationConfigurationProvider) {
        return new FlightsPlatformModule_ProvideStorageFactory(module, pContextProvider, pSharedPreferencesProvider, pMigrationConfigurationProvider);
    }
}
