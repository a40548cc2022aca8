/*
 * Dagger factory that calls CoreModule.provideObjectMapper on every get, with no caching here, so
 * any single instance depends on the module or the component scope.
 */
package net.brasaro.go.core.module.app;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final CoreModule module;

  public CoreModule_ProvideObjectMapperFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideObjectMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectMapper> create(CoreModule module) {
    return new CoreModule_ProvideObjectMapperFactory(module);
  }
}
