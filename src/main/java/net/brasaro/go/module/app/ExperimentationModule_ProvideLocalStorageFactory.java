/*
 * Supplies LocalStorage objects by resolving a Context and passing it to
 * ExperimentationModule.provideLocalStorage, which wraps the Application in an AndroidLocalStorage
 * named by the module's SDK_NAME constant. Each get() call builds a new storage object.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.experimentation.LocalStorage;

@SuppressWarnings("unchecked")
public final class ExperimentationModule_ProvideLocalStorageFactory implements Factory<LocalStorage> {
    private final ExperimentationModule module;
    private final Provider<Context> contextProvider;

    public ExperimentationModule_ProvideLocalStorageFactory(ExperimentationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocalStorage get() {
        // The context must be an Application or the module's cast throws. A null return becomes a
        // NullPointerException carrying the message.
        return Preconditions.checkNotNull(module.provideLocalStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocalStorage> create(ExperimentationModule module, Provider<Context> contextProvider) {
        return new ExperimentationModule_ProvideLocalStorageFactory(module, contextProvider);
    }

}
