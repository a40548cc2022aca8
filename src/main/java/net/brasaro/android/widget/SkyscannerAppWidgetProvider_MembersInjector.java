/*
 * Fills the six injectable fields of a SkyscannerAppWidgetProvider from six javax.inject
 * Providers, following Dagger's MembersInjector contract for objects the component did not
 * construct itself. The providers are captured once, through create or the constructor, and each
 * injectMembers call asks every provider for a fresh value, so whether the widget shares instances
 * with other objects depends on how each Provider is bound. The static injectX helpers set one
 * field from a caller-supplied Provider without needing an injector instance.
 */
package net.brasaro.android.widget;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.widget.WidgetDataManager;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;

public final class SkyscannerAppWidgetProvider_MembersInjector implements MembersInjector<SkyscannerAppWidgetProvider> {
  /**
   * Each provider feeds the widget field with the matching name; all six are final and assigned
   * only in the constructor.
   */
  private final Provider<AlarmManager> mAlarmManagerProvider;
  private final Provider<WidgetDataManager> mWidgetDataManagerProvider;
  private final Provider<LocalizationManager> mLocalizationManagerProvider;
  private final Provider<AppWidgetManager> mAppWidgetManagerProvider;
  private final Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider;
  private final Provider<Storage<String>> mStorageProvider;

  public SkyscannerAppWidgetProvider_MembersInjector(Provider<AlarmManager> mAlarmManagerProvider, Provider<WidgetDataManager> mWidgetDataManagerProvider, Provider<LocalizationManager> mLocalizationManagerProvider, Provider<AppWidgetManager> mAppWidgetManagerProvider, Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider, Provider<Storage<String>> mStorageProvider) {
    // The asserts reject null providers only when the JVM runs with assertions enabled; otherwise
    // a null provider is stored and fails later with a NullPointerException inside injectMembers.
    assert mAlarmManagerProvider != null;
    this.mAlarmManagerProvider = mAlarmManagerProvider;
    assert mWidgetDataManagerProvider != null;
    this.mWidgetDataManagerProvider = mWidgetDataManagerProvider;
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mAppWidgetManagerProvider != null;
    this.mAppWidgetManagerProvider = mAppWidgetManagerProvider;
    assert mPassengerConfigurationProvider != null;
    this.mPassengerConfigurationProvider = mPassengerConfigurationProvider;
    assert mStorageProvider != null;
    this.mStorageProvider = mStorageProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; the arguments go to the
   * constructor unchanged, so the same non-null rule applies.
   */
  public static MembersInjector<SkyscannerAppWidgetProvider> create(Provider<AlarmManager> mAlarmManagerProvider, Provider<WidgetDataManager> mWidgetDataManagerProvider, Provider<LocalizationManager> mLocalizationManagerProvider, Provider<AppWidgetManager> mAppWidgetManagerProvider, Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider, Provider<Storage<String>> mStorageProvider) {  
      return new SkyscannerAppWidgetProvider_MembersInjector(mAlarmManagerProvider, mWidgetDataManagerProvider, mLocalizationManagerProvider, mAppWidgetManagerProvider, mPassengerConfigurationProvider, mStorageProvider);
  }

  @Override
  public void injectMembers(SkyscannerAppWidgetProvider instance) {
    // A null target is rejected with an explicit NullPointerException before any provider is
    // called, so no provider is asked for a value on a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order with one get() per field; if a provider throws, the
    // fields already assigned keep their new values and the later ones keep whatever they held
    // before.
    instance.mAlarmManager = mAlarmManagerProvider.get();
    instance.mWidgetDataManager = mWidgetDataManagerProvider.get();
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
    instance.mAppWidgetManager = mAppWidgetManagerProvider.get();
    instance.mPassengerConfigurationProvider = mPassengerConfigurationProvider.get();
    instance.mStorage = mStorageProvider.get();
  }

  /**
   * These static helpers ignore the injector's stored providers and set exactly one field, so a
   * single dependency can be assigned without building all six providers.
   */
  public static void injectMAlarmManager(SkyscannerAppWidgetProvider instance, Provider<AlarmManager> mAlarmManagerProvider) {
    instance.mAlarmManager = mAlarmManagerProvider.get();
  }

  public static void injectMWidgetDataManager(SkyscannerAppWidgetProvider instance, Provider<WidgetDataManager> mWidgetDataManagerProvider) {
    instance.mWidgetDataManager = mWidgetDataManagerProvider.get();
  }

  public static void injectMLocalizationManager(SkyscannerAppWidgetProvider instance, Provider<LocalizationManager> mLocalizationManagerProvider) {
    instance.mLocalizationManager = mLocalizationManagerProvider.get();
  }

  public static void injectMAppWidgetManager(SkyscannerAppWidgetProvider instance, Provider<AppWidgetManager> mAppWidgetManagerProvider) {
    instance.mAppWidgetManager = mAppWidgetManagerProvider.get();
  }

  public static void injectMPassengerConfigurationProvider(SkyscannerAppWidgetProvider instance, Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider) {
    instance.mPassengerConfigurationProvider = mPassengerConfigurationProvider.get();
  }

  public static void injectMStorage(SkyscannerAppWidgetProvider instance, Provider<Storage<String>> mStorageProvider) {
    instance.mStorage = mStorageProvider.get();
  }
}
