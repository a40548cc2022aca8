/*
 * Supplies SortFilterRememberMyFiltersProvider objects by taking a Context, a
 * SharedPreferencesProvider and a DayViewConfiguration from three providers and passing them to
 * AnalyticsModule.provideSortFilterRememberMyFiltersProvider. The module and the providers are
 * fixed at construction. Each get() call fetches the dependencies again and runs the module method
 * again, and a null result is rejected.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterRememberMyFiltersProvider;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;

public final class AnalyticsModule_ProvideSortFilterRememberMyFiltersProviderFactory implements Factory<SortFilterRememberMyFiltersProvider> {
    /**
     * The module method does the actual building; this factory only gathers its arguments and
     * forwards them.
     */
    private final AnalyticsModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;
    private final Provider<DayViewConfiguration> configurationProvider;

    public AnalyticsModule_ProvideSortFilterRememberMyFiltersProviderFactory(AnalyticsModule module,
                                                                             Provider<Context> contextProvider,
                                                                             Provider<SharedPreferencesProvider> sharedPreferencesProvider,
                                                                             Provider<DayViewConfiguration> configurationProvider) {
        // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
        // null argument is stored as is and fails later, inside get(), with a
        // NullPointerException.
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
    public SortFilterRememberMyFiltersProvider get() {
        // The providers are resolved in argument order, context first. checkNotNull turns a null
        // return from the module into a NullPointerException with the message below, so consumers
        // never receive null.
        return Preconditions.checkNotNull(
                module.provideSortFilterRememberMyFiltersProvider(contextProvider.get(), sharedPreferencesProvider.get(), configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that only calls the constructor and returns the result typed as the
     * Factory interface.
     */
    public static Factory<SortFilterRememberMyFiltersProvider> create(AnalyticsModule module,
                                                                     Provider<Context> contextProvider,
                                                                     Provider<SharedPreferencesProvider> sharedPreferencesProvider,
                                                                     Provider<DayViewConfiguration> configurationProvider) {
        return new AnalyticsModule_ProvideSortFilterRememberMyFiltersProviderFactory(module, contextProvider, sharedPreferencesProvider, configurationProvider);
    }

}
