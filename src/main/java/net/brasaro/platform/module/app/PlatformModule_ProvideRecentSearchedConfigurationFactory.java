/*
 * Supplies a RecentSearchesConfiguration straight from
 * PlatformModule.provideRecentSearchedConfiguration, with no other dependencies, and rejects a
 * null result.
 */
package net.brasaro.platform.module.app;

import dagger.internal.Factory;

import net.brasaro.platform.configuration.RecentSearchesConfiguration;

public final class PlatformModule_ProvideRecentSearchedConfigurationFactory implements Factory<RecentSearchesConfiguration> {
  private final PlatformModule module;

  public PlatformModule_ProvideRecentSearchedConfigurationFactory(PlatformModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public RecentSearchesConfiguration get() {  
    // The module is the only input, so each get() simply delegates to the no-argument module
    // method and adds nothing but the null check.
    RecentSearchesConfiguration provided = module.provideRecentSearchedConfiguration();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RecentSearchesConfiguration> create(PlatformModule module) {  
    return new PlatformModule_ProvideRecentSearchedConfigurationFactory(module);
  }
}
