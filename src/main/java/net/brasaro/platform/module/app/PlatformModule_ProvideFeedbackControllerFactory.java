/*
 * Supplies a FeedbackController by reading a Context from contextProvider and passing it to
 * PlatformModule.provideFeedbackController each time get() is called.
 */
package net.brasaro.platform.module.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.brasaro.feedback.FeedbackController;

public final class PlatformModule_ProvideFeedbackControllerFactory implements Factory<FeedbackController> {
  private final PlatformModule module;

  private final Provider<Context> contextProvider;

  public PlatformModule_ProvideFeedbackControllerFactory(PlatformModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackController get() {  
    // The Context is fetched anew on each call, so any scoping that applies to it is decided by
    // the provider, not by this factory; a null controller is turned into a NullPointerException
    // below.
    FeedbackController provided = module.provideFeedbackController(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FeedbackController> create(PlatformModule module, Provider<Context> contextProvider) {  
    return new PlatformModule_ProvideFeedbackControllerFactory(module, contextProvider);
  }
}
