/*
 * Supplies a FeedbackManager by combining four dependencies, a Context, a LocalizationManager, a
 * FeedbackController and a TravellerIdentityHandler, and passing them in that order to
 * PlatformModule.provideFeedbackManager. The constructor stores the module and the four providers.
 * get() resolves every provider on each call and rejects a null result with a
 * NullPointerException, so it never returns null.
 */
package net.brasaro.platform.module.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.feedback.FeedbackController;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class PlatformModule_ProvideFeedbackManagerFactory implements Factory<FeedbackManager> {
  private final PlatformModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<FeedbackController> feedbackControllerProvider;

  private final Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider;

  public PlatformModule_ProvideFeedbackManagerFactory(PlatformModule module, Provider<Context> contextProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<FeedbackController> feedbackControllerProvider, Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider) {  
    // Each assert checks one argument, and only when assertions are enabled; a null that slips
    // through is not noticed until get() calls get() on it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert feedbackControllerProvider != null;
    this.feedbackControllerProvider = feedbackControllerProvider;
    assert travellerIdentityHandlerProvider != null;
    this.travellerIdentityHandlerProvider = travellerIdentityHandlerProvider;
  }

  @Override
  public FeedbackManager get() {  
    // The providers are invoked left to right, as Java evaluates arguments, so a failure while
    // resolving the Context stops the other three from being requested.
    FeedbackManager provided = module.provideFeedbackManager(contextProvider.get(), localizationManagerProvider.get(), feedbackControllerProvider.get(), travellerIdentityHandlerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FeedbackManager> create(PlatformModule module, Provider<Context> contextProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<FeedbackController> feedbackControllerProvider, Provider<TravellerIdentityHandler> travellerIdentityHandlerProvider) {  
    return new PlatformModule_ProvideFeedbackManagerFactory(module, contextProvider, localizationManagerProvider, feedbackControllerProvider, travellerIdentityHandlerProvider);
  }
}
