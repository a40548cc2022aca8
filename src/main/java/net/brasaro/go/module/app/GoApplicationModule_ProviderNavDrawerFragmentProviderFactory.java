/*
 * Supplies a NavDrawerFragmentProvider from the module's providerNavDrawerFragmentProvider method,
 * which takes no arguments. A null return is rejected with a NullPointerException.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.platform.navdrawer.NavDrawerFragmentProvider;

public final class GoApplicationModule_ProviderNavDrawerFragmentProviderFactory implements Factory<NavDrawerFragmentProvider> {
  private final GoApplicationModule module;

  /**
   * The assert on the module works only with assertions enabled.
   */
  public GoApplicationModule_ProviderNavDrawerFragmentProviderFactory(GoApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * The module method is called on each request, so any reuse of the fragment provider depends on
   * the module.
   */
  @Override
  public NavDrawerFragmentProvider get() {  
    return Preconditions.checkNotNull(
        module.providerNavDrawerFragmentProvider(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavDrawerFragmentProvider> create(GoApplicationModule module) {  
    return new GoApplicationModule_ProviderNavDrawerFragmentProviderFactory(module);
  }
}
