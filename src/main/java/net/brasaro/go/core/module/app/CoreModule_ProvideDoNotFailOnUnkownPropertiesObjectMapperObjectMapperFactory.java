/*
 * Dagger factory for the qualified ObjectMapper that ignores unknown properties. It delegates to
 * CoreModule and throws if that method returns null.
 */
package net.brasaro.go.core.module.app;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperFactory implements Factory<ObjectMapper> {
  private final CoreModule module;

  public CoreModule_ProvideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperFactory(CoreModule module) {  
    assert module != null;
    this.module = module;  
  }

  @Override 
  public ObjectMapper get() {  
    // Each call builds a new mapper, configured afresh by the module method.
    return Preconditions.checkNotNull(module.provideDoNotFailOnUnkownPropertiesObjectMapperObjectMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; every call makes a new factory.
   */
  public static Factory<ObjectMapper> create(CoreModule module) {  
    return new CoreModule_ProvideDoNotFailOnUnkownPropertiesObjectMapperObjectMapperFactory(module);
  }
}
