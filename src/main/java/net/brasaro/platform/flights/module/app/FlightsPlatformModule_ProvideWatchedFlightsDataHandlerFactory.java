/*
 * Supplies a WatchedFlightsDataHandler to Dagger's object graph by combining five dependencies
 * through FlightsPlatformModule. The module and the providers for string storage, the watched
 * flight matcher, the SDK-to-stored search config converter, a Jackson ObjectMapper and a date
 * validator are stored at construction. Each get call resolves all five, passes them to the
 * module's provide method and rejects a null result with a NullPointerException. No handler is
 * cached here, so every get asks the module again.
 */
package net.brasaro.platform.flights.module.app;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.watchedflights.WatchedFlightsDataHandler;
import net.brasaro.platform.flights.datahandler.watchedflights.matcher.WatchedFlightMatcher;
import net.brasaro.platform.flights.datahandler.watchedflights.validator.WatchedFlightsDateValidator;

public final class FlightsPlatformModule_ProvideWatchedFlightsDataHandlerFactory
        implements Factory<WatchedFlightsDataHandler> {
    private final FlightsPlatformModule module;
    /**
     * Typed as Storage of String; Dagger matches bindings including type arguments, so this needs
     * a binding for exactly that type.
     */
    private final Provider<Storage<String>> storageProvider;
    private final Provider<WatchedFlightMatcher> watchedFlightMatcherProvider;
    private final Provider<SearchConfigConverterFromSdkToStored>
    searchConfigConverterFromSdkToStoredProvider;
    private final Provider<ObjectMapper> objectMapperProvider;
    private final Provider<WatchedFlightsDateValidator> watchedFlightsDateValidatorProvider;

    public FlightsPlatformModule_ProvideWatchedFlightsDataHandlerFactory(
            FlightsPlatformModule module,
            Provider<Storage<String>> storageProvider,
            Provider<WatchedFlightMatcher> watchedFlightMatcherProvider,
            Provider<SearchConfigConverterFromSdkToStored>
                    searchConfigConverterFromSdkToStoredProvider,
            Provider<ObjectMapper> objectMapperProvider,
            Provider<WatchedFlightsDateValidator> watchedFlightsDateValidatorProvider) {
        // These run only with assertions enabled; otherwise a null provider is stored and fails as
        // a NullPointerException the first time get uses it.
        assert module != null;
        this.module = module;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
        assert watchedFlightMatcherProvider != null;
        this.watchedFlightMatcherProvider = watchedFlightMatcherProvider;
        assert searchConfigConverterFromSdkToStoredProvider != null;
        this.searchConfigConverterFromSdkToStoredProvider =
                searchConfigConverterFromSdkToStoredProvider;
        assert objectMapperProvider != null;
        this.objectMapperProvider = objectMapperProvider;
        assert watchedFlightsDateValidatorProvider != null;
        this.watchedFlightsDateValidatorProvider = watchedFlightsDateValidatorProvider;
    }

    @Override
    public WatchedFlightsDataHandler get() {
        // Providers are called in the module method's parameter order: storage, matcher, search
        // config converter, object mapper, date validator. A provider that throws aborts the call
        // before the later providers and the module run. checkNotNull converts a null handler into
        // a NullPointerException with the given message.
        return Preconditions.checkNotNull(
                module.provideWatchedFlightsDataHandler(
                        storageProvider.get(),
                        watchedFlightMatcherProvider.get(),
                        searchConfigConverterFromSdkToStoredProvider.get(),
                        objectMapperProvider.get(),
                        watchedFlightsDateValidatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor; arguments are stored unchanged and in the
     * same order.
     */
    public static Factory<WatchedFlightsDataHandler> create(
            FlightsPlatformModule module,
            Provider<Storage<String>> storageProvider,
            Provider<WatchedFlightMatcher> watchedFlightMatcherProvider,
            Provider<SearchConfigConverterFromSdkToStored>
                    searchConfigConverterFromSdkToStoredProvider,
            Provider<ObjectMapper> objectMapperProvider,
            Provider<WatchedFlightsDateValidator> watchedFlightsDateValidatorProvider) {
        return new FlightsPlatformModule_ProvideWatchedFlightsDataHandlerFactory(
                module,
                storageProvider,
                watchedFlightMatcherProvider,
                searchConfigConverterFromSdkToStoredProvider,
                objectMapperProvider,
                watchedFlightsDateValidatorProvider);
    }
}
