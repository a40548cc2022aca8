/*
 * Wraps GroupDetailFragmentModule.providePresenter as a Factory. It holds the module, which
 * already carries the group id, plus providers for the message client, scheduler provider and
 * localization manager. On each get() it fetches one value from each provider and hands them to
 * the module. The result is then checked for null before being returned.
 */
package net.brasaro.go.collaboration.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.presenter.GroupDetailFragmentPresenter;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.localization.manager.LocalizationManager;

public final class GroupDetailFragmentModule_ProvidePresenterFactory implements Factory<GroupDetailFragmentPresenter> {
  private final GroupDetailFragmentModule module;
  private final Provider<CollabMessageClient> messageClientProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;

  public GroupDetailFragmentModule_ProvidePresenterFactory(GroupDetailFragmentModule module,
      Provider<CollabMessageClient> messageClientProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LocalizationManager> localizationManagerProvider) {  
    // The asserts only take effect when assertions are enabled. In that case a null module or
    // provider stops construction at once.
    assert module != null;
    this.module = module;
    assert messageClientProvider != null;
    this.messageClientProvider = messageClientProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override
  public GroupDetailFragmentPresenter get() {  
    // The provider values are fetched fresh on every call and passed in the module method's
    // parameter order. A null result becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(messageClientProvider.get(), schedulerProvider.get(), localizationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but typed as the Factory interface.
   */
  public static Factory<GroupDetailFragmentPresenter> create(GroupDetailFragmentModule module, Provider<CollabMessageClient> messageClientProvider, Provider<SchedulerProvider> schedulerProvider, Provider<LocalizationManager> localizationManagerProvider) {  
    return new GroupDetailFragmentModule_ProvidePresenterFactory(module, messageClientProvider, schedulerProvider, localizationManagerProvider);
  }
}
