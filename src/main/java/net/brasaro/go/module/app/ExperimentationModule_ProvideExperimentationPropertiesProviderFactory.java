/*
 * Supplies ExperimentationPropertiesProvider objects by resolving a Context and a
 * LocalizationManager and passing them to
 * ExperimentationModule.provideExperimentationPropertiesProvider. Each get() call resolves both
 * providers again and builds a new ExperimentationPropertiesProviderImpl. Because the module casts
 * the context to Application, a non-Application Context from contextProvider causes a
 * ClassCastException in get().
 */
package net.brasaro.go.module.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.experimentation.ExperimentationPropertiesProvider;
import net.brasaro.localization.manager.LocalizationManager;

@SuppressWarnings("unchecked")
public final class ExperimentationModule_ProvideExperimentationPropertiesProviderFactory implements Factory<ExperimentationPropertiesProvider> {
    private final ExperimentationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<LocalizationManager> localizationManagerProvider;

    /**
     * The asserts check for null only when assertions are enabled; otherwise a null is stored and
     * surfaces later in get().
     */
    public ExperimentationModule_ProvideExperimentationPropertiesProviderFactory(ExperimentationModule module, Provider<Context> contextProvider, Provider<LocalizationManager> localizationManagerProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert localizationManagerProvider != null;
        this.localizationManagerProvider = localizationManagerProvider;
    }

    @Override
    public ExperimentationPropertiesProvider get() {
        // The context is resolved before the localization manager. A null from the module is
        // turned into a NullPointerException with the message.
        return Preconditions.checkNotNull(module.provideExperimentationPropertiesProvider(contextProvider.get(), localizationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only calls the constructor; it exists so callers can depend on the Factory interface.
     */
    public static Factory<ExperimentationPropertiesProvider> create(ExperimentationModule module, Provider<Context> contextProvider, Provider<LocalizationManager> localizationManagerProvider) {
        return new ExperimentationModule_ProvideExperimentationPropertiesProviderFactory(module, contextProvider, localizationManagerProvider);
    }

}
