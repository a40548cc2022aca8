/*
 * Implements DayViewActivity's component by turning each accessor of a parent DayViewComponent
 * into a Provider and handing all eleven providers to DayViewActivity_MembersInjector. Calls must
 * go in this order: builder(), then dayViewComponent(...), then build(), then inject(activity).
 * build() refuses to run without the parent component. Each provider keeps its own reference to
 * the parent component and calls its accessor on every get(), so nothing is cached here. A null
 * accessor result fails at that get() with a NullPointerException. inject() does nothing itself
 * and hands the activity to the injector.
 */
package net.brasaro.flights.dayview.activity;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.flights.dayview.dagger.DayViewComponent;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;
import net.brasaro.platform.navdrawer.NavDrawerFragmentProvider;

public final class DaggerDayViewActivity_DayViewActivityComponent implements DayViewActivity.DayViewActivityComponent {
  /**
   * The eleven provider fields are assigned once in initialize() and never reassigned. Each one
   * forwards to a single DayViewComponent accessor; the get/provide prefix in a field name follows
   * the accessor it wraps.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  private Provider<SmartLockHandler> getSmartLockHandlerProvider;

  private Provider<Context> getContextProvider;

  private Provider<NavDrawerFragmentProvider> getNavDrawerFragmentProvider;

  /**
   * Built at the end of initialize() from all eleven providers, so it holds them and fills the
   * activity's fields on each inject().
   */
  private MembersInjector<DayViewActivity> dayViewActivityMembersInjector;

  /**
   * Only Builder.build() reaches this constructor, and build() has already rejected a missing
   * dayViewComponent, so the assert adds no new rule.
   */
  private DaggerDayViewActivity_DayViewActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Wraps each parent accessor in an anonymous Factory before creating the injector, because
   * DayViewActivity_MembersInjector.create needs every provider to exist at that point.
   */
  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      // This field initializer runs when the Factory is created inside initialize(). It copies the
      // builder's component, so changing the builder afterwards has no effect on this provider.
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public LocalizationManager get() {  
        // The accessor runs on every get() with no caching. If it returns null, checkNotNull
        // throws a NullPointerException with this message instead of injecting null. The other ten
        // factories below follow the same pattern.
        return Preconditions.checkNotNull(
            dayViewComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideFeedbackManagerProvider = new Factory<FeedbackManager>() {
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public FeedbackManager get() {  
        return Preconditions.checkNotNull(
            dayViewComponent.provideFeedbackManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>() {
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public ActivityStartStopCallback get() {  
        return Preconditions.checkNotNull(
            dayViewComponent.provideActivityStartStopCallback(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>() {
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public FacebookAnalyticsHelper get() {  
        return Preconditions.checkNotNull(
            dayViewComponent.getFacebookAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public NavigationAnalyticsManager get() {  
        return Preconditions.checkNotNull(
            dayViewComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getFloatingViewProvider = new Factory<FloatingView>() {
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public FloatingView get() {  
        return Preconditions.checkNotNull(
            dayViewComponent.getFloatingView(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getConfigurationManagerProvider = new Factory<ConfigurationManager>() {
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public ConfigurationManager get() {  
        return Preconditions.checkNotNull(
            dayViewComponent.getConfigurationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getUiLocationProvider = new Factory<UiLocationProvider>() {
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public UiLocationProvider get() {  
        return Preconditions.checkNotNull(
            dayViewComponent.getUiLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getSmartLockHandlerProvider = new Factory<SmartLockHandler>() {
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public SmartLockHandler get() {  
        return Preconditions.checkNotNull(
            dayViewComponent.getSmartLockHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The Context from getContext() ends up in the activity's nav-drawer base-class application
    // context field, through the injector.
    this.getContextProvider = new Factory<Context>() {
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public Context get() {  
        return Preconditions.checkNotNull(
            dayViewComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getNavDrawerFragmentProvider = new Factory<NavDrawerFragmentProvider>() {
      private final DayViewComponent dayViewComponent = builder.dayViewComponent;

      @Override
      public NavDrawerFragmentProvider get() {  
        return Preconditions.checkNotNull(
            dayViewComponent.getNavDrawerFragmentProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The arguments follow the injector's constructor order. That order pairs each provider with
    // the field the injector fills, for example getContextProvider with the nav-drawer application
    // context field.
    this.dayViewActivityMembersInjector = DayViewActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider, getNavigationAnalyticsManagerProvider, getFloatingViewProvider, getConfigurationManagerProvider, getUiLocationProvider, getSmartLockHandlerProvider, getContextProvider, getNavDrawerFragmentProvider);
  }

  /**
   * Each call runs injectMembers again, so every field is refilled from fresh get() calls.
   */
  @Override
  public void inject(DayViewActivity dayViewActivity) {  
    dayViewActivityMembersInjector.injectMembers(dayViewActivity);
  }

  /**
   * Holds the single required input, the parent DayViewComponent.
   */
  public static final class Builder {
    private DayViewComponent dayViewComponent;

    private Builder() {  
    }

    /**
     * Throws IllegalStateException naming DayViewComponent's canonical class name when the setter
     * was never called. This is the only place the component can be constructed.
     */
    public DayViewActivity.DayViewActivityComponent build() {  
      if (dayViewComponent == null) {
        throw new IllegalStateException(DayViewComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDayViewActivity_DayViewActivityComponent(this);
    }

    /**
     * Rejects null immediately with checkNotNull. Calling it twice keeps the last component given,
     * and it returns the builder so calls can be chained.
     */
    public Builder dayViewComponent(DayViewComponent dayViewComponent) {  
      this.dayViewComponent = Preconditions.checkNotNull(dayViewComponent);
      return this;
    }
  }
}
