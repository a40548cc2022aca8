/*
 * Builds the dependency graph for the phone day-view header fragment and fills that fragment's
 * fields. Builder collects a parent DayViewComponent and a DayViewSearchHeaderPhoneModule, and
 * build() checks both before the constructor runs initialize. initialize wires one Provider per
 * dependency. Most of them forward to a matching DayViewComponent method and reject a null result.
 * The sort-filter mediator, string storage and header presenter come from the module's factories,
 * and the last two are cached once per component by DoubleCheck. inject then hands a fragment to a
 * members injector that draws from six of those providers.
 */
package net.brasaro.flights.dayview.fragment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.model.sortfilter.SortFilterMediator;
import net.brasaro.flights.dayview.module.DayViewSearchHeaderPhoneModule;
import net.brasaro.flights.dayview.module.DayViewSearchHeaderPhoneModule_ProvideSearchHeaderPresenterFactory;
import net.brasaro.flights.dayview.module.DayViewSearchHeaderPhoneModule_ProvideSortFilterMediatorFactory;
import net.brasaro.flights.dayview.module.DayViewSearchHeaderPhoneModule_ProvideStringStorageFactory;
import net.brasaro.flights.dayview.presenter.DayViewPhoneHeaderPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.configuration.DayViewConfiguration;
import net.brasaro.platform.flights.configuration.PassengerConfigurationProvider;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromSdkToStored;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromStoredToSdk;
import net.brasaro.platform.flights.datahandler.dayviewinit.FlightsDayViewInitDataHandler;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;
import net.brasaro.platform.flights.navigation.FlightsNavigationHelper;

/**
 * One instance holds one wired graph. Callers reach it only through builder() and, after build(),
 * through inject.
 */
