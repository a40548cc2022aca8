/*
 * Supplies InviteDialogPresenter instances through Dagger's Factory interface. It stores an
 * InviteDialogModule and six providers: a Context, a message client, a localization manager, a URL
 * shortener service, a scheduler provider and a collaboration configuration provider. On each
 * get() it pulls one value from every provider and forwards them to the module's providePresenter.
 * It then returns the result only if it is not null.
 */
package net.brasaro.go.collaboration.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.presenter.InviteDialogPresenter;
import net.brasaro.go.collaboration.urlshortener.UrlShortenerApiService;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.localization.manager.LocalizationManager;

public final class InviteDialogModule_ProvidePresenterFactory implements Factory<InviteDialogPresenter> {
  private final InviteDialogModule module;
  private final Provider<Context> contextProvider;
  private final Provider<CollabMessageClient> collabMessageClientProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<UrlShortenerApiService> urlShortenerApiServiceProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CollabConfigurationProvider> collabConfigurationProvider;

  public InviteDialogModule_ProvidePresenterFactory(InviteDialogModule module,
      Provider<Context> contextProvider,
      Provider<CollabMessageClient> collabMessageClientProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<UrlShortenerApiService> urlShortenerApiServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CollabConfigurationProvider> collabConfigurationProvider) {  
    // Every argument is asserted non-null before being stored. These checks run only when the JVM
    // has assertions enabled, and they catch a missing binding at construction.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert collabMessageClientProvider != null;
    this.collabMessageClientProvider = collabMessageClientProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert urlShortenerApiServiceProvider != null;
    this.urlShortenerApiServiceProvider = urlShortenerApiServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert collabConfigurationProvider != null;
    this.collabConfigurationProvider = collabConfigurationProvider;
  }

  @Override
  public InviteDialogPresenter get() {  
    // The six provider values are fetched on every call and passed in the exact parameter order of
    // providePresenter. If the module returns null, checkNotNull throws a NullPointerException
    // with the message below rather than returning it.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), collabMessageClientProvider.get(), localizationManagerProvider.get(), urlShortenerApiServiceProvider.get(), schedulerProvider.get(), collabConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new factory on each call. Its arguments map one to one onto the constructor.
   */
  public static Factory<InviteDialogPresenter> create(InviteDialogModule module, Provider<Context> contextProvider, Provider<CollabMessageClient> collabMessageClientProvider, Provider<LocalizationManager> localizationManagerProvider, Provider<UrlShortenerApiService> urlShortenerApiServiceProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CollabConfigurationProvider> collabConfigurationProvider) {  
    return new InviteDialogModule_ProvidePresenterFactory(module, contextProvider, collabMessageClientProvider, localizationManagerProvider, urlShortenerApiServiceProvider, schedulerProvider, collabConfigurationProvider);
  }
}
