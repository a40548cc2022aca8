/*
 * Dagger component that fills the dependency fields of a passenger-information dialog. The nested
 * Builder takes a passenger dialog module and a parent flights platform component; build()
 * defaults the module and requires the parent. The private constructor runs initialize(), which
 * makes one provider per dependency and then a members injector from them. inject() hands a dialog
 * to that injector. Four providers forward to the parent component each time they are asked, while
 * the presenter provider keeps a single instance for the life of this component.
 */
package net.brasaro.platform.flights.fragment.dialog;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;
import net.brasaro.platform.flights.module.PassengerDialogModule;
import net.brasaro.platform.flights.module.PassengerDialogModule_ProvidePresenterFactory;
import net.brasaro.platform.flights.presenter.PassengerInformationDialogPresenter;

public final class DaggerPassengerInformationDialog_PassengerInformationDialogComponent implements PassengerInformationDialog.PassengerInformationDialogComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<PassengerInformationDialogPresenter> providePresenterProvider;

  private Provider<PassengerConfigurationProvider> providePassengerConfigurationProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  /**
   * Built last in initialize() because it needs every provider above.
   */
  private MembersInjector<PassengerInformationDialog> passengerInformationDialogMembersInjector;

  /**
   * The assert only runs when the JVM has assertions enabled, so build() is what actually guards
   * the inputs.
   */
  private DaggerPassengerInformationDialog_PassengerInformationDialogComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each anonymous Factory copies builder.flightsPlatformComponent into its own field when it is
   * created, so a later change to the builder does not reach this component.
   */
  private void initialize(final Builder builder) {

    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public LocalizationManager get() {
        // get() calls the parent component on every request and does not cache the result; if the
        // parent returns null, checkNotNull throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
            flightsPlatformComponent.provideLocalizationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(
            flightsPlatformComponent.getNavigationAnalyticsManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck wraps the module's factory so that the first get() creates the presenter and
    // every later get() returns that same object; two dialogs injected through one component
    // therefore share a presenter.
    this.providePresenterProvider = DoubleCheck.provider(PassengerDialogModule_ProvidePresenterFactory.create(builder.passengerDialogModule));

    this.providePassengerConfigurationProvider = new Factory<PassengerConfigurationProvider>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public PassengerConfigurationProvider get() {
        return Preconditions.checkNotNull(
            flightsPlatformComponent.providePassengerConfigurationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>() {
      private final FlightsPlatformComponent flightsPlatformComponent = builder.flightsPlatformComponent;

      @Override
      public FacebookAnalyticsHelper get() {
        return Preconditions.checkNotNull(
            flightsPlatformComponent.getFacebookAnalytics(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The providers are passed in the order the injector's create() expects them, and that order
    // must match its parameters.
    this.passengerInformationDialogMembersInjector =
        PassengerInformationDialog_MembersInjector.create(
            provideLocalizationManagerProvider,
            getNavigationAnalyticsManagerProvider,
            providePresenterProvider,
            providePassengerConfigurationProvider,
            getFacebookAnalyticsProvider);
  }

  /**
   * Each call sets the dialog's fields from the providers; calling it again on the same dialog
   * overwrites them.
   */
  @Override
  public void inject(PassengerInformationDialog dialog) {
    passengerInformationDialogMembersInjector.injectMembers(dialog);
  }

  public static final class Builder {
    private PassengerDialogModule passengerDialogModule;

    private FlightsPlatformComponent flightsPlatformComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a new default one, but a missing parent component fails here
     * with IllegalStateException.
     */
    public PassengerInformationDialog.PassengerInformationDialogComponent build() {
      if (passengerDialogModule == null) {
        this.passengerDialogModule = new PassengerDialogModule();
      }
      if (flightsPlatformComponent == null) {
        throw new IllegalStateException(FlightsPlatformComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPassengerInformationDialog_PassengerInformationDialogComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once rather than falling back to the default
     * module in build().
     */
    public Builder passengerDialogModule(PassengerDialogModule passengerDialogModule) {
      this.passengerDialogModule = Preconditions.checkNotNull(passengerDialogModule);
      return this;
    }

    /**
     * Rejects null immediately, so the only way to reach build()'s error is never calling this
     * setter.
     */
    public Builder flightsPlatformComponent(FlightsPlatformComponent flightsPlatformComponent) {
      this.flightsPlatformComponent = Preconditions.checkNotNull(flightsPlatformComponent);
      return this;
    }
  }
}
