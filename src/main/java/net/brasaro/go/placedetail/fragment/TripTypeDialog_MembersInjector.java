/*
 * Gives a TripTypeDialog its LocalizationManager and NavigationAnalyticsManager. The constructor,
 * or the static create factory, stores one provider for each. injectMembers then passes each
 * provider, together with the dialog, to the matching static method of
 * GoDialogFragmentBase_MembersInjector. A single injector can therefore be reused for many dialog
 * instances.
 */
package net.brasaro.go.placedetail.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;

public final class TripTypeDialog_MembersInjector implements MembersInjector<TripTypeDialog> {
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  public TripTypeDialog_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored without complaint.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
  }

  public static MembersInjector<TripTypeDialog> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider) {
    return new TripTypeDialog_MembersInjector(
        mLocalizationManagerProvider, mNavigationAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(TripTypeDialog instance) {
    // Rejects a null target up front with a clear message, before either helper receives it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers get the Provider objects themselves rather than resolved values, so when and how
    // often get() is called is up to them.
    GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(
        instance, mLocalizationManagerProvider);
    GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(
        instance, mNavigationAnalyticsManagerProvider);
  }
}
