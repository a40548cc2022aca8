/*
 * Supplies ConnectionChecker objects by resolving a Context and passing it to
 * ExperimentationModule.providerConnectionChecker, which wraps the Application in an
 * AndroidConnectionChecker. Each get() call creates a new checker.
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.experimentation.ConnectionChecker;

@SuppressWarnings("unchecked")
public final class ExperimentationModule_ProviderConnectionCheckerFactory implements Factory<ConnectionChecker> {
    private final ExperimentationModule module;
    private final Provider<Context> contextProvider;

    public ExperimentationModule_ProviderConnectionCheckerFactory(ExperimentationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ConnectionChecker get() {
        // This calls the module's "providerConnectionChecker" method by its exact name. A
        // non-Application context makes the module's cast throw, and a null result is turned into
        // a NullPointerException.
        return Preconditions.checkNotNull(module.providerConnectionChecker(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConnectionChecker> create(ExperimentationModule module, Provider<Context> contextProvider) {
        return new ExperimentationModule_ProviderConnectionCheckerFactory(module, contextProvider);
    }

}
