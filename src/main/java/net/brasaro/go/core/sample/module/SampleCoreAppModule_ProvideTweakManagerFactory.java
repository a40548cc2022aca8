/*
 * Builds TweakManager instances: it keeps the module plus three providers, and each get() fetches
 * an ExperimentManager, a Context and a ConfigurationManager, then hands them to
 * provideTweakManager. Nothing is cached, so every get() calls all three providers and produces a
 * new TweakManager. create and the constructor take the same four arguments in the same order.
 */
package net.brasaro.go.core.sample.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.tweak.TweakManager;

public final class SampleCoreAppModule_ProvideTweakManagerFactory implements Factory<TweakManager> {
  private final SampleCoreAppModule module;
  private final Provider<ExperimentManager> experimentManagerProvider;
  private final Provider<Context> ctxProvider;
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public SampleCoreAppModule_ProvideTweakManagerFactory(
      SampleCoreAppModule module,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<Context> ctxProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    // Each assert runs only with assertions enabled; without them a null provider is stored and
    // surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert experimentManagerProvider != null;
    this.experimentManagerProvider = experimentManagerProvider;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
    assert configurationManagerProvider != null;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public TweakManager get() {
    // Java evaluates the arguments left to right, so the experiment manager is requested before
    // the context and the configuration manager, and any side effects of those providers happen in
    // that order.
    return Preconditions.checkNotNull(
        module.provideTweakManager(
            experimentManagerProvider.get(),
            ctxProvider.get(),
            configurationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TweakManager> create(
      SampleCoreAppModule module,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<Context> ctxProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new SampleCoreAppModule_ProvideTweakManagerFactory(
        module, experimentManagerProvider, ctxProvider, configurationManagerProvider);
  }
}
