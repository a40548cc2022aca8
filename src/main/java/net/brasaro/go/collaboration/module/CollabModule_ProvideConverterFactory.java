/*
 * A factory the injection graph calls for the app-wide chat converter. get() asks the module for a
 * new CollabDataConverter on every call, and single-instance behaviour comes from the singleton
 * scope around it.
 */
package net.brasaro.go.collaboration.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.collaboration.util.CollabDataConverter;

public final class CollabModule_ProvideConverterFactory implements Factory<CollabDataConverter> {
  private final CollabModule module;

  public CollabModule_ProvideConverterFactory(CollabModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CollabDataConverter get() {
    // A null from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollabDataConverter> create(CollabModule module) {
    return new CollabModule_ProvideConverterFactory(module);
  }
}
