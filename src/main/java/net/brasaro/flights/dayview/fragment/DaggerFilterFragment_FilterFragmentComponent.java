/*
 * Builds the dependency graph for the filter fragment and fills its fields. Builder takes a
 * FilterModule and a parent DayViewComponent, and build() checks both before initialize wires the
 * providers. Three providers forward to parent methods and reject null results. The filter
 * presenter comes from FilterModule's factory, cached once per component by DoubleCheck. inject
 * passes a fragment to a members injector fed by the localization, navigation-analytics and
 * presenter providers.
 */
package net.brasaro.flights.dayview.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.flights.dayview.module.FilterModule;
import net.brasaro.flights.dayview.module.FilterModule_ProvideFilterPresenterFactory;
import net.brasaro.flights.dayview.presenter.FilterPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.ItineraryUtil;

public final class DaggerFilterFragment_FilterFragmentComponent
        implements FilterFragment.FilterFragmentComponent {
    /**
     * Each provider field is assigned once in initialize and only read after that.
     */
    private Provider<LocalizationManager> provideLocalizationManagerProvider;

    private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

    private Provider<ItineraryUtil> getItineraryUtilProvider;

    /**
     * DoubleCheck-wrapped, so the presenter is created on the first get() and reused by every
     * later call on this component.
     */
    private Provider<FilterPresenter> provideFilterPresenterProvider;

    private MembersInjector<FilterFragment> filterFragmentMembersInjector;

    /**
     * Only build() calls this, after checking that both builder fields are non-null.
     */
    private DaggerFilterFragment_FilterFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The localization and itinerary providers must be assigned before the presenter factory
     * receives them. The navigation-analytics provider goes only to the members injector.
     */
    private void initialize(final Builder builder) {

        // Copies the parent into a final field at construction and calls it on each get(), with no
        // caching. A null result makes checkNotNull throw.
        this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
            private final DayViewComponent dayViewComponent = builder.dayViewComponent;

            @Override
            public LocalizationManager get() {
                return Preconditions.checkNotNull(
                        dayViewComponent.provideLocalizationManager(),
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

        this.getItineraryUtilProvider = new Factory<ItineraryUtil>() {
            private final DayViewComponent dayViewComponent = builder.dayViewComponent;

            @Override
            public ItineraryUtil get() {
                return Preconditions.checkNotNull(
                        dayViewComponent.getItineraryUtil(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Built from the module plus the localization-manager and itinerary-util providers.
        this.provideFilterPresenterProvider =
                DoubleCheck.provider(
                        FilterModule_ProvideFilterPresenterFactory.create(
                                builder.filterModule,
                                provideLocalizationManagerProvider,
                                getItineraryUtilProvider));

        // Shares the localization provider with the presenter factory, so both resolve it through
        // the same parent call.
        this.filterFragmentMembersInjector =
                FilterFragment_MembersInjector.create(
                        provideLocalizationManagerProvider,
                        getNavigationAnalyticsManagerProvider,
                        provideFilterPresenterProvider);
    }

    @Override
    public void inject(FilterFragment filterFragment) {
        filterFragmentMembersInjector.injectMembers(filterFragment);
    }

    public static final class Builder {
        private FilterModule filterModule;

        private DayViewComponent dayViewComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the first missing type, checking FilterModule before
         * the parent. Setter calls made after build() do not change the returned component.
         */
        public FilterFragment.FilterFragmentComponent build() {
            if (filterModule == null) {
                throw new IllegalStateException(
                        FilterModule.class.getCanonicalName() + " must be set");
            }
            if (dayViewComponent == null) {
                throw new IllegalStateException(
                        DayViewComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFilterFragment_FilterFragmentComponent(this);
        }

        /**
         * Rejects null immediately. Calling it again replaces the earlier module.
         */
        public Builder filterModule(FilterModule filterModule) {
            this.filterModule = Preconditions.checkNotNull(filterModule);
            return this;
        }

        public Builder dayViewComponent(DayViewComponent dayViewComponent) {
            this.dayViewComponent = Preconditions.checkNotNull(dayViewComponent);
            return this;
        }
    }
}
