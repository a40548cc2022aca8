/*
 * Dagger factory for the ActivityStartStopCallback binding. Each get() call pulls a
 * KahunaConfigurator from its provider, passes it through
 * KahunaModule.provideActivityStartStopCallback, and rejects a null result with the fixed message.
 * The factory keeps no instance between calls.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.application.configurator.KahunaConfigurator;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;

public final class KahunaModule_ProvideActivityStartStopCallbackFactory implements Factory<ActivityStartStopCallback> {
  private final KahunaModule module;
  private final Provider<KahunaConfigurator> pKahunaConfiguratorProvider;

  public KahunaModule_ProvideActivityStartStopCallbackFactory(KahunaModule module,
      Provider<KahunaConfigurator> pKahunaConfiguratorProvider) {
    // These are Java assert statements, so with assertions disabled a null argument is stored
    // anyway and only fails at the first get().
    assert module != null;
    this.module = module;
    assert pKahunaConfiguratorProvider != null;
    this.pKahunaConfiguratorProvider = pKahunaConfiguratorProvider;
  }

  @Override
  public ActivityStartStopCallback get() {  
    return Preconditions.checkNotNull(
        module.provideActivityStartStopCallback(pKahunaConfiguratorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only forwards to the constructor.
   */
  public static Factory<ActivityStartStopCallback> create(KahunaModule module,
      Provider<KahunaConfigurator> pKahunaConfiguratorProvider) {  
    return new KahunaModule_ProvideActivityStartStopCallbackFactory(module, pKahunaConfiguratorProvider);
  }
}
