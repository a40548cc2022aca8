/*
 * Builds the dependency graph for a providers fragment from a ProvidersModule and a parent
 * BookingDetailsComponent, both required by build(). initialize() makes pass-through providers for
 * four parent accessors and a memoizing provider for the module's presenter, then passes all five
 * to the fragment's members injector. inject(ProvidersFragment) runs that injector, while
 * inject(BoardingPassStackView) injects nothing. Providers are wired once at construction, so the
 * presenter is shared by everything injected through one component.
 */
package net.brasaro.flights.bookingdetails.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.module.ProvidersModule;
import net.brasaro.flights.bookingdetails.module.ProvidersModule_ProvideProvidersPresenterFactory;
import net.brasaro.flights.bookingdetails.presenter.ProvidersPresenter;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.flights.bookingdetails.view.v2.providers.BoardingPassStackView;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * A single instance of this component owns one cached ProvidersPresenter; building a second
 * component produces another.
 */
public final class DaggerProvidersFragment_ProvidersFragmentComponent
        implements ProvidersFragment.ProvidersFragmentComponent {
    /**
     * Each parent-backed field asks BookingDetailsComponent on every get() instead of storing an
     * instance.
     */
    private Provider<LocalizationManager> provideLocalizationManagerProvider;

    private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

    private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

    private Provider<ProvidersPresenter> provideProvidersPresenterProvider;

    private Provider<PricingOptionUtil> getPricingOptionUtilProvider;

    private MembersInjector<ProvidersFragment> providersFragmentMembersInjector;

    /**
     * Only build() calls this, after both null checks. The assert is active only with -ea.
     */
    private DaggerProvidersFragment_ProvidersFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.provideLocalizationManagerProvider =
                new Factory<LocalizationManager>() {
                    // The reference is captured when the factory is created, so the component set
                    // at build time is the one used.
                    private final BookingDetailsComponent bookingDetailsComponent =
                            builder.bookingDetailsComponent;

                    @Override
                    public LocalizationManager get() {
                        // Nothing is cached here. If the parent returns null, a
                        // NullPointerException with this message is thrown when the dependency is
                        // requested.
                        return Preconditions.checkNotNull(
                                bookingDetailsComponent.provideLocalizationManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.getInstrumentationEventBusProvider =
                new Factory<InstrumentationEventBus>() {
                    private final BookingDetailsComponent bookingDetailsComponent =
                            builder.bookingDetailsComponent;

                    @Override
                    public InstrumentationEventBus get() {
                        return Preconditions.checkNotNull(
                                bookingDetailsComponent.getInstrumentationEventBus(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.getNavigationAnalyticsManagerProvider =
                new Factory<NavigationAnalyticsManager>() {
                    private final BookingDetailsComponent bookingDetailsComponent =
                            builder.bookingDetailsComponent;

                    @Override
                    public NavigationAnalyticsManager get() {
                        return Preconditions.checkNotNull(
                                bookingDetailsComponent.getNavigationAnalyticsManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // DoubleCheck calls the module factory on the first get() only, and later requests receive
        // the same presenter.
        this.provideProvidersPresenterProvider =
                DoubleCheck.provider(
                        ProvidersModule_ProvideProvidersPresenterFactory.create(builder.providersModule));

        // Unlike the presenter, this is fetched from the parent on every request.
        this.getPricingOptionUtilProvider =
                new Factory<PricingOptionUtil>() {
                    private final BookingDetailsComponent bookingDetailsComponent =
                            builder.bookingDetailsComponent;

                    @Override
                    public PricingOptionUtil get() {
                        return Preconditions.checkNotNull(
                                bookingDetailsComponent.getPricingOptionUtil(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // This is created after all five providers so that none of its arguments is null. Their
        // order is positional and must match the injector's parameters.
        this.providersFragmentMembersInjector =
                ProvidersFragment_MembersInjector.create(
                        provideLocalizationManagerProvider,
                        getInstrumentationEventBusProvider,
                        getNavigationAnalyticsManagerProvider,
                        provideProvidersPresenterProvider,
                        getPricingOptionUtilProvider);
    }

    @Override
    public void inject(ProvidersFragment providersFragment) {
        // Repeated injections reuse the cached presenter but ask the parent again for each of the
        // other four dependencies.
        providersFragmentMembersInjector.injectMembers(providersFragment);
    }

    @Override
    public void inject(BoardingPassStackView boardingPassStackView) {
        // The library's no-op injector returns without touching the view, so this method satisfies
        // the interface but does nothing.
        MembersInjectors.<BoardingPassStackView>noOp().injectMembers(boardingPassStackView);
    }

    public static final class Builder {
        private ProvidersModule providersModule;

        private BookingDetailsComponent bookingDetailsComponent;

        private Builder() {
        }

        /**
         * Both inputs are mandatory. A missing ProvidersModule, for instance, throws
         * IllegalStateException reading "net.brasaro.flights.bookingdetails.module.ProvidersModule
         * must be set".
         */
        public ProvidersFragment.ProvidersFragmentComponent build() {
            if (providersModule == null) {
                throw new IllegalStateException(ProvidersModule.class.getCanonicalName() + " must be set");
            }
            if (bookingDetailsComponent == null) {
                throw new IllegalStateException(BookingDetailsComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProvidersFragment_ProvidersFragmentComponent(this);
        }

        /**
         * Null fails fast with NullPointerException. A repeated call keeps the last value, and
         * returning this allows chaining.
         */
        public Builder providersModule(ProvidersModule providersModule) {
            this.providersModule = Preconditions.checkNotNull(providersModule);
            return this;
        }

        public Builder bookingDetailsComponent(BookingDetailsComponent bookingDetailsComponent) {
            this.bookingDetailsComponent = Preconditions.checkNotNull(bookingDetailsComponent);
            return this;
        }
    }
}
