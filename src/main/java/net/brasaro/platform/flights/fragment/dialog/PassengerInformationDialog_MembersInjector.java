/*
 * Fills the injectable fields of a PassengerInformationDialog from five javax.inject providers
 * that are stored when the injector is built. Under Dagger's MembersInjector contract, create or
 * the constructor keeps the providers, and each injectMembers call takes one value from each
 * provider and writes it into the instance. The two base-class fields go in first through
 * GoDialogFragmentBase_MembersInjector, then the dialog's own three. The static inject methods
 * each set one of the dialog's own fields, so other code can fill a single field without building
 * an injector.
 */
package net.brasaro.platform.flights.fragment.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.fragment.base.GoDialogFragmentBase_MembersInjector;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.presenter.PassengerInformationDialogPresenter;

public final class PassengerInformationDialog_MembersInjector
        implements MembersInjector<PassengerInformationDialog> {
  /**
   * The provider is kept rather than its value, so every injectMembers call runs a fresh get();
   * whether that yields a new or a shared object depends on how the provider is bound.
   */
  private final Provider<LocalizationManager> mLocalizationManagerProvider;

  private final Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider;

  private final Provider<PassengerInformationDialogPresenter> mPresenterProvider;

  private final Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider;

  private final Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider;

  public PassengerInformationDialog_MembersInjector(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<PassengerInformationDialogPresenter> mPresenterProvider,
      Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider) {
    // The assert checks run only when the JVM has assertions enabled; with them off a null
    // provider is stored anyway and throws a NullPointerException at its first get() in
    // injectMembers.
    assert mLocalizationManagerProvider != null;
    this.mLocalizationManagerProvider = mLocalizationManagerProvider;
    assert mNavigationAnalyticsManagerProvider != null;
    this.mNavigationAnalyticsManagerProvider = mNavigationAnalyticsManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mPassengerConfigurationProvider != null;
    this.mPassengerConfigurationProvider = mPassengerConfigurationProvider;
    assert mFacebookAnalyticsHelperProvider != null;
    this.mFacebookAnalyticsHelperProvider = mFacebookAnalyticsHelperProvider;
  }

  public static MembersInjector<PassengerInformationDialog> create(
      Provider<LocalizationManager> mLocalizationManagerProvider,
      Provider<NavigationAnalyticsManager> mNavigationAnalyticsManagerProvider,
      Provider<PassengerInformationDialogPresenter> mPresenterProvider,
      Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider,
      Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider) {
    return new PassengerInformationDialog_MembersInjector(
        mLocalizationManagerProvider,
        mNavigationAnalyticsManagerProvider,
        mPresenterProvider,
        mPassengerConfigurationProvider,
        mFacebookAnalyticsHelperProvider);
  }

  @Override
  public void injectMembers(PassengerInformationDialog instance) {
    // A null instance is rejected before any provider is touched, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set through the base injector's static helpers, so this class needs no
    // access to them, and they are filled before the dialog's own fields.
    GoDialogFragmentBase_MembersInjector.injectMLocalizationManager(instance, mLocalizationManagerProvider);
    GoDialogFragmentBase_MembersInjector.injectMNavigationAnalyticsManager(instance, mNavigationAnalyticsManagerProvider);
    // The dialog's own fields are assigned directly, which requires them to be non-private and
    // visible from this package.
    instance.mPresenter = mPresenterProvider.get();
    instance.mPassengerConfigurationProvider = mPassengerConfigurationProvider.get();
    instance.mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
  }

  public static void injectMPresenter(PassengerInformationDialog instance, Provider<PassengerInformationDialogPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPassengerConfigurationProvider(PassengerInformationDialog instance, Provider<PassengerConfigurationProvider> mPassengerConfigurationProvider) {
    instance.mPassengerConfigurationProvider = mPassengerConfigurationProvider.get();
  }

  public static void injectMFacebookAnalyticsHelper(PassengerInformationDialog instance, Provider<FacebookAnalyticsHelper> mFacebookAnalyticsHelperProvider) {
    instance.mFacebookAnalyticsHelper = mFacebookAnalyticsHelperProvider.get();
  }
}
