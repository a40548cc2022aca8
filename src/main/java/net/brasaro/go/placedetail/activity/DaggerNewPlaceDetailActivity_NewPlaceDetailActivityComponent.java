/*
 * Supplies the ten dependencies of NewPlaceDetailActivity by pulling each one from a parent
 * PlaceDetailComponent. A caller gets a Builder from builder(), passes the parent component, and
 * calls build(), whose constructor wires one provider per dependency and hands all of them to the
 * activity's members injector. inject() then passes an activity to that injector. The providers
 * keep no values of their own: every get() asks the parent again, so whether instances are shared
 * is decided by the parent.
 */
package net.brasaro.go.placedetail.activity;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.analytics.facebook.FacebookAnalyticsHelper;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.location.UiLocationProvider;
import net.brasaro.go.core.util.feedback.FeedbackManager;
import net.brasaro.go.core.view.FloatingView;
import net.brasaro.go.placedetail.dagger.PlaceDetailComponent;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.smartlock.SmartLockHandler;

public final class DaggerNewPlaceDetailActivity_NewPlaceDetailActivityComponent implements NewPlaceDetailActivity.NewPlaceDetailActivityComponent {
  /**
   * One provider field per activity dependency; each is assigned once in initialize() and not
   * reassigned anywhere else in this class.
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

  private MembersInjector<NewPlaceDetailActivity> newPlaceDetailActivityMembersInjector;

  private DaggerNewPlaceDetailActivity_NewPlaceDetailActivityComponent(Builder builder) {
    // The assert only runs when assertions are enabled; build() already refuses a builder without
    // a parent component before this constructor is reached.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each anonymous factory copies the builder's parent reference into its own final field at this
   * point, so setting a different parent on the same builder later affects only components built
   * afterwards.
   */
  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public LocalizationManager get() {
        // Calls the parent on every get() and throws NullPointerException with this message if the
        // parent returns null, so a missing dependency surfaces during injection instead of as a
        // null field in the activity.
        return Preconditions.checkNotNull(placeDetailComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideFeedbackManagerProvider = new Factory<FeedbackManager>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public FeedbackManager get() {
        return Preconditions.checkNotNull(placeDetailComponent.provideFeedbackManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public ActivityStartStopCallback get() {
        return Preconditions.checkNotNull(placeDetailComponent.provideActivityStartStopCallback(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public FacebookAnalyticsHelper get() {
        return Preconditions.checkNotNull(placeDetailComponent.getFacebookAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public NavigationAnalyticsManager get() {
        return Preconditions.checkNotNull(placeDetailComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFloatingViewProvider = new Factory<FloatingView>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public FloatingView get() {
        return Preconditions.checkNotNull(placeDetailComponent.getFloatingView(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getConfigurationManagerProvider = new Factory<ConfigurationManager>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public ConfigurationManager get() {
        return Preconditions.checkNotNull(placeDetailComponent.getConfigurationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getUiLocationProvider = new Factory<UiLocationProvider>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public UiLocationProvider get() {
        return Preconditions.checkNotNull(placeDetailComponent.getUiLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getSmartLockHandlerProvider = new Factory<SmartLockHandler>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public SmartLockHandler get() {
        return Preconditions.checkNotNull(placeDetailComponent.getSmartLockHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getContextProvider = new Factory<Context>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(placeDetailComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Has to come after all ten providers are assigned, because create() receives the provider
    // references as they stand at this moment; moving it earlier would pass nulls. The arguments
    // are positional and must stay in the injector's parameter order.
    this.newPlaceDetailActivityMembersInjector = NewPlaceDetailActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider, getNavigationAnalyticsManagerProvider, getFloatingViewProvider, getConfigurationManagerProvider, getUiLocationProvider, getSmartLockHandlerProvider, getContextProvider);
  }

  @Override
  public void inject(NewPlaceDetailActivity activity) {
    // Delegates to the members injector built in initialize(), which takes its values from the
    // providers above and so from the parent component.
    newPlaceDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the single required parent component; its constructor is private, so builder() is the
   * only way to obtain one.
   */
  public static final class Builder {
    private PlaceDetailComponent placeDetailComponent;

    private Builder() {
    }

    public NewPlaceDetailActivity.NewPlaceDetailActivityComponent build() {
      // A builder whose parent was never set fails here with IllegalStateException naming the
      // PlaceDetailComponent class, instead of failing later inside one of the providers.
      if (placeDetailComponent == null) {
        throw new IllegalStateException(PlaceDetailComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewPlaceDetailActivity_NewPlaceDetailActivityComponent(this);
    }

    public Builder placeDetailComponent(PlaceDetailComponent placeDetailComponent) {
      // A null argument is rejected at once, so it never reaches build(); calling this again
      // replaces the earlier parent, and the builder itself is returned for chaining.
      this.placeDetailComponent = Preconditions.checkNotNull(placeDetailComponent);
      return this;
    }
  }
}
