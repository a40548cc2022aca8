/*
 * Wraps GroupsFragmentModule.providePresenter as a Factory. It holds the module plus localization
 * manager and message client providers. Each get() fetches both values, passes them to the module
 * in the order it declares, and rejects a null result.
 */
package net.brasaro.go.collaboration.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.presenter.GroupsFragmentPresenter;
import net.brasaro.localization.manager.LocalizationManager;

public final class GroupsFragmentModule_ProvidePresenterFactory implements Factory<GroupsFragmentPresenter> {
  private final GroupsFragmentModule module;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<CollabMessageClient> messageClientProvider;

  public GroupsFragmentModule_ProvidePresenterFactory(GroupsFragmentModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<CollabMessageClient> messageClientProvider) {  
    // With assertions enabled, these checks stop a null module or provider at construction time.
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert messageClientProvider != null;
    this.messageClientProvider = messageClientProvider;
  }

  @Override
  public GroupsFragmentPresenter get() {  
    // The providers are asked on every call, so the factory caches nothing. A null presenter from
    // the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(localizationManagerProvider.get(), messageClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupsFragmentPresenter> create(GroupsFragmentModule module, Provider<LocalizationManager> localizationManagerProvider, Provider<CollabMessageClient> messageClientProvider) {  
    return new GroupsFragmentModule_ProvidePresenterFactory(module, localizationManagerProvider, messageClientProvider);
  }
}
