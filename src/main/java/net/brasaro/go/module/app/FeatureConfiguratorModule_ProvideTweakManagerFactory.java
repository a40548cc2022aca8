/*
 * Supplies TweakManager objects by resolving eight dependencies from providers and passing them to
 * FeatureConfiguratorModule.provideTweakManager. The constructor stores the module and the
 * providers. Each get() call resolves every provider in the module's parameter order and runs the
 * module method, producing a new TweakManager on every call. A null return is rejected with a
 * NullPointerException.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.configuration.BookingDetailsConfigurationProvider;
import net.brasaro.flights.dayview.configuration.DayViewConfigurationProvider;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.tweak.TweakManager;
import net.brasaro.platform.configuration.PlatformConfigurationProvider;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

@SuppressWarnings("unchecked")
public final class FeatureConfiguratorModule_ProvideTweakManagerFactory implements Factory<TweakManager> {
    /**
     * The module supplies the mocked-feature map to each TweakManager; this factory only provides
     * the method arguments.
     */
    private final FeatureConfiguratorModule module;
    /**
     * The first six providers all yield configuration-provider types; their order must match the
     * module method's parameter list.
     */
    private final Provider<BookingDetailsConfigurationProvider> bookingDetailsConfigurationProvider;
    private final Provider<CollabConfigurationProvider> collabConfigurationProvider;
    private final Provider<DayViewConfigurationProvider> dayViewConfigurationProvider;
    private final Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider;
    private final Provider<GoConfigurationProvider> goConfigurationProvider;
    private final Provider<PlatformConfigurationProvider> platformConfigurationProvider;
    /**
     * Resolves to the Context that becomes the TweakManager's first constructor argument.
     */
    private final Provider<Context> ctxProvider;
    /**
     * Resolves to the ConfigurationManager passed to TweakManager after the context.
     */
    private final Provider<ConfigurationManager> configurationManagerProvider;

    /**
     * The argument order here is the order in which get() later forwards the providers, so
     * reordering parameters must be mirrored in get() and create.
     */
    public FeatureConfiguratorModule_ProvideTweakManagerFactory(FeatureConfiguratorModule module, Provider<BookingDetailsConfigurationProvider> bookingDetailsConfigurationProvider, Provider<CollabConfigurationProvider> collabConfigurationProvider, Provider<DayViewConfigurationProvider> dayViewConfigurationProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider, Provider<GoConfigurationProvider> goConfigurationProvider, Provider<PlatformConfigurationProvider> platformConfigurationProvider, Provider<Context> ctxProvider, Provider<ConfigurationManager> configurationManagerProvider) {
        // These asserts check for null only when assertions are enabled; otherwise a null provider
        // fails later in get() with a NullPointerException.
        assert module != null;
        this.module = module;
        assert bookingDetailsConfigurationProvider != null;
        this.bookingDetailsConfigurationProvider = bookingDetailsConfigurationProvider;
        assert collabConfigurationProvider != null;
        this.collabConfigurationProvider = collabConfigurationProvider;
        assert dayViewConfigurationProvider != null;
        this.dayViewConfigurationProvider = dayViewConfigurationProvider;
        assert flightsPlatformConfigurationProvider != null;
        this.flightsPlatformConfigurationProvider = flightsPlatformConfigurationProvider;
        assert goConfigurationProvider != null;
        this.goConfigurationProvider = goConfigurationProvider;
        assert platformConfigurationProvider != null;
        this.platformConfigurationProvider = platformConfigurationProvider;
        assert ctxProvider != null;
        this.ctxProvider = ctxProvider;
        assert configurationManagerProvider != null;
        this.configurationManagerProvider = configurationManagerProvider;
    }

    @Override
    public TweakManager get() {
        // Every provider is resolved on every call, in parameter order. An exception from any of
        // them stops the call before the module runs, and a null module result becomes a
        // NullPointerException with the message.
        return Preconditions.checkNotNull(module.provideTweakManager(bookingDetailsConfigurationProvider.get(), collabConfigurationProvider.get(), dayViewConfigurationProvider.get(), flightsPlatformConfigurationProvider.get(), goConfigurationProvider.get(), platformConfigurationProvider.get(), ctxProvider.get(), configurationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only calls the constructor, forwarding the same nine arguments in the same order.
     */
    public static Factory<TweakManager> create(FeatureConfiguratorModule module, Provider<BookingDetailsConfigurationProvider> bookingDetailsConfigurationProvider, Provider<CollabConfigurationProvider> collabConfigurationProvider, Provider<DayViewConfigurationProvider> dayViewConfigurationProvider, Provider<FlightsPlatformConfigurationProvider> flightsPlatformConfigurationProvider, Provider<GoConfigurationProvider> goConfigurationProvider, Provider<PlatformConfigurationProvider> platformConfigurationProvider, Provider<Context> ctxProvider, Provider<ConfigurationManager> configurationManagerProvider) {
        return new FeatureConfiguratorModule_ProvideTweakManagerFactory(module, bookingDetailsConfigurationProvider, collabConfigurationProvider, dayViewConfigurationProvider, flightsPlatformConfigurationProvider, goConfigurationProvider, platformConfigurationProvider, ctxProvider, configurationManagerProvider);
    }

}
