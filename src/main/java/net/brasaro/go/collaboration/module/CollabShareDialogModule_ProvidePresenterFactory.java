/*
 * Supplies CollabShareDialogPresenter instances through Dagger's Factory interface. It stores the
 * module and four providers. Each get() call pulls a Context, a message client, a scheduler
 * provider and a localization manager from those providers and passes them to the module's
 * providePresenter. The static create method only wraps the constructor.
 */
package net.brasaro.go.collaboration.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.presenter.CollabShareDialogPresenter;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.localization.manager.LocalizationManager;

public final class CollabShareDialogModule_ProvidePresenterFactory implements Factory<CollabShareDialogPresenter> {
  private final CollabShareDialogModule module;
  private final Provider<Context> contextProvider;
  private final Provider<CollabMessageClient> messageClientProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;

  public CollabShareDialogModule_ProvidePresenterFactory(CollabShareDialogModule module,
      Provider<Context> contextProvider,
      Provider<CollabMessageClient> messageClientProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LocalizationManager> localizationManagerProvider) {  
    // Each argument is checked by an assert before it is stored. With assertions enabled, a null
    // module or provider fails here at construction instead of later inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert messageClientProvider != null;
    this.messageClientProvider = messageClientProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override
  public CollabShareDialogPresenter get() {  
    // Every provider is asked again on each call, in the same order as the parameters of
    // providePresenter. If the module returns null, checkNotNull throws a NullPointerException
    // with the message below instead of passing null on.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), messageClientProvider.get(), schedulerProvider.get(), localizationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a new factory. The factory keeps no presenter of its own, so any reuse
   * depends on what the caller does with it.
   */
  public static Factory<CollabShareDialogPresenter> create(CollabShareDialogModule module, Provider<Context> contextProvider, Provider<CollabMessageClient> messageClientProvider, Provider<SchedulerProvider> schedulerProvider, Provider<LocalizationManager> localizationManagerProvider) {  
    return new CollabShareDialogModule_ProvidePresenterFactory(module, contextProvider, messageClientProvider, schedulerProvider, localizationManagerProvider);
  }
}
