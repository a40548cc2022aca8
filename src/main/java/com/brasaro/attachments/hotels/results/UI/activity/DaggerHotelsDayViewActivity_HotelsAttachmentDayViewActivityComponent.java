/*
 * Implements the day-view activity component by pulling every dependency of HotelsDayViewActivity
 * from a parent HotelsAttachmentDayViewComponent. A Builder must receive that parent before build.
 * The constructor then runs initialize once, which wraps each parent accessor in its own Provider.
 * It hands all of them, plus a HotelsDayViewConfiguration factory, to
 * HotelsDayViewActivity_MembersInjector.create. After that, inject only forwards to the stored
 * injector. None of these providers caches, so each injection asks the parent again for every
 * value.
 */
package com.brasaro.attachments.hotels.results.UI.activity;

import android.content.Context;

import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;
import com.brasaro.attachments.hotels.results.configuration.HotelsDayViewConfiguration_Factory;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;
import com.brasaro.attachments.hotels.results.di.HotelsAttachmentDayViewComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;

public final class DaggerHotelsDayViewActivity_HotelsAttachmentDayViewActivityComponent
    implements HotelsDayViewActivity.HotelsAttachmentDayViewActivityComponent {
  /**
   * Each Provider field is set once in initialize and then only passed to the members injector;
   * every get call on one reaches the parent component.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  private Provider<Context> getContextProvider;

  private Provider<HotelsDayViewPageAnalyticsHelper> getHotelsDayViewPageAnalyticsHelperProvider;

  private Provider<SharedPreferencesProvider> getSharedPreferencesProvider;

  private Provider<DayViewInitDataHandler> getDayViewInitDataHandlerProvider;

  private Provider<HotelsPollingDataHandler> getHotelsPollingDataHandlerProvider;

  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;

  /**
   * Built last in initialize from all the providers above, so inject depends on initialize having
   * completed.
   */
  private MembersInjector<HotelsDayViewActivity> hotelsDayViewActivityMembersInjector;

  private DaggerHotelsDayViewActivity_HotelsAttachmentDayViewActivityComponent(Builder builder) {
    // Reached only from Builder.build, which has already rejected a missing parent component.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating this component; hotelsAttachmentDayViewComponent must be set on the
   * returned Builder before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each anonymous Factory copies builder.hotelsAttachmentDayViewComponent into its own final
   * field when created. Setting a different parent on the Builder afterwards therefore does not
   * reach providers already built.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each factory makes one call on the parent and turns a null result into a
    // NullPointerException naming a non-@Nullable component method. A parent that returns null
    // thus fails at injection instead of leaving a null member in the activity.
    this.provideLocalizationManagerProvider =
        new Factory<LocalizationManager>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public LocalizationManager get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.provideLocalizationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideFeedbackManagerProvider =
        new Factory<FeedbackManager>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public FeedbackManager get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.provideFeedbackManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This and the two providers before it use provide-prefixed accessors on the parent, while the
    // rest use get-prefixed ones. The field names follow those accessor names.
    this.provideActivityStartStopCallbackProvider =
        new Factory<ActivityStartStopCallback>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public ActivityStartStopCallback get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.provideActivityStartStopCallback(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same delegation pattern, here for getFacebookAnalytics. The fully qualified
    // dagger.internal.Factory is the same type as the imported Factory.
    this.getFacebookAnalyticsProvider =
        new dagger.internal.Factory<FacebookAnalyticsHelper>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public FacebookAnalyticsHelper get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.getFacebookAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getNavigationAnalyticsManagerProvider =
        new dagger.internal.Factory<NavigationAnalyticsManager>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public NavigationAnalyticsManager get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.getNavigationAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFloatingViewProvider =
        new dagger.internal.Factory<FloatingView>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public FloatingView get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.getFloatingView(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigurationManagerProvider =
        new dagger.internal.Factory<ConfigurationManager>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public ConfigurationManager get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.getConfigurationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Despite its name, the field holds a Provider of UiLocationProvider that wraps the parent's
    // getUiLocationProvider.
    this.getUiLocationProvider =
        new Factory<UiLocationProvider>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public UiLocationProvider get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.getUiLocationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Returns whichever Context the parent's getContext returns; this component does not choose
    // it.
    this.getContextProvider =
        new Factory<Context>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getHotelsDayViewPageAnalyticsHelperProvider =
        new Factory<HotelsDayViewPageAnalyticsHelper>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public HotelsDayViewPageAnalyticsHelper get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.getHotelsDayViewPageAnalyticsHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSharedPreferencesProvider =
        new Factory<SharedPreferencesProvider>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public SharedPreferencesProvider get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.getSharedPreferencesProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DayViewInitDataHandler belongs to the platform package rather than the hotels one, yet it is
    // fetched from the same parent as the rest.
    this.getDayViewInitDataHandlerProvider =
        new Factory<DayViewInitDataHandler>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public DayViewInitDataHandler get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.getDayViewInitDataHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The polling data handler comes from the parent's getHotelsPollingDataHandler; how it is
    // built, for example through HotelsModule, is decided by the parent.
    this.getHotelsPollingDataHandlerProvider =
        new Factory<HotelsPollingDataHandler>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public HotelsPollingDataHandler get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.getHotelsPollingDataHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Last parent-backed provider; like the others, it is used only through the create call below.
    this.getInstrumentationEventBusProvider =
        new Factory<InstrumentationEventBus>() {
          private final HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent =
              builder.hotelsAttachmentDayViewComponent;

          @Override
          public InstrumentationEventBus get() {
            return Preconditions.checkNotNull(
                hotelsAttachmentDayViewComponent.getInstrumentationEventBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The argument order must match the parameter order of
    // HotelsDayViewActivity_MembersInjector.create. The configuration entry is the only one not
    // taken from the parent; it comes from HotelsDayViewConfiguration_Factory.create(), which
    // takes no inputs.
    this.hotelsDayViewActivityMembersInjector =
        HotelsDayViewActivity_MembersInjector.create(
            provideLocalizationManagerProvider,
            provideFeedbackManagerProvider,
            provideActivityStartStopCallbackProvider,
            getFacebookAnalyticsProvider,
            getNavigationAnalyticsManagerProvider,
            getFloatingViewProvider,
            getConfigurationManagerProvider,
            getUiLocationProvider,
            getContextProvider,
            getHotelsDayViewPageAnalyticsHelperProvider,
            getSharedPreferencesProvider,
            HotelsDayViewConfiguration_Factory.create(),
            getDayViewInitDataHandlerProvider,
            getHotelsPollingDataHandlerProvider,
            getInstrumentationEventBusProvider);
  }

  /**
   * Fills the activity's injected members from the providers above; call it after build and before
   * the activity reads those members.
   */
  @Override
  public void inject(HotelsDayViewActivity activity) {
    hotelsDayViewActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the one required input, the parent component, and checks it both when it is set and
   * at build time.
   */
  public static final class Builder {
    private HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the parent type if hotelsAttachmentDayViewComponent was
     * never set; each successful call creates a new component instance.
     */
    public HotelsDayViewActivity.HotelsAttachmentDayViewActivityComponent build() {
      if (hotelsAttachmentDayViewComponent == null) {
        throw new IllegalStateException(
            HotelsAttachmentDayViewComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHotelsDayViewActivity_HotelsAttachmentDayViewActivityComponent(this);
    }

    /**
     * Rejects null right away with a NullPointerException; calling it again replaces the parent
     * only for later builds.
     */
    public Builder hotelsAttachmentDayViewComponent(
        HotelsAttachmentDayViewComponent hotelsAttachmentDayViewComponent) {
      this.hotelsAttachmentDayViewComponent =
          Preconditions.checkNotNull(hotelsAttachmentDayViewComponent);
      return this;
    }
  }
}
