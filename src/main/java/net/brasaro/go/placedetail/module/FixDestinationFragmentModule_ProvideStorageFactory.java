/*
 * Dagger factory that obtains a Context and asks the module's provideStorage for the
 * SharedPreferences-backed trip-type string store.
 */
package net.brasaro.go.placedetail.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;

public final class FixDestinationFragmentModule_ProvideStorageFactory implements Factory<Storage<String>> {
  private final FixDestinationFragmentModule module;
  private final Provider<Context> contextProvider;

  public FixDestinationFragmentModule_ProvideStorageFactory(FixDestinationFragmentModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public Storage<String> get() {  
    // Each call wraps the preferences in a new storage object. The file name and key stay the
    // same, so separate instances point at the same preferences entry.
    return Preconditions.checkNotNull(
        module.provideStorage(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Storage<String>> create(FixDestinationFragmentModule module, Provider<Context> contextProvider) {  
    return new FixDestinationFragmentModule_ProvideStorageFactory(module, contextProvider);
  }
}
