/*
 * Dagger factory for SearchConfigConverterFromOldAppToStored. Each get() resolves an
 * SdkPrimitiveModelConverter, hands it to
 * MigrationModule.provideSearchConfigConverterFromOldAppToStored, and throws if the result is
 * null. Nothing is cached, so each call yields a new converter.
 */
package net.brasaro.go.module.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.platform.converter.SdkPrimitiveModelConverter;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromOldAppToStored;

public final class MigrationModule_ProvideSearchConfigConverterFromOldAppToStoredFactory implements Factory<SearchConfigConverterFromOldAppToStored> {
  private final MigrationModule module;
  /**
   * The only dependency; get() unwraps it once per call.
   */
  private final Provider<SdkPrimitiveModelConverter> pSdkPrimitiveModelConverterProvider;

  public MigrationModule_ProvideSearchConfigConverterFromOldAppToStoredFactory(MigrationModule module,
      Provider<SdkPrimitiveModelConverter> pSdkPrimitiveModelConverterProvider) {
    // With assertions disabled, a null provider passes here and fails at the first get().
    assert module != null;
    this.module = module;
    assert pSdkPrimitiveModelConverterProvider != null;
    this.pSdkPrimitiveModelConverterProvider = pSdkPrimitiveModelConverterProvider;
  }

  @Override
  public SearchConfigConverterFromOldAppToStored get() {  
    // The module method always constructs a new converter, so the null check guards against future
    // changes to that method.
    return Preconditions.checkNotNull(
        module.provideSearchConfigConverterFromOldAppToStored(pSdkPrimitiveModelConverterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only forwards to the constructor.
   */
  public static Factory<SearchConfigConverterFromOldAppToStored> create(MigrationModule module,
      Provider<SdkPrimitiveModelConverter> pSdkPrimitiveModelConverterProvider) {  
    return new MigrationModule_ProvideSearchConfigConverterFromOldAppToStoredFactory(module, pSdkPrimitiveModelConverterProvider);
  }
}
