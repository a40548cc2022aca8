/*
 * Wraps MessagesFragmentModule.providePresenter as a Factory. It holds the module, which carries
 * the group id and from id, plus providers for the localization manager, message client and
 * scheduler provider. Each get() pulls one value from each provider and passes them to the module,
 * and a null presenter is rejected.
 */
package net.brasaro.go.collaboration.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.presenter.MessagesFragmentPresenter;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.localization.manager.LocalizationManager;

public final class MessagesFragmentModule_ProvidePresenterFactory implements Factory<MessagesFragmentPresenter> {
  private final MessagesFragmentModule module;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<CollabMessageClient> messageClientProvider;
  private final Provider<SchedulerProvider> schedulerProvider;

  public MessagesFragmentModule_ProvidePresenterFactory(MessagesFragmentModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<CollabMessageClient> messageClientProvider,
      Provider<SchedulerProvider> schedulerProvider) {  
    // With assertions enabled, a null module or provider fails here instead of later in get().
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert messageClientProvider != null;
    this.messageClientProvider = messageClientProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MessagesFragmentPresenter get() {  
    // The provider values are fetched in providePresenter's parameter order on every call. A null
    // result throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(localizationManagerProvider.get(), messageClientProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call makes a new factory with the same arguments the constructor takes.
   */
  public static Factory<MessagesFragmentPresenter> create(MessagesFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<CollabMessageClient> messageClientProvider, Provider<SchedulerProvider> schedulerProvider) {  
    return new MessagesFragmentModule_ProvidePresenterFactory(module, localizationManagerProvider, messageClientProvider, schedulerProvider);
  }
}
