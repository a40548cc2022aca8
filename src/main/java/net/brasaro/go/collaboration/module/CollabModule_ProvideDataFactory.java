/*
 * A factory that produces the chat data layer for the injection graph. get() resolves the database
 * and the converter, in that order, and passes them to provideData. That method roots the data
 * layer at the database's top reference and delivers callbacks on the main thread.
 */
package net.brasaro.go.collaboration.module;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.util.CollabData;
import net.brasaro.go.collaboration.util.CollabDataConverter;

public final class CollabModule_ProvideDataFactory implements Factory<CollabData> {
  private final CollabModule module;

  private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

  private final Provider<CollabDataConverter> collabDataConverterProvider;

  /**
   * Null providers are rejected only when assertions are enabled. Otherwise they fail at the first
   * get().
   */
  public CollabModule_ProvideDataFactory(CollabModule module, Provider<FirebaseDatabase> firebaseDatabaseProvider, Provider<CollabDataConverter> collabDataConverterProvider) {
    assert module != null;
    this.module = module;
    assert firebaseDatabaseProvider != null;
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
    assert collabDataConverterProvider != null;
    this.collabDataConverterProvider = collabDataConverterProvider;
  }

  @Override
  public CollabData get() {
    // Resolving the database provider first may build the database singleton here, which fixes the
    // chat environment for the rest of the process.
    return Preconditions.checkNotNull(
        module.provideData(firebaseDatabaseProvider.get(), collabDataConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point mirrors the constructor, returning the instance as a Factory.
   */
  public static Factory<CollabData> create(CollabModule module, Provider<FirebaseDatabase> firebaseDatabaseProvider, Provider<CollabDataConverter> collabDataConverterProvider) {
    return new CollabModule_ProvideDataFactory(module, firebaseDatabaseProvider, collabDataConverterProvider);
  }
}
