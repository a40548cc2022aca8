/*
 * Builds the object graph that injects a SortDialog. The localization, navigation analytics and
 * passenger configuration providers each fetch their object from the FlightsPlatformComponent on
 * every call and reject a null result. The presenter provider is built from the SortDialogModule
 * factory, fed the passenger configuration provider, and wrapped in DoubleCheck, so one component
 * instance hands out a single presenter. inject passes all three objects to the SortDialog members
 * injector. A component can only be made through its Builder, after both the module and the
 * platform component have been set.
 */
package net.brasaro.flights.dayview.fragment.dialog;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.module.SortDialogModule;
import net.brasaro.flights.dayview.module.SortDialogModule_ProvidePresenterFactory;
import net.brasaro.flights.dayview.presenter.SortDialogPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

public final class DaggerSortDialog_SortDialogComponent implements SortDialog.SortDialogComponent {
  private MembersInjector<SortDialog> sortDialogMembersInjector;

  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<PassengerConfigurationProvider> providePassengerConfigurationProvider;

  private Provider<SortDialogPresenter> providePresenterProvider;

  private DaggerSortDialog_SortDialogComponent(Builder builder) {
    // This check runs only when assertions are enabled; build() always passes this.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          // The platform component is read from the builder once, when initialize runs, so later
          // builder changes do not reach this provider.
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public LocalizationManager get() {
            // No caching here: each get() asks the platform component again and throws
            // NullPointerException with this message if it returns null.
            return Preconditions.checkNotNull(
                flightsPlatformComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNavigationAnalyticsManagerProvider =
        new Factory<NavigationAnalyticsManager>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePassengerConfigurationProvider =
        new Factory<PassengerConfigurationProvider>() {
          private final FlightsPlatformComponent flightsPlatformComponent =
              builder.flightsPlatformComponent;

          @Override
          public PassengerConfigurationProvider get() {
            return Preconditions.checkNotNull(
                flightsPlatformComponent.providePassengerConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first presenter it creates and returns it on every later call, so
    // every SortDialog injected by this component shares that presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            SortDialogModule_ProvidePresenterFactory.create(
                builder.sortDialogModule, providePassengerConfigurationProvider));

    this.sortDialogMembersInjector =
        SortDialog_MembersInjector.create(
            provideLocalizationManagerProvider,
            getNavigationAnalyticsManagerProvider,
            providePresenterProvider);
  }

  @Override
  public void inject(SortDialog sortDialog) {
    // Sets the localization manager, navigation analytics manager and presenter on the given
    // dialog.
    sortDialogMembersInjector.injectMembers(sortDialog);
  }

  public static final class Builder {
    private SortDialogModule sortDialogModule;

    private FlightsPlatformComponent flightsPlatformComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever dependency was never set, checking the module
     * first.
     */
    public SortDialog.SortDialogComponent build() {
      if (sortDialogModule == null) {
        throw new IllegalStateException(SortDialogModule.class.getCanonicalName() + " must be set");
      }
      if (flightsPlatformComponent == null) {
        throw new IllegalStateException(
            FlightsPlatformComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSortDialog_SortDialogComponent(this);
    }

    public Builder sortDialogModule(SortDialogModule sortDialogModule) {
      // A null module is rejected at once with NullPointerException instead of failing later in
      // build().
      this.sortDialogModule = Preconditions.checkNotNull(sortDialogModule);
      return this;
    }

    public Builder flightsPlatformComponent(FlightsPlatformComponent flightsPlatformComponent) {
      this.flightsPlatformComponent = Preconditions.checkNotNull(flightsPlatformComponent);
      return this;
    }
  }
}
