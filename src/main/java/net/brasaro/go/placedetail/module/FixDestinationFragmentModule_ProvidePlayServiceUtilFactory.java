/*
 * Dagger factory that builds a PlayServicesUtil by pulling a Context from its provider and
 * delegating to the module's providePlayServiceUtil. Each get call constructs a new instance, so
 * single-instance reuse depends on scoping applied around the factory.
 */
package net.brasaro.go.placedetail.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.util.PlayServicesUtil;

public final class FixDestinationFragmentModule_ProvidePlayServiceUtilFactory implements Factory<PlayServicesUtil> {
  private final FixDestinationFragmentModule module;
  private final Provider<Context> contextProvider;

  public FixDestinationFragmentModule_ProvidePlayServiceUtilFactory(FixDestinationFragmentModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public PlayServicesUtil get() {  
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException with the
    // message below, so null is never injected.
    return Preconditions.checkNotNull(
        module.providePlayServiceUtil(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayServicesUtil> create(FixDestinationFragmentModule module, Provider<Context> contextProvider) {  
    return new FixDestinationFragmentModule_ProvidePlayServiceUtilFactory(module, contextProvider);
  }
}
