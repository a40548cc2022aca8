/*
 * Builds the dependency graph for a multi-ticket fragment from three Builder inputs: a
 * MultiTicketModule, a parent BookingDetailsComponent and a MultiTicketActivityComponent, all
 * required by build(). initialize() creates pass-through providers for six parent accessors and
 * memoizing providers for three module products. Some module products take other providers as
 * inputs: the parameters and AppsFlyer providers feed the presenter, and the pricing-option
 * provider feeds the itinerary context filler. Six of these providers then go to the fragment's
 * members injector, and inject() runs it. Wiring happens once in the constructor.
 */
package net.brasaro.flights.bookingdetails.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.activity.MultiTicketActivity;
import net.brasaro.flights.bookingdetails.analytics.core.ItineraryContextFiller;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.module.MultiTicketModule;
import net.brasaro.flights.bookingdetails.module.MultiTicketModule_ProvideItineraryContextFillerFactory;
import net.brasaro.flights.bookingdetails.module.MultiTicketModule_ProvideMultiTicketActivityParametersFactory;
import net.brasaro.flights.bookingdetails.module.MultiTicketModule_ProvideMultiTicketPresenterFactory;
import net.brasaro.flights.bookingdetails.presenter.MultiTicketPresenter;
import net.brasaro.flights.bookingdetails.utils.PricingOptionUtil;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.customtabs.CustomTabsHandler;
import net.brasaro.platform.flights.parameter.MultiTicketParameters;

public final class DaggerMultiTicketFragment_MultiTicketFragmentComponent implements MultiTicketFragment.MultiTicketFragmentComponent {
    /**
     * Fields named get...Provider or provideLocalizationManagerProvider that read from
     * BookingDetailsComponent hold no instance and call the parent on each get().
     */
    private Provider<LocalizationManager> provideLocalizationManagerProvider;

    private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

    private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

    /**
     * This is cached per component, so the presenter built from it sees one parameters object for
     * the component's lifetime.
     */
    private Provider<MultiTicketParameters> provideMultiTicketActivityParametersProvider;

    private Provider<AppsFlyerHelper> getAppsFlyerHelperProvider;

    private Provider<MultiTicketPresenter> provideMultiTicketPresenterProvider;

    /**
     * This provider is not passed to the fragment injector. It exists only as an input to the
     * itinerary context filler below.
     */
    private Provider<PricingOptionUtil> getPricingOptionUtilProvider;

    private Provider<ItineraryContextFiller> provideItineraryContextFillerProvider;

    private Provider<CustomTabsHandler> getCustomTabsHandlerProvider;

    private MembersInjector<MultiTicketFragment> multiTicketFragmentMembersInjector;

