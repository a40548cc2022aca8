/*
 * Supplies a DateSelectionStorage to Dagger's object graph by delegating to StorageModule. The
 * module and providers for the Android Context, the shared preferences provider and the date
 * selection configuration are stored at construction. Each get call resolves all three, calls the
 * module's provide method and rejects a null result with a NullPointerException. Nothing is
 * cached, so every get builds through the module again.
 */
package net.brasaro.platform.flights.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.platform.flights.configuration.DateSelectionStorageConfiguration;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;

public final class StorageModule_ProvideDateSelectionStorageFactory
        implements Factory<DateSelectionStorage> {
    private final StorageModule module;
    private final Provider<Context> contextProvider;
    /**
     * A provider of the SharedPreferencesProvider service; its get yields that service, not a
     * preferences object.
     */
    private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
    private final Provider<DateSelectionStorageConfiguration> configurationProvider;

    public StorageModule_ProvideDateSelectionStorageFactory(
            StorageModule module,
            Provider<Context> contextProvider,
            Provider<SharedPreferencesProvider> sharedPreferencesProvider,
            Provider<DateSelectionStorageConfiguration> configurationProvider) {
        // Active only when assertions are enabled; without them a null argument fails later inside
        // get.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public DateSelectionStorage get() {
        // Context, shared preferences provider and configuration are fetched in that order to
        // match the module method's parameters; if any provider throws, the module is not called.
        return Preconditions.checkNotNull(
                module.provideDateSelectionStorage(
                        contextProvider.get(),
                        sharedPreferencesProvider.get(),
                        configurationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor, returning the factory as the Factory interface.
     */
    public static Factory<DateSelectionStorage> create(
            StorageModule module,
            Provider<Context> contextProvider,
            Provider<SharedPreferencesProvider> sharedPreferencesProvider,
            Provider<DateSelectionStorageConfiguration> configurationProvider) {
        return new StorageModule_ProvideDateSelectionStorageFactory(
                module, contextProvider, sharedPreferencesProvider, configurationProvider);
    }
}
