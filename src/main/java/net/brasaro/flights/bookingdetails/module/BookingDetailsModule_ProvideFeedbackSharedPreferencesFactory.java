/*
 * Hands out the feedback SharedPreferences by resolving an application Context and passing it to
 * the module's provideFeedbackSharedPreferences method. Nothing is cached here: every get() goes
 * back to the module, and a null result fails at once through Preconditions.
 */
package net.brasaro.flights.bookingdetails.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookingDetailsModule_ProvideFeedbackSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final BookingDetailsModule module;
    private final Provider<Context> appCtxProvider;

    public BookingDetailsModule_ProvideFeedbackSharedPreferencesFactory(BookingDetailsModule module, Provider<Context> appCtxProvider) {
        assert module != null;
        this.module = module;
        assert appCtxProvider != null;
        this.appCtxProvider = appCtxProvider;
    }

    @Override
    public SharedPreferences get() {
        // The Context is resolved on each call. A null from the module throws NullPointerException
        // carrying the message below.
        return Preconditions.checkNotNull(module.provideFeedbackSharedPreferences(appCtxProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(BookingDetailsModule module, Provider<Context> appCtxProvider) {
        return new BookingDetailsModule_ProvideFeedbackSharedPreferencesFactory(module, appCtxProvider);
    }
}
