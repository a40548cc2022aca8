/*
 * Supplies a SearchHeaderPresenter to Dagger. Each get() resolves a LocalizationManager and an
 * AutoSuggestResultHandler from the stored providers and passes both to
 * SearchHeaderModule.provideSearchHeaderPresenter. No presenter is kept between calls.
 */
package net.brasaro.flights.dayview.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.presenter.SearchHeaderPresenter;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.autosuggest.AutoSuggestResultHandler;

public final class SearchHeaderModule_ProvideSearchHeaderPresenterFactory implements Factory<SearchHeaderPresenter> {
  private final SearchHeaderModule module;

  private final Provider<LocalizationManager> localizationManagerProvider;

  /**
   * Queried once per get(); any sharing of the handler across presenters depends on how this
   * provider is scoped.
   */
  private final Provider<AutoSuggestResultHandler> autoSuggestResultHandlerProvider;

  public SearchHeaderModule_ProvideSearchHeaderPresenterFactory(
      SearchHeaderModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<AutoSuggestResultHandler> autoSuggestResultHandlerProvider) {  
    // These assertion checks are skipped unless the JVM enables assertions, in which case nulls
    // are stored as given.
    assert module != null;
    this.module = module;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert autoSuggestResultHandlerProvider != null;
    this.autoSuggestResultHandlerProvider = autoSuggestResultHandlerProvider;
  }

  @Override
  public SearchHeaderPresenter get() {  
    // Localization is resolved before the result handler. A null presenter from the module raises
    // a NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(
        module.provideSearchHeaderPresenter(
        localizationManagerProvider.get(), autoSuggestResultHandlerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory built from the same three arguments the constructor takes.
   */
  public static Factory<SearchHeaderPresenter> create(
      SearchHeaderModule module,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<AutoSuggestResultHandler> autoSuggestResultHandlerProvider) {  
    return new SearchHeaderModule_ProvideSearchHeaderPresenterFactory(module, localizationManagerProvider, autoSuggestResultHandlerProvider);
  }
}
