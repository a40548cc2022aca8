/*
 * Supplies a SdkPrimitiveModelConverter by calling
 * PlatformModule.provideSdkPrimitiveModelConverter, which takes no arguments, and rejects a null
 * result.
 */
package net.brasaro.platform.module.app;

import dagger.internal.Factory;

import net.brasaro.platform.converter.SdkPrimitiveModelConverter;

public final class PlatformModule_ProvideSdkPrimitiveModelConverterFactory implements Factory<SdkPrimitiveModelConverter> {
  private final PlatformModule module;

  public PlatformModule_ProvideSdkPrimitiveModelConverterFactory(PlatformModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SdkPrimitiveModelConverter get() {  
    SdkPrimitiveModelConverter provided = module.provideSdkPrimitiveModelConverter();
    // Throwing here keeps the Factory contract of never returning null; the message is the same
    // fixed text used by the other factories in this package.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SdkPrimitiveModelConverter> create(PlatformModule module) {  
    return new PlatformModule_ProvideSdkPrimitiveModelConverterFactory(module);
  }
}
