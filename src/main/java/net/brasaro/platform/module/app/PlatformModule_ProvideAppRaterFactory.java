/*
 * Adapts PlatformModule.provideAppRater to a Dagger Factory, passing the module a
 * SharedPreferences and a LocalizationManager resolved from its two providers on each get().
 */
package net.brasaro.platform.module.app;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.apprating.AppRater;

public final class PlatformModule_ProvideAppRaterFactory implements Factory<AppRater> {
  private final PlatformModule module;

  /**
   * In PlatformModule the unqualified SharedPreferences binding is the Feedback preferences file,
   * so that is what the module's method receives here.
   */
  private final Provider<SharedPreferences> feedbackSharedPrefsProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  public PlatformModule_ProvideAppRaterFactory(
      PlatformModule module,
      Provider<SharedPreferences> feedbackSharedPrefsProvider,
      Provider<LocalizationManager> localizationManagerProvider) {  
    assert module != null;
    this.module = module;
    assert feedbackSharedPrefsProvider != null;
    this.feedbackSharedPrefsProvider = feedbackSharedPrefsProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override
  public AppRater get() {  
    // A null AppRater from the module is turned into a NullPointerException with the message
    // shown; otherwise each call returns a new AppRaterImpl.
    return Preconditions.checkNotNull(
        module.provideAppRater(feedbackSharedPrefsProvider.get(), localizationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppRater> create(
      PlatformModule module,
      Provider<SharedPreferences> feedbackSharedPrefsProvider,
      Provider<LocalizationManager> localizationManagerProvider) {  
    return new PlatformModule_ProvideAppRaterFactory(module, feedbackSharedPrefsProvider, localizationManagerProvider);
  }
}
