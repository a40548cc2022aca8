/*
 * Dagger factory that builds a ParseFeedbackHandler from a localization manager provider and a
 * context provider.
 */
package net.brasaro.platform.util.feedback;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;

public final class ParseFeedbackHandler_Factory implements Factory<ParseFeedbackHandler> {
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<Context> contextProvider;

  public ParseFeedbackHandler_Factory(
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Context> contextProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParseFeedbackHandler get() {  
    // Each get builds a new handler and resolves both providers at that moment, so no instance is
    // shared between calls.
    return new ParseFeedbackHandler(
        localizationManagerProvider.get(), contextProvider.get());
  }

  public static Factory<ParseFeedbackHandler> create(
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Context> contextProvider) {  
    // Static entry point that does the same as the constructor.
    return new ParseFeedbackHandler_Factory(localizationManagerProvider, contextProvider);
  }
}
