/*
 * A factory the injection graph calls to obtain the sign-up converter. Each get() delegates to the
 * module, and any single-instance behaviour comes from the scope that wraps this factory.
 */
package net.brasaro.go.collaboration.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.go.collaboration.util.CollabDataConverter;

public final class AuthFragmentModule_ProvideConverterFactory implements Factory<CollabDataConverter> {
  private final AuthFragmentModule module;

  public AuthFragmentModule_ProvideConverterFactory(AuthFragmentModule module) {
    // Assertions run only when enabled. Without them a null module is accepted here and fails at
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CollabDataConverter get() {
    // If the module method ever returns null, this throws a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollabDataConverter> create(AuthFragmentModule module) {
    return new AuthFragmentModule_ProvideConverterFactory(module);
  }
}
