/*
 * Builds a new FirebaseFeedbackHandler on each get() call, passing the localization manager and
 * context from their providers to the constructor. It then runs the members injector on the new
 * instance so that the identity handler field is set before the object is returned. Nothing is
 * cached, so callers that need a single shared instance must scope it elsewhere.
 */
package net.brasaro.flights.dayview.util.feedback;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;

public final class FirebaseFeedbackHandler_Factory implements Factory<FirebaseFeedbackHandler> {
  private final MembersInjector<FirebaseFeedbackHandler> firebaseFeedbackHandlerMembersInjector;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<Context> contextProvider;

  public FirebaseFeedbackHandler_Factory(
      MembersInjector<FirebaseFeedbackHandler> firebaseFeedbackHandlerMembersInjector,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled.
    assert firebaseFeedbackHandlerMembersInjector != null;
    this.firebaseFeedbackHandlerMembersInjector = firebaseFeedbackHandlerMembersInjector;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseFeedbackHandler get() {
    // The order is fixed: construct first, then inject fields, and only then hand the instance
    // out.
    return MembersInjectors.injectMembers(
        firebaseFeedbackHandlerMembersInjector,
        new FirebaseFeedbackHandler(localizationManagerProvider.get(), contextProvider.get()));
  }

  /**
   * Static entry point that wraps the same three dependencies in a new factory.
   */
  public static Factory<FirebaseFeedbackHandler> create(
      MembersInjector<FirebaseFeedbackHandler> firebaseFeedbackHandlerMembersInjector,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<Context> contextProvider) {
    return new FirebaseFeedbackHandler_Factory(
        firebaseFeedbackHandlerMembersInjector, localizationManagerProvider, contextProvider);
  }
}
