/*
 * A factory the injection graph calls for the chat authentication. It keeps one provider per
 * parameter of provideAuth, resolves the context, configuration provider and database on each
 * get(), and hands them to the module. It caches nothing, so the single app-wide instance depends
 * on the singleton scope wrapping it.
 */
package net.brasaro.go.collaboration.module;

import android.content.Context;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.util.CollabAuthentication;

public final class CollabModule_ProvideAuthFactory implements Factory<CollabAuthentication> {
  private final CollabModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CollabConfigurationProvider> collabConfigurationProviderProvider;

  private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

  /**
   * The assertions check arguments only when the JVM runs with them enabled. Otherwise a null
   * provider is stored and fails at the first get().
   */
  public CollabModule_ProvideAuthFactory(CollabModule module, Provider<Context> contextProvider, Provider<CollabConfigurationProvider> collabConfigurationProviderProvider, Provider<FirebaseDatabase> firebaseDatabaseProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert collabConfigurationProviderProvider != null;
    this.collabConfigurationProviderProvider = collabConfigurationProviderProvider;
    assert firebaseDatabaseProvider != null;
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
  }

  @Override
  public CollabAuthentication get() {
    // Resolving the database provider here builds the database singleton if nothing has yet. That
    // includes its static mock server URL update and the environment choice.
    return Preconditions.checkNotNull(
        module.provideAuth(contextProvider.get(), collabConfigurationProviderProvider.get(), firebaseDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This does the same as the constructor and returns the instance typed as a plain Factory.
   */
  public static Factory<CollabAuthentication> create(CollabModule module, Provider<Context> contextProvider, Provider<CollabConfigurationProvider> collabConfigurationProviderProvider, Provider<FirebaseDatabase> firebaseDatabaseProvider) {
    return new CollabModule_ProvideAuthFactory(module, contextProvider, collabConfigurationProviderProvider, firebaseDatabaseProvider);
  }
}
