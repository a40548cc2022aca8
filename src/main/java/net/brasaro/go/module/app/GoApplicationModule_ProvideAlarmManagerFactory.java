/*
 * Dagger Factory for the AlarmManager binding. get() first resolves the Context through its
 * provider, then hands it to the module's provideAlarmManager, and rejects a null result with a
 * NullPointerException.
 */
package net.brasaro.go.module.app;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoApplicationModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final GoApplicationModule module;

  private final Provider<Context> contextProvider;

  public GoApplicationModule_ProvideAlarmManagerFactory(
      GoApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here, so each call repeats the Context lookup and the system-service
   * request.
   */
  @Override
  public AlarmManager get() {
    return Preconditions.checkNotNull(
        module.provideAlarmManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmManager> create(
      GoApplicationModule module, Provider<Context> contextProvider) {
    return new GoApplicationModule_ProvideAlarmManagerFactory(module, contextProvider);
  }
}
