/*
 * Factory that delegates every get() to the module's provideTranslationManager, so each call
 * returns a new TranslationManagerLocal. Preconditions.checkNotNull turns a null result into a
 * NullPointerException carrying the given message.
 */
package net.brasaro.facilitatedbooking.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.brasaro.facilitatedbooking.data.TranslationManager;

public final class TranslationManagerModule_ProvideTranslationManagerFactory implements Factory<TranslationManager> {
  private final TranslationManagerModule module;

  public TranslationManagerModule_ProvideTranslationManagerFactory(TranslationManagerModule module) {  
    // The assert runs only when the JVM has assertions enabled, so normally a null module fails
    // later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TranslationManager get() {  
    return Preconditions.checkNotNull(
        module.provideTranslationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module.
   */
  public static Factory<TranslationManager> create(TranslationManagerModule module) {  
    return new TranslationManagerModule_ProvideTranslationManagerFactory(module);
  }
}