    /**
     * Reached only through Builder.build(), which has already checked all three inputs. The assert
     * is evaluated only with -ea.
     */
    private DaggerMultiTicketFragment_MultiTicketFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.provideLocalizationManagerProvider =
                new Factory<LocalizationManager>() {
                    // The parent reference is copied when the factory is created, so replacing it
                    // on the Builder later has no effect here.
                    private final BookingDetailsComponent bookingDetailsComponent =
                            builder.bookingDetailsComponent;

                    @Override
                    public LocalizationManager get() {
                        // There is no caching at this level. A null from the parent throws
                        // NullPointerException with this message.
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

        // Memoized: the module is asked for the parameters once, on the first get(), and later
        // calls return that same object.
        this.provideMultiTicketActivityParametersProvider =
                DoubleCheck.provider(
                        MultiTicketModule_ProvideMultiTicketActivityParametersFactory.create(
                                builder.multiTicketModule));

        // This must be assigned before the presenter provider below, which captures it; in the
        // other order the presenter factory would receive null.
        this.getAppsFlyerHelperProvider =
                new Factory<AppsFlyerHelper>() {
                    private final BookingDetailsComponent bookingDetailsComponent =
                            builder.bookingDetailsComponent;

                    @Override
                    public AppsFlyerHelper get() {
                        return Preconditions.checkNotNull(
                                bookingDetailsComponent.getAppsFlyerHelper(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The presenter factory receives the module plus the two providers assigned just above, so
        // their assignment order matters. DoubleCheck makes the first get() build the presenter
        // and every later get() return it.
        this.provideMultiTicketPresenterProvider =
                DoubleCheck.provider(
                        MultiTicketModule_ProvideMultiTicketPresenterFactory.create(
                                builder.multiTicketModule,
                                provideMultiTicketActivityParametersProvider,
                                getAppsFlyerHelperProvider));

        // This is assigned ahead of the context filler provider, which takes it as an input.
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

        // This is memoized the same way as the presenter: the first get() builds the filler from
        // the module and the pricing-option provider, and later calls return the cached filler.
        this.provideItineraryContextFillerProvider =
                DoubleCheck.provider(
                        MultiTicketModule_ProvideItineraryContextFillerFactory.create(
                                builder.multiTicketModule, getPricingOptionUtilProvider));

        this.getCustomTabsHandlerProvider =
                new Factory<CustomTabsHandler>() {
                    private final BookingDetailsComponent bookingDetailsComponent =
                            builder.bookingDetailsComponent;

                    @Override
                    public CustomTabsHandler get() {
                        return Preconditions.checkNotNull(
                                bookingDetailsComponent.getCustomTabsHandler(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // This reads six provider fields, so it has to follow all of their assignments. Arguments
        // are positional and follow the injector's expected order.
        this.multiTicketFragmentMembersInjector =
                MultiTicketFragment_MembersInjector.create(
                        provideLocalizationManagerProvider,
                        getInstrumentationEventBusProvider,
                        getNavigationAnalyticsManagerProvider,
                        provideMultiTicketPresenterProvider,
                        provideItineraryContextFillerProvider,
                        getCustomTabsHandlerProvider);
    }

    @Override
    public void inject(MultiTicketFragment multiTicketFragment) {
        // Every fragment injected through one component gets the same presenter and context
        // filler, while the parent-backed dependencies are fetched again for each injection.
        multiTicketFragmentMembersInjector.injectMembers(multiTicketFragment);
    }

    public static final class Builder {
        private MultiTicketModule multiTicketModule;

        private BookingDetailsComponent bookingDetailsComponent;

        private MultiTicketActivity.MultiTicketActivityComponent multiTicketActivityComponent;

        private Builder() {
        }

        /**
         * All three inputs must be set. For example, leaving out the activity component throws
         * IllegalStateException ending in "MultiTicketActivity.MultiTicketActivityComponent must
         * be set".
         */
        public MultiTicketFragment.MultiTicketFragmentComponent build() {
            if (multiTicketModule == null) {
                throw new IllegalStateException(MultiTicketModule.class.getCanonicalName() + " must be set");
            }
            if (bookingDetailsComponent == null) {
                throw new IllegalStateException(BookingDetailsComponent.class.getCanonicalName() + " must be set");
            }
            if (multiTicketActivityComponent == null) {
                throw new IllegalStateException(MultiTicketActivity.MultiTicketActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMultiTicketFragment_MultiTicketFragmentComponent(this);
        }

        /**
         * Each setter throws NullPointerException on null, overwrites any earlier value and
         * returns this for chaining.
         */
        public Builder multiTicketModule(MultiTicketModule multiTicketModule) {
            this.multiTicketModule = Preconditions.checkNotNull(multiTicketModule);
            return this;
        }

        public Builder bookingDetailsComponent(BookingDetailsComponent bookingDetailsComponent) {
            this.bookingDetailsComponent = Preconditions.checkNotNull(bookingDetailsComponent);
            return this;
        }

        /**
         * This value is only stored and checked by build(); initialize() reads just the module and
         * the parent component.
         */
        public Builder multiTicketActivityComponent(
                MultiTicketActivity.MultiTicketActivityComponent multiTicketActivityComponent) {
            this.multiTicketActivityComponent = Preconditions.checkNotNull(multiTicketActivityComponent);
            return this;
        }
    }
}
