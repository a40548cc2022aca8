/*
 * A factory the injection graph calls for the chat database. get() resolves the context and the
 * configuration provider and hands them to provideFirebaseDatabase. That method reads the
 * environment setting and opens that environment's database.
 */
package net.brasaro.go.collaboration.module;

import android.content.Context;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;

public final class CollabModule_ProvideFirebaseDatabaseFactory implements Factory<FirebaseDatabase> {
  private final CollabModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CollabConfigurationProvider> collabConfigurationProviderProvider;

  /**
   * Null providers are caught only with assertions enabled. Otherwise they fail at the first
   * get().
   */
  public CollabModule_ProvideFirebaseDatabaseFactory(CollabModule module, Provider<Context> contextProvider, Provider<CollabConfigurationProvider> collabConfigurationProviderProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert collabConfigurationProviderProvider != null;
    this.collabConfigurationProviderProvider = collabConfigurationProviderProvider;
  }

  @Override
  public FirebaseDatabase get() {
    // Each call repeats the static mock server URL update and re-reads the environment. Only the
    // singleton scope wrapped around this factory keeps one database for the whole process.
    return Preconditions.checkNotNull(
        module.provideFirebaseDatabase(contextProvider.get(), collabConfigurationProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point mirrors the constructor and returns the instance as a plain Factory.
   */
  public static Factory<FirebaseDatabase> create(CollabModule module, Provider<Context> contextProvider, Provider<CollabConfigurationProvider> collabConfigurationProviderProvider) {
    return new CollabModule_ProvideFirebaseDatabaseFactory(module, contextProvider, collabConfigurationProviderProvider);
  }
}
