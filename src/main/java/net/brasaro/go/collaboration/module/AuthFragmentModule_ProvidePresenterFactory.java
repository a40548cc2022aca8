/*
 * A factory the injection graph uses to build the sign-up presenter. It holds a provider for each
 * of the three dependencies, resolves every one on each get(), and passes them to the module's
 * providePresenter. Dependencies are therefore created only when a presenter is first requested.
 * The factory itself caches nothing, so scoping is left to its wrapper.
 */
package net.brasaro.go.collaboration.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.presenter.AuthFragmentPresenter;
import net.brasaro.go.collaboration.util.CollabDataConverter;
import net.brasaro.localization.manager.LocalizationManager;

public final class AuthFragmentModule_ProvidePresenterFactory implements Factory<AuthFragmentPresenter> {
  private final AuthFragmentModule module;

  /**
   * Providers are stored instead of instances, so each dependency's own scope decides whether
   * get() returns a shared or a fresh object.
   */
  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<CollabMessageClient> messageClientProvider;

  private final Provider<CollabDataConverter> collabDataConverterProvider;

  public AuthFragmentModule_ProvidePresenterFactory(
      AuthFragmentModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<CollabMessageClient> messageClientProvider,
      Provider<CollabDataConverter> collabDataConverterProvider) {
    // Each null check runs only with assertions enabled. Otherwise a null provider is stored and
    // fails later, with a NullPointerException, inside get().
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert messageClientProvider != null;
    this.messageClientProvider = messageClientProvider;
    assert collabDataConverterProvider != null;
    this.collabDataConverterProvider = collabDataConverterProvider;
  }

  @Override
  public AuthFragmentPresenter get() {
    // The providers are resolved in parameter order: localization manager, then message client,
    // then converter. Any creation side effects therefore happen in that order. A null presenter
    // from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(
            localizationManagerProvider.get(),
            messageClientProvider.get(),
            collabDataConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point does the same as the constructor and returns the instance typed as a
   * plain Factory.
   */
  public static Factory<AuthFragmentPresenter> create(
      AuthFragmentModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<CollabMessageClient> messageClientProvider,
      Provider<CollabDataConverter> collabDataConverterProvider) {
    return new AuthFragmentModule_ProvidePresenterFactory(
        module, localizationManagerProvider, messageClientProvider, collabDataConverterProvider);
  }
}
