/*
 * Supplies an IKahuna instance by calling the module's provideKahuna method on each get(); it
 * needs no other inputs and stores no result.
 */
package net.brasaro.go.module.app;

import com.kahuna.sdk.IKahuna;

import dagger.internal.Factory;

public final class AnalyticsModule_ProvideKahunaFactory implements Factory<IKahuna> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideKahunaFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IKahuna get() {
    IKahuna iKahuna = module.provideKahuna();
    // A null from provideKahuna is turned into a NullPointerException instead of being returned.
    if (iKahuna == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return iKahuna;
  }

  public static Factory<IKahuna> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideKahunaFactory(module);
  }
}
