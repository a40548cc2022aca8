/*
 * Adapts FacilitatedBookingObjectMapperModule to Dagger's Factory so that an ObjectMapper can be
 * provided. get() calls the module's providerObjectMapper on every request and returns whatever
 * that method builds.
 */
package net.brasaro.facilitatedbooking.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacilitatedBookingObjectMapperModule_ProviderObjectMapperFactory implements Factory<ObjectMapper> {
  private final FacilitatedBookingObjectMapperModule module;

  public FacilitatedBookingObjectMapperModule_ProviderObjectMapperFactory(FacilitatedBookingObjectMapperModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ObjectMapper get() {  
    // A null from the module becomes a NullPointerException with this message, rather than a null
    // dependency.
    return Preconditions.checkNotNull(
        module.providerObjectMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectMapper> create(FacilitatedBookingObjectMapperModule module) {  
    return new FacilitatedBookingObjectMapperModule_ProviderObjectMapperFactory(module);
  }
}
