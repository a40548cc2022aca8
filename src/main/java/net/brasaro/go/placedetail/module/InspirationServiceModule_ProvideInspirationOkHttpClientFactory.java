/*
 * Dagger factory that builds the inspiration OkHttpClient. It pulls a Context and an
 * ExperimentManager from its providers and passes them to
 * InspirationServiceModule.provideInspirationOkHttpClient on each get().
 */
package net.brasaro.go.placedetail.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.experimentation.ExperimentManager;

import okhttp3.OkHttpClient;

/**
 * Nothing is cached here, so each get() builds a new client with its own Cache object over the
 * same cache directory.
 */
public final class InspirationServiceModule_ProvideInspirationOkHttpClientFactory implements Factory<OkHttpClient> {
  private final InspirationServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ExperimentManager> experimentsProvider;

  public InspirationServiceModule_ProvideInspirationOkHttpClientFactory(
      InspirationServiceModule module,
      Provider<Context> contextProvider,
      Provider<ExperimentManager> experimentsProvider) {
    // These asserts only run with assertions enabled, so null arguments may otherwise be stored
    // silently.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert experimentsProvider != null;
    this.experimentsProvider = experimentsProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client from the module method makes checkNotNull throw with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.provideInspirationOkHttpClient(contextProvider.get(), experimentsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but returns the Factory interface type.
   */
  public static Factory<OkHttpClient> create(
      InspirationServiceModule module,
      Provider<Context> contextProvider,
      Provider<ExperimentManager> experimentsProvider) {
    return new InspirationServiceModule_ProvideInspirationOkHttpClientFactory(
        module, contextProvider, experimentsProvider);
  }
}
