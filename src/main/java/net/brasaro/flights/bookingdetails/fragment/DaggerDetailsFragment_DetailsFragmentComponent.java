/*
 * Builds the dependency graph for a details fragment from two inputs: a DetailsModule and a parent
 * BookingDetailsComponent, both set on the Builder before build(). initialize() wraps three parent
 * accessors in pass-through providers and wraps the module's presenter factory in a memoizing
 * provider. It then hands all four providers to a members injector. inject(DetailsFragment) runs
 * that injector, while inject(DetailedFlightViewLarge) leaves the view untouched. All wiring
 * happens once in the constructor, so changing the Builder after build() does not affect an
 * existing component.
 */
package net.brasaro.flights.bookingdetails.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.module.DetailsModule;
import net.brasaro.flights.bookingdetails.module.DetailsModule_ProvideDetailsPresenterFactory;
import net.brasaro.flights.bookingdetails.presenter.DetailsPresenter;
import net.brasaro.flights.bookingdetails.view.v2.common.DetailedFlightViewLarge;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerDetailsFragment_DetailsFragmentComponent implements DetailsFragment.DetailsFragmentComponent {
    /**
     * Pass-through providers like this one ask the parent component on every get(); they keep no
     * instance of their own.
     */
    private Provider<LocalizationManager> provideLocalizationManagerProvider;

    private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

    private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

    /**
     * Unlike the parent-backed providers, this one caches its first result for the life of the
     * component.
     */
    private Provider<DetailsPresenter> provideDetailsPresenterProvider;

    private MembersInjector<DetailsFragment> detailsFragmentMembersInjector;

    /**
     * Only Builder.build() calls this, after both inputs have been checked for null. The assert
     * runs only when assertions are enabled with -ea.
     */
    private DaggerDetailsFragment_DetailsFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.provideLocalizationManagerProvider =
                new Factory<LocalizationManager>() {
                    // The parent reference is copied into this field when the factory is created,
                    // so get() always reads the component that was set at build time.
                    private final BookingDetailsComponent bookingDetailsComponent =
                            builder.bookingDetailsComponent;

                    @Override
                    public LocalizationManager get() {
                        // Each call goes back to the parent. A null result throws
                        // NullPointerException with the message below instead of being injected
                        // into the fragment.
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

        // DoubleCheck runs the module factory on the first get() and returns that same presenter
        // on every later call. One component instance therefore yields at most one
        // DetailsPresenter.
        this.provideDetailsPresenterProvider =
                DoubleCheck.provider(
                        DetailsModule_ProvideDetailsPresenterFactory.create(builder.detailsModule));

        // This must come last because it reads the four provider fields assigned above; moved
        // earlier, it would receive nulls. The providers are passed by position in the order the
        // injector expects.
        this.detailsFragmentMembersInjector =
                DetailsFragment_MembersInjector.create(
                        provideLocalizationManagerProvider,
                        getInstrumentationEventBusProvider,
                        getNavigationAnalyticsManagerProvider,
                        provideDetailsPresenterProvider);
    }

    @Override
    public void inject(DetailsFragment detailsFragment) {
        // Running the injector again on another fragment reuses the same cached presenter provider
        // but asks the parent afresh for the other three dependencies.
        detailsFragmentMembersInjector.injectMembers(detailsFragment);
    }

    @Override
    public void inject(DetailedFlightViewLarge detailedFlightViewLarge) {
        // This implements the interface method but injects nothing, because the library's no-op
        // injector returns without touching the view.
        MembersInjectors.<DetailedFlightViewLarge>noOp().injectMembers(detailedFlightViewLarge);
    }

    public static final class Builder {
        private DetailsModule detailsModule;

        private BookingDetailsComponent bookingDetailsComponent;

        private Builder() {
        }

        /**
         * Both inputs are mandatory. A missing one throws IllegalStateException naming that type,
         * e.g. "net.brasaro.flights.bookingdetails.module.DetailsModule must be set".
         */
        public DetailsFragment.DetailsFragmentComponent build() {
            if (detailsModule == null) {
                throw new IllegalStateException(DetailsModule.class.getCanonicalName() + " must be set");
            }
            if (bookingDetailsComponent == null) {
                throw new IllegalStateException(BookingDetailsComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDetailsFragment_DetailsFragmentComponent(this);
        }

        /**
         * Null is rejected at once with NullPointerException. A second call replaces the first
         * value, and returning this allows chained calls.
         */
        public Builder detailsModule(DetailsModule detailsModule) {
            this.detailsModule = Preconditions.checkNotNull(detailsModule);
            return this;
        }

        public Builder bookingDetailsComponent(BookingDetailsComponent bookingDetailsComponent) {
            this.bookingDetailsComponent = Preconditions.checkNotNull(bookingDetailsComponent);
            return this;
        }
    }
}
