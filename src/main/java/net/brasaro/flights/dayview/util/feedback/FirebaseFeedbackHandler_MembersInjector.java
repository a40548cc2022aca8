/*
 * Sets the injected identity-handler field on an already constructed FirebaseFeedbackHandler. It
 * reads a fresh value from the provider each time it injects. injectMembers rejects a null
 * instance, while the static helper assigns the field directly and performs no null check.
 */
package net.brasaro.flights.dayview.util.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.platform.identity.TravellerIdentityHandler;

public final class FirebaseFeedbackHandler_MembersInjector implements MembersInjector<FirebaseFeedbackHandler> {
  private final Provider<TravellerIdentityHandler> mTravellerIdentityHandlerProvider;

  public FirebaseFeedbackHandler_MembersInjector(Provider<TravellerIdentityHandler> mTravellerIdentityHandlerProvider) {  
    assert mTravellerIdentityHandlerProvider != null;
    this.mTravellerIdentityHandlerProvider = mTravellerIdentityHandlerProvider;
  }

  public static MembersInjector<FirebaseFeedbackHandler> create(Provider<TravellerIdentityHandler> mTravellerIdentityHandlerProvider) {  
      return new FirebaseFeedbackHandler_MembersInjector(mTravellerIdentityHandlerProvider);
  }

  @Override
  public void injectMembers(FirebaseFeedbackHandler instance) {  
    if (instance == null) {
      // Fails fast with a clear message instead of an unexplained NullPointerException on the
      // field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever the provider returns, including null, is stored as is.
    instance.mTravellerIdentityHandler = mTravellerIdentityHandlerProvider.get();
  }

  public static void injectMTravellerIdentityHandler(FirebaseFeedbackHandler instance, Provider<TravellerIdentityHandler> mTravellerIdentityHandlerProvider) {  
    instance.mTravellerIdentityHandler = mTravellerIdentityHandlerProvider.get();
  }
}
