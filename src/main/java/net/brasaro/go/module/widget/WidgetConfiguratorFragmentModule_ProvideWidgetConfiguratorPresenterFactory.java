/*
 * Supplies WidgetConfiguratorPresenter instances for Dagger by calling
 * WidgetConfiguratorFragmentModule.provideWidgetConfiguratorPresenter. It stores the module and
 * seven providers. Each get() fetches one value from every provider, passes them in the module
 * method's parameter order and throws if the result is null. The LastOriginReader argument is
 * itself a provided dependency, so one get() here can also trigger construction of the reader
 * through its own binding.
 */
package net.brasaro.go.module.widget;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.presenter.widget.WidgetConfiguratorPresenter;
import net.brasaro.go.widget.WidgetDataManager;
import net.brasaro.go.widget.manager.WidgetDataHandler;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;

public final class WidgetConfiguratorFragmentModule_ProvideWidgetConfiguratorPresenterFactory implements Factory<WidgetConfiguratorPresenter> {
  /**
   * Module whose provideWidgetConfiguratorPresenter builds the presenter; it also carries the
   * widget id that ends up in the presenter.
   */
  private final WidgetConfiguratorFragmentModule module;

  /**
   * Source of the Context that the module method uses only to read the widget data timeout
   * resource; the Context is not passed on to the presenter.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<WidgetDataManager> widgetDataManagerProvider;

  /**
   * Its get() runs inside this factory's get(), so building a presenter also needs every
   * dependency of the reader to be resolvable at that moment.
   */
  private final Provider<LastOriginReader> lastOriginReaderProvider;

  private final Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider;

  private final Provider<WidgetDataHandler> widgetDataHandlerProvider;

  /**
   * Provides the SchedulerProvider that the module passes straight into
   * WidgetConfiguratorPresenterImpl.
   */
  private final Provider<SchedulerProvider> pSchedulerProvider;

  public WidgetConfiguratorFragmentModule_ProvideWidgetConfiguratorPresenterFactory(
      WidgetConfiguratorFragmentModule module,
      Provider<Context> contextProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<WidgetDataManager> widgetDataManagerProvider,
      Provider<LastOriginReader> lastOriginReaderProvider,
      Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider,
      Provider<WidgetDataHandler> widgetDataHandlerProvider,
      Provider<SchedulerProvider> pSchedulerProvider) {  
    // These asserts run only with Java assertions enabled. Without them a null provider is
    // accepted here and fails as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert localizationManagerProvider != null;
    this.localizationManagerProvider = localizationManagerProvider;
    assert widgetDataManagerProvider != null;
    this.widgetDataManagerProvider = widgetDataManagerProvider;
    assert lastOriginReaderProvider != null;
    this.lastOriginReaderProvider = lastOriginReaderProvider;
    assert recentSearchesDataHandlerProvider != null;
    this.recentSearchesDataHandlerProvider = recentSearchesDataHandlerProvider;
    assert widgetDataHandlerProvider != null;
    this.widgetDataHandlerProvider = widgetDataHandlerProvider;
    assert pSchedulerProvider != null;
    this.pSchedulerProvider = pSchedulerProvider;
  }

  @Override
  public WidgetConfiguratorPresenter get() {      
    // The providers are queried left to right, so a failure in, for example, the Context or
    // LocalizationManager provider means the reader and later dependencies are never fetched.
    // Because nothing is cached, each call builds a new presenter, and a null from the module
    // method throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWidgetConfiguratorPresenter(contextProvider.get(), localizationManagerProvider.get(), widgetDataManagerProvider.get(), lastOriginReaderProvider.get(), recentSearchesDataHandlerProvider.get(), widgetDataHandlerProvider.get(), pSchedulerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns the Factory interface, so wiring code
   * depends only on Factory<WidgetConfiguratorPresenter> and not on this class.
   */
  public static Factory<WidgetConfiguratorPresenter> create(
      WidgetConfiguratorFragmentModule module,
      Provider<Context> contextProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<WidgetDataManager> widgetDataManagerProvider,
      Provider<LastOriginReader> lastOriginReaderProvider,
      Provider<RecentSearchesDataHandler> recentSearchesDataHandlerProvider,
      Provider<WidgetDataHandler> widgetDataHandlerProvider,
      Provider<SchedulerProvider> pSchedulerProvider) {  
    return new WidgetConfiguratorFragmentModule_ProvideWidgetConfiguratorPresenterFactory(module, contextProvider, localizationManagerProvider, widgetDataManagerProvider, lastOriginReaderProvider, recentSearchesDataHandlerProvider, widgetDataHandlerProvider, pSchedulerProvider);
  }
}

;
