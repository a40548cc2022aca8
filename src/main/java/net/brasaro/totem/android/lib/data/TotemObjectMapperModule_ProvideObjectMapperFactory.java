/*
 * Dagger Factory for the ObjectMapper: each get() takes a date format from its provider and hands
 * it to TotemObjectMapperModule. The module builds a new mapper around that format, so every call
 * returns a separate mapper instance.
 */
package net.brasaro.totem.android.lib.data;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

import javax.inject.Provider;

public final class TotemObjectMapperModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final TotemObjectMapperModule module;
  private final Provider<SimpleDateFormat> simpleDateFormatProvider;

  public TotemObjectMapperModule_ProvideObjectMapperFactory(
      TotemObjectMapperModule module, Provider<SimpleDateFormat> simpleDateFormatProvider) {  
    // Assertions are checked only when enabled at runtime, so these null checks may not run.
    assert module != null;
    this.module = module;
    assert simpleDateFormatProvider != null;
    this.simpleDateFormatProvider = simpleDateFormatProvider;
  }

  @Override
  public ObjectMapper get() {  
    // A null mapper from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideObjectMapper(simpleDateFormatProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectMapper> create(
      TotemObjectMapperModule module, Provider<SimpleDateFormat> simpleDateFormatProvider) {  
    return new TotemObjectMapperModule_ProvideObjectMapperFactory(module, simpleDateFormatProvider);
  }
}
