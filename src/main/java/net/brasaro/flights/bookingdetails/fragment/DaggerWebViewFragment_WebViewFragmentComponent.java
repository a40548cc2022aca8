/*
 * Builds the dependency graph for a web view fragment from three Builder inputs: a
 * WebViewFragment.WebViewModule, a parent BookingDetailsComponent and a
 * MultiTicketActivityComponent, all checked in build(). initialize() creates pass-through
 * providers for three parent accessors and a memoizing provider for the module's
 * WebBrowserPresenter, then passes the four to the fragment's members injector. inject() applies
 * that injector to a WebViewFragment. Wiring happens once at construction.
 */
package net.brasaro.flights.bookingdetails.fragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.bookingdetails.activity.MultiTicketActivity;
import net.brasaro.flights.bookingdetails.dagger.BookingDetailsComponent;
import net.brasaro.flights.bookingdetails.presenter.WebBrowserPresenter;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerWebViewFragment_WebViewFragmentComponent
        implements WebViewFragment.WebViewFragmentComponent {
    /**
     * The three parent-backed fields each call BookingDetailsComponent on every get() and keep
     * nothing themselves.
     */
    private Provider<LocalizationManager> provideLocalizationManagerProvider;

    private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

    private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

    /**
     * This field holds a WebBrowserPresenter, and the provider caches it for the component's
     * lifetime.
     */
    private Provider<WebBrowserPresenter> provideMultiTicketPresenterProvider;

    private MembersInjector<WebViewFragment> webViewFragmentMembersInjector;

    /**
     * Only Builder.build() calls this, after all three inputs have been verified. The assert runs
     * only with -ea.
     */
    private DaggerWebViewFragment_WebViewFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.provideLocalizationManagerProvider =
                new Factory<LocalizationManager>() {
                    // The parent reference is copied when the factory is created, so later Builder
                    // changes do not reach it.
                    private final BookingDetailsComponent bookingDetailsComponent =
                            builder.bookingDetailsComponent;

                    @Override
                    public LocalizationManager get() {
                        // A null from the parent throws NullPointerException with this message
                        // rather than leaving the fragment field null.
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

        // The first get() asks the module's factory for the presenter, and each later call returns
        // that same instance.
        this.provideMultiTicketPresenterProvider =
                DoubleCheck.provider(
                        WebViewFragment_WebViewModule_ProvideMultiTicketPresenterFactory.create(
                                builder.webViewModule));

        // This reads all four provider fields, so it must run after their assignments. Arguments
        // are positional in the injector's order.
        this.webViewFragmentMembersInjector =
                WebViewFragment_MembersInjector.create(
                        provideLocalizationManagerProvider,
                        getInstrumentationEventBusProvider,
                        getNavigationAnalyticsManagerProvider,
                        provideMultiTicketPresenterProvider);
    }

    @Override
    public void inject(WebViewFragment webViewFragment) {
        // Fragments injected through the same component share one WebBrowserPresenter but get
        // fresh parent lookups for the other dependencies.
        webViewFragmentMembersInjector.injectMembers(webViewFragment);
    }

    public static final class Builder {
        private WebViewFragment.WebViewModule webViewModule;

        private BookingDetailsComponent bookingDetailsComponent;

        private MultiTicketActivity.MultiTicketActivityComponent multiTicketActivityComponent;

        private Builder() {
        }

        /**
         * All three inputs are required. A missing module throws IllegalStateException naming
         * WebViewFragment.WebViewModule, followed by " must be set".
         */
        public WebViewFragment.WebViewFragmentComponent build() {
            if (webViewModule == null) {
                throw new IllegalStateException(WebViewFragment.WebViewModule.class.getCanonicalName() + " must be set");
            }
            if (bookingDetailsComponent == null) {
                throw new IllegalStateException(BookingDetailsComponent.class.getCanonicalName() + " must be set");
            }
            if (multiTicketActivityComponent == null) {
                throw new IllegalStateException(MultiTicketActivity.MultiTicketActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWebViewFragment_WebViewFragmentComponent(this);
        }

        /**
         * Each setter rejects null with NullPointerException, replaces any earlier value and
         * returns this for chaining.
         */
        public Builder webViewModule(WebViewFragment.WebViewModule webViewModule) {
            this.webViewModule = Preconditions.checkNotNull(webViewModule);
            return this;
        }

        public Builder bookingDetailsComponent(BookingDetailsComponent bookingDetailsComponent) {
            this.bookingDetailsComponent = Preconditions.checkNotNull(bookingDetailsComponent);
            return this;
        }

        /**
         * This value is stored and checked by build(); initialize() reads only the module and the
         * parent component.
         */
        public Builder multiTicketActivityComponent(
                MultiTicketActivity.MultiTicketActivityComponent multiTicketActivityComponent) {
            this.multiTicketActivityComponent = Preconditions.checkNotNull(multiTicketActivityComponent);
            return this;
        }
    }
}
