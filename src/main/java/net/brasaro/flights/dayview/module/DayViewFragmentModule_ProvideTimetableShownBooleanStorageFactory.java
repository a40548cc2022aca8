/*
 * Supplies a Storage<Boolean> by passing a Context and a SharedPreferencesProvider to
 * DayViewFragmentModule.provideTimetableShownBooleanStorage. Both providers are stored by the
 * constructor and resolved only inside get(), which reruns the module method on each call and
 * turns a null result into a NullPointerException.
 */
package net.brasaro.flights.dayview.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.datahandler.general.Storage;

public final class  DayViewFragmentModule_ProvideTimetableShownBooleanStorageFactory implements Factory<Storage<Boolean>> {
    private final DayViewFragmentModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferencesProvider> sharedPreferencesProvider;

    /**
     * The asserts on the module and both providers take effect only when assertions are enabled;
     * otherwise a null shows up in get().
     */
    public DayViewFragmentModule_ProvideTimetableShownBooleanStorageFactory(DayViewFragmentModule module, Provider<Context> contextProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * The Context provider is queried before the SharedPreferencesProvider, matching the module
     * method's argument order, and both are queried again on every call.
     */
    @Override
    public Storage<Boolean> get() {
        return Preconditions.checkNotNull(
            module.provideTimetableShownBooleanStorage(contextProvider.get(), sharedPreferencesProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<Storage<Boolean>> create(DayViewFragmentModule module, Provider<Context> contextProvider, Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
        return new DayViewFragmentModule_ProvideTimetableShownBooleanStorageFactory(module, contextProvider, sharedPreferencesProvider);
    }
}
