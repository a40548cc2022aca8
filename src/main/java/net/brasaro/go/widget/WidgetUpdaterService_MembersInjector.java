/*
 * Fills the four injected fields of WidgetUpdaterService from dagger Provider objects. One
 * instance is built through create, and each injectMembers call pulls a value from every provider,
 * so whether a field gets a shared or a fresh object depends on how its provider is bound. The
 * static inject methods each set a single field from a given provider.
 */
package net.brasaro.go.widget;

import android.appwidget.AppWidgetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.widget.manager.WidgetDataHandler;
import net.brasaro.localization.manager.LocalizationManager;

public final class WidgetUpdaterService_MembersInjector implements MembersInjector<WidgetUpdaterService> {
  private final Provider<WidgetDataManager> mWidgetDataManagerProvider;
  private final Provider<WidgetDataHandler> mWidgetDataHandlerProvider;
  private final Provider<AppWidgetManager> mAppWidgetManagerProvider;
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  /**
   * The asserts only check when assertions are enabled; otherwise a null provider is stored and
   * fails only when injectMembers calls get on it.
   */
  public WidgetUpdaterService_MembersInjector(Provider<WidgetDataManager> mWidgetDataManagerProvider, Provider<WidgetDataHandler> mWidgetDataHandlerProvider, Provider<AppWidgetManager> mAppWidgetManagerProvider, Provider<LocalizationManager> mLocalizationManagerProvider) {  
    assert mWidgetDataManagerProvider != null;
    this.mWidgetDataManagerProvider = mWidgetDataManagerProvider;
    assert mWidgetDataHandlerProvider != null;
    this.mWidgetDataHandlerProvider = mWidgetDataHandlerProvider;
    assert mAppWidgetManagerProvider != null;
    this.mAppWidgetManagerProvider = mAppWidgetManagerProvider;
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
  }

  public static MembersInjector<WidgetUpdaterService> create(Provider<WidgetDataManager> mWidgetDataManagerProvider, Provider<WidgetDataHandler> mWidgetDataHandlerProvider, Provider<AppWidgetManager> mAppWidgetManagerProvider, Provider<LocalizationManager> mLocalizationManagerProvider) {  
      return new WidgetUpdaterService_MembersInjector(mWidgetDataManagerProvider, mWidgetDataHandlerProvider, mAppWidgetManagerProvider, mLocalizationManagerProvider);
  }

  @Override
  public void injectMembers(WidgetUpdaterService instance) {  
    // The null check runs before any provider is asked, so no provider is called for a null
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call, in the order the fields are declared.
    instance.mWidgetDataManager = mWidgetDataManagerProvider.get();
    instance.mWidgetDataHandler = mWidgetDataHandlerProvider.get();
    instance.mAppWidgetManager = mAppWidgetManagerProvider.get();
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  /**
   * Sets only mWidgetDataManager from the given provider; the service's other three fields are
   * left as they are.
   */
  public static void injectMWidgetDataManager(WidgetUpdaterService instance, Provider<WidgetDataManager> mWidgetDataManagerProvider) {  
    instance.mWidgetDataManager = mWidgetDataManagerProvider.get();
  }

  public static void injectMWidgetDataHandler(WidgetUpdaterService instance, Provider<WidgetDataHandler> mWidgetDataHandlerProvider) {  
    instance.mWidgetDataHandler = mWidgetDataHandlerProvider.get();
  }

  public static void injectMAppWidgetManager(WidgetUpdaterService instance, Provider<AppWidgetManager> mAppWidgetManagerProvider) {  
    instance.mAppWidgetManager = mAppWidgetManagerProvider.get();
  }

  /**
   * Like the other single-field setters, this asks the given provider once and leaves the
   * remaining fields untouched.
   */
  public static void injectMLocalizationManager(WidgetUpdaterService instance, Provider<LocalizationManager> mLocalizationManagerProvider) {  
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }
}
