/*
 * Supplies TextSizeMeasurer instances to Dagger by passing an Android Context and a
 * LocalizationManager, each taken from its own provider, into
 * BookingTimetableDetailsModule.provideTextSizeMeasurer. The module and both providers are stored
 * at construction, either through the constructor or through the static create method. Every get()
 * call fetches both dependencies afresh and invokes the module again, so any sharing of instances
 * depends on what the providers return.
 */
package net.brasaro.flights.bookingdetails.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.utils.TextSizeMeasurer;
import net.brasaro.localization.manager.LocalizationManager;

public final class BookingTimetableDetailsModule_ProvideTextSizeMeasurerFactory implements Factory<TextSizeMeasurer> {
    private final BookingTimetableDetailsModule module;
    private final Provider<Context> contextProvider;
    private final Provider<LocalizationManager> localizationManagerProvider;

    public BookingTimetableDetailsModule_ProvideTextSizeMeasurerFactory(BookingTimetableDetailsModule module, Provider<Context> contextProvider, Provider<LocalizationManager> localizationManagerProvider) {

        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
    }

    @Override
    public TextSizeMeasurer get() {
        // Context is fetched before LocalizationManager, matching the parameter order of the
        // module method. A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideTextSizeMeasurer(contextProvider.get(), localizationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TextSizeMeasurer> create(BookingTimetableDetailsModule module, Provider<Context> contextProvider, Provider<LocalizationManager> localizationManagerProvider) {
        return new BookingTimetableDetailsModule_ProvideTextSizeMeasurerFactory(module, contextProvider, localizationManagerProvider);
    }
}