public final class DaggerDayViewPhoneHeaderFragment_DayViewPhoneHeaderFragmentComponent
        implements DayViewPhoneHeaderFragment.DayViewPhoneHeaderFragmentComponent {
    /**
     * Every provider field below is assigned exactly once, in initialize, and only read
     * afterwards.
     */
    private Provider<LocalizationManager> provideLocalizationManagerProvider;

    private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

    private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

    /**
     * Unlike the storage and presenter providers, this one is not wrapped in DoubleCheck. Each
     * get() goes back to the module factory instead of reusing an earlier result.
     */
    private Provider<SortFilterMediator> provideSortFilterMediatorProvider;

    private Provider<PassengerConfigurationProvider> providePassengerConfigurationProvider;

    private Provider<Context> getContextProvider;

    private Provider<SharedPreferencesProvider> getSharedPreferencesProvider;

    private Provider<DayViewConfiguration> getDayViewConfigurationProvider;

    /**
     * Wrapped in DoubleCheck in initialize. The first get() creates the storage, and every later
     * get() on this component returns that same object.
     */
    private Provider<Storage<String>> provideStringStorageProvider;

    private Provider<FlightsDayViewInitDataHandler> getFlightsDayviewInitDataHandlerProvider;

    private Provider<SearchConfigConverterFromSdkToStored> getSearchConfigConverterFromSdkToStoredProvider;

    private Provider<SearchConfigConverterFromStoredToSdk> getSearchConfigConverterFromStoredToSdkProvider;

    private Provider<NewNavigationExperimentationHandler> getNewNavigationExperimentationHandlerProvider;

    /**
     * Also DoubleCheck-wrapped, so one presenter object exists per component instance, created on
     * the first get() rather than at build time.
     */
    private Provider<DayViewPhoneHeaderPresenter> provideSearchHeaderPresenterProvider;

    private Provider<FlightsNavigationHelper> getFlightsNavigationHelperProvider;

    /**
     * Assigned last in initialize because it takes providers that must already exist.
     */
    private MembersInjector<DayViewPhoneHeaderFragment> dayViewPhoneHeaderFragmentMembersInjector;

    /**
     * Reached only from Builder.build(), which has already checked that both builder fields are
     * non-null. The assert only fires when JVM assertions are enabled.
     */
    private DaggerDayViewPhoneHeaderFragment_DayViewPhoneHeaderFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call returns a fresh Builder with neither the module nor the parent component set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: a provider field passed to a factory must already be assigned, or
     * the factory would capture null. For example, the string-storage provider needs the context,
     * preferences and configuration providers above it, the presenter needs the storage provider,
     * and the members injector needs the presenter and navigation-helper providers.
     */
    private void initialize(final Builder builder) {

        // Each anonymous Factory copies the parent component into its own final field when it is
        // constructed, then calls the parent on every get() with no caching. If the parent returns
        // null, checkNotNull throws with the message given.
        this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
            private final DayViewComponent dayViewComponent = builder.dayViewComponent;

            @Override
            public LocalizationManager get() {
                return Preconditions.checkNotNull(
                        dayViewComponent.provideLocalizationManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>() {
            private final DayViewComponent dayViewComponent = builder.dayViewComponent;

            @Override
            public InstrumentationEventBus get() {
                return Preconditions.checkNotNull(
                        dayViewComponent.getInstrumentationEventBus(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getNavigationAnalyticsManagerProvider =
                new Factory<NavigationAnalyticsManager>() {
                    private final DayViewComponent dayViewComponent = builder.dayViewComponent;

                    @Override
                    public NavigationAnalyticsManager get() {
                        return Preconditions.checkNotNull(
                                dayViewComponent.getNavigationAnalyticsManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Built only from the module, with no other providers as inputs.
        this.provideSortFilterMediatorProvider =
                DayViewSearchHeaderPhoneModule_ProvideSortFilterMediatorFactory.create(
                        builder.dayViewSearchHeaderPhoneModule);

        this.providePassengerConfigurationProvider =
                new Factory<PassengerConfigurationProvider>() {
                    private final DayViewComponent dayViewComponent = builder.dayViewComponent;

                    @Override
                    public PassengerConfigurationProvider get() {
                        return Preconditions.checkNotNull(
                                dayViewComponent.providePassengerConfigurationProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The context, shared-preferences and configuration providers below are consumed only by
        // the string-storage factory.
        this.getContextProvider = new Factory<Context>() {
            private final DayViewComponent dayViewComponent = builder.dayViewComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(
                        dayViewComponent.getContext(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getSharedPreferencesProvider = new Factory<SharedPreferencesProvider>() {
            private final DayViewComponent dayViewComponent = builder.dayViewComponent;

            @Override
            public SharedPreferencesProvider get() {
                return Preconditions.checkNotNull(
                        dayViewComponent.getSharedPreferencesProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getDayViewConfigurationProvider = new Factory<DayViewConfiguration>() {
            private final DayViewComponent dayViewComponent = builder.dayViewComponent;

            @Override
            public DayViewConfiguration get() {
                return Preconditions.checkNotNull(
                        dayViewComponent.getDayViewConfiguration(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Combines the module with three parent-backed providers. DoubleCheck makes the storage
        // lazy and single per component, so every consumer on this graph sees one storage object.
        this.provideStringStorageProvider =
                DoubleCheck.provider(
                        DayViewSearchHeaderPhoneModule_ProvideStringStorageFactory.create(
                                builder.dayViewSearchHeaderPhoneModule,
                                getContextProvider,
                                getSharedPreferencesProvider,
                                getDayViewConfigurationProvider));

        // These four parent-backed providers feed only the presenter factory, except the
        // experimentation handler, which the members injector also receives.
        this.getFlightsDayviewInitDataHandlerProvider =
                new Factory<FlightsDayViewInitDataHandler>() {
                    private final DayViewComponent dayViewComponent = builder.dayViewComponent;

                    @Override
                    public FlightsDayViewInitDataHandler get() {
                        return Preconditions.checkNotNull(
                                dayViewComponent.getFlightsDayviewInitDataHandler(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.getSearchConfigConverterFromSdkToStoredProvider =
                new Factory<SearchConfigConverterFromSdkToStored>() {
                    private final DayViewComponent dayViewComponent = builder.dayViewComponent;

                    @Override
                    public SearchConfigConverterFromSdkToStored get() {
                        return Preconditions.checkNotNull(
                                dayViewComponent.getSearchConfigConverterFromSdkToStored(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.getSearchConfigConverterFromStoredToSdkProvider =
                new Factory<SearchConfigConverterFromStoredToSdk>() {
                    private final DayViewComponent dayViewComponent = builder.dayViewComponent;

                    @Override
                    public SearchConfigConverterFromStoredToSdk get() {
                        return Preconditions.checkNotNull(
                                dayViewComponent.getSearchConfigConverterFromStoredToSdk(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.getNewNavigationExperimentationHandlerProvider =
                new Factory<NewNavigationExperimentationHandler>() {
                    private final DayViewComponent dayViewComponent = builder.dayViewComponent;

                    @Override
                    public NewNavigationExperimentationHandler get() {
                        return Preconditions.checkNotNull(
                                dayViewComponent.getNewNavigationExperimentationHandler(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Takes eight providers: six forward to the parent, and two (the mediator and the storage)
        // are module-backed. Because of DoubleCheck, whatever the factory produces on the first
        // get() is reused for the life of this component.
        this.provideSearchHeaderPresenterProvider =
                DoubleCheck.provider(
                        DayViewSearchHeaderPhoneModule_ProvideSearchHeaderPresenterFactory.create(
                                builder.dayViewSearchHeaderPhoneModule,
                                provideLocalizationManagerProvider,
                                provideSortFilterMediatorProvider,
                                providePassengerConfigurationProvider,
                                provideStringStorageProvider,
                                getFlightsDayviewInitDataHandlerProvider,
                                getSearchConfigConverterFromSdkToStoredProvider,
                                getSearchConfigConverterFromStoredToSdkProvider,
                                getNewNavigationExperimentationHandlerProvider));

        // Passed only to the members injector, not to any module factory.
        this.getFlightsNavigationHelperProvider = new Factory<FlightsNavigationHelper>() {
            private final DayViewComponent dayViewComponent = builder.dayViewComponent;

            @Override
            public FlightsNavigationHelper get() {
                return Preconditions.checkNotNull(
                        dayViewComponent.getFlightsNavigationHelper(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The localization-manager and experimentation-handler providers are the same objects
        // handed to the presenter factory. The fragment and the presenter therefore resolve those
        // dependencies through identical parent calls.
        this.dayViewPhoneHeaderFragmentMembersInjector =
                DayViewPhoneHeaderFragment_MembersInjector.create(
                        provideLocalizationManagerProvider,
                        getInstrumentationEventBusProvider,
                        getNavigationAnalyticsManagerProvider,
                        provideSearchHeaderPresenterProvider,
                        getFlightsNavigationHelperProvider,
                        getNewNavigationExperimentationHandlerProvider);
    }

    /**
     * Can be called for any number of fragments. They share this component's providers, including
     * the cached presenter and storage.
     */
    @Override
    public void inject(DayViewPhoneHeaderFragment dayViewPhoneHeaderFragment) {
        dayViewPhoneHeaderFragmentMembersInjector.injectMembers(dayViewPhoneHeaderFragment);
    }

    /**
     * Each setter rejects null at once, and build() rejects a value that was never set. Setters
     * may be called in any order, and calling one again replaces the earlier value.
     */
    public static final class Builder {
        private DayViewSearchHeaderPhoneModule dayViewSearchHeaderPhoneModule;

        private DayViewComponent dayViewComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the first missing type. The module is checked first,
         * so if neither value is set the message names DayViewSearchHeaderPhoneModule. The
         * builder's values are read during construction, so setter calls made after build() do not
         * affect the returned component.
         */
        public DayViewPhoneHeaderFragment.DayViewPhoneHeaderFragmentComponent build() {
            if (dayViewSearchHeaderPhoneModule == null) {
                throw new IllegalStateException(
                        DayViewSearchHeaderPhoneModule.class.getCanonicalName()
                                + " must be set");
            }
            if (dayViewComponent == null) {
                throw new IllegalStateException(
                        DayViewComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDayViewPhoneHeaderFragment_DayViewPhoneHeaderFragmentComponent(this);
        }

        /**
         * Supplies the module whose factories create the mediator, storage and presenter.
         */
        public Builder dayViewSearchHeaderPhoneModule(
                DayViewSearchHeaderPhoneModule dayViewSearchHeaderPhoneModule) {
            this.dayViewSearchHeaderPhoneModule =
                    Preconditions.checkNotNull(dayViewSearchHeaderPhoneModule);
            return this;
        }

        /**
         * Supplies the parent that backs every anonymous Factory in initialize.
         */
        public Builder dayViewComponent(DayViewComponent dayViewComponent) {
            this.dayViewComponent = Preconditions.checkNotNull(dayViewComponent);
            return this;
        }
    }
}
