/*
 * Supplies a BookingDetailsConfigurationProvider through Dagger's Factory interface by delegating
 * to BookingDetailsAppModule. The constructor, or the static create method that calls it, stores
 * the module and five providers. Each get() then pulls one value from every provider and passes
 * the values to the module method. Nothing is cached, so every get() call builds and configures a
 * new configuration provider.
 */
package net.brasaro.flights.bookingdetails.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

public final class BookingDetailsAppModule_ProvideBookingDetailsConfigurationProviderFactory
        implements Factory<BookingDetailsConfigurationProvider> {
    /**
     * The module instance whose provide method does the actual construction.
     */
    private final BookingDetailsAppModule module;
    private final Provider<ConfigurationManager> containerProvider;
    private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;
    private final Provider<ExperimentManagerHolder> experimentManagerHolderProvider;
    private final Provider<LocalizationManager> localizationManagerProvider;
    private final Provider<Context> contextProvider;

    public BookingDetailsAppModule_ProvideBookingDetailsConfigurationProviderFactory(
            BookingDetailsAppModule module,
            Provider<ConfigurationManager> containerProvider,
            Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
            Provider<ExperimentManagerHolder> experimentManagerHolderProvider,
            Provider<LocalizationManager> localizationManagerProvider,
            Provider<Context> contextProvider) {
        // These assert statements run only when Java assertions are enabled; otherwise a null
        // argument is stored and fails later, when get() dereferences it.
        assert module != null;
        this.module = module;
        assert containerProvider != null;
        this.containerProvider = containerProvider;
        assert remoteConfigurationManagerProvider != null;
        this.remoteConfigurationManagerProvider = remoteConfigurationManagerProvider;
        assert experimentManagerHolderProvider != null;
        this.experimentManagerHolderProvider = experimentManagerHolderProvider;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public BookingDetailsConfigurationProvider get() {
        // A null result from the module raises a NullPointerException carrying the message below;
        // the module method as written returns a new object, so the check passes for it.
        return Preconditions.checkNotNull(
                module.provideBookingDetailsConfigurationProvider(
                        containerProvider.get(),
                        remoteConfigurationManagerProvider.get(),
                        experimentManagerHolderProvider.get(),
                        localizationManagerProvider.get(),
                        contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static route to the constructor, returning the same object typed as the Factory interface.
     */
    public static Factory<BookingDetailsConfigurationProvider>
    create(
            BookingDetailsAppModule module,
            Provider<ConfigurationManager> containerProvider,
            Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
            Provider<ExperimentManagerHolder> experimentManagerHolderProvider,
            Provider<LocalizationManager> localizationManagerProvider,
            Provider<Context> contextProvider) {
        return new BookingDetailsAppModule_ProvideBookingDetailsConfigurationProviderFactory(
                module,
                containerProvider,
                remoteConfigurationManagerProvider,
                experimentManagerHolderProvider,
                localizationManagerProvider,
                contextProvider);
    }
}
