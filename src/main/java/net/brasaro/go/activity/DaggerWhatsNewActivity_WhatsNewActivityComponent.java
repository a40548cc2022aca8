/*
 * Injects a WhatsNewActivity with eight services drawn from a PlatformComponent rather than an
 * AppComponent. The Builder must receive that PlatformComponent before build() succeeds.
 * Construction then runs initialize, which wraps each PlatformComponent accessor in a provider
 * that throws on null and feeds them all to WhatsNewActivity_MembersInjector. inject simply
 * forwards the activity to that injector, and the providers and injector are set once and then
 * only read.
 */
package net.brasaro.go.activity;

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
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.dagger.PlatformComponent;

public final class DaggerWhatsNewActivity_WhatsNewActivityComponent implements WhatsNewActivity.WhatsNewActivityComponent {
  /**
   * Assigned once in initialize from a PlatformComponent accessor, and afterwards used only as an
   * argument to the members injector.
   */
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<FeedbackManager> provideFeedbackManagerProvider;

  private Provider<ActivityStartStopCallback> provideActivityStartStopCallbackProvider;

  private Provider<FacebookAnalyticsHelper> getFacebookAnalyticsProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private Provider<FloatingView> getFloatingViewProvider;

  private Provider<ConfigurationManager> getConfigurationManagerProvider;

  private Provider<UiLocationProvider> getUiLocationProvider;

  /**
   * Built from the eight providers at the end of initialize and used by every inject call.
   */
  private MembersInjector<WhatsNewActivity> whatsNewActivityMembersInjector;

  private DaggerWhatsNewActivity_WhatsNewActivityComponent(Builder builder) {  
    // Effective only with assertions enabled; the only constructor call, in build(), passes this.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each anonymous Factory copies builder.platformComponent into its own final field at creation,
   * so a later platformComponent(...) call on the same Builder does not affect this component.
   */
  private void initialize(final Builder builder) {  
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override public LocalizationManager get() {  
        // The PlatformComponent accessor is invoked on every get() with no caching here; a null
        // result throws NullPointerException with this message rather than being injected.
        return Preconditions.checkNotNull(platformComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideFeedbackManagerProvider = new Factory<FeedbackManager>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override public FeedbackManager get() {  
        return Preconditions.checkNotNull(platformComponent.provideFeedbackManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override public ActivityStartStopCallback get() {  
        return Preconditions.checkNotNull(platformComponent.provideActivityStartStopCallback(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override public FacebookAnalyticsHelper get() {  
        return Preconditions.checkNotNull(platformComponent.getFacebookAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override public NavigationAnalyticsManager get() {  
        return Preconditions.checkNotNull(platformComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getFloatingViewProvider = new Factory<FloatingView>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override public FloatingView get() {  
        return Preconditions.checkNotNull(platformComponent.getFloatingView(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getConfigurationManagerProvider = new Factory<ConfigurationManager>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override public ConfigurationManager get() {  
        return Preconditions.checkNotNull(platformComponent.getConfigurationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getUiLocationProvider = new Factory<UiLocationProvider>(){
      private final PlatformComponent platformComponent = builder.platformComponent;
      @Override public UiLocationProvider get() {  
        return Preconditions.checkNotNull(platformComponent.getUiLocationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Placed after all provider assignments so that none of the arguments is still null; their
    // order follows the parameter order of create.
    this.whatsNewActivityMembersInjector = WhatsNewActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider, getNavigationAnalyticsManagerProvider, getFloatingViewProvider, getConfigurationManagerProvider, getUiLocationProvider);
  }

  @Override
  public void inject(WhatsNewActivity activity) {  
    // Forwards to the injector without retaining the activity, so this component can be reused for
    // another WhatsNewActivity instance.
    whatsNewActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the PlatformComponent between platformComponent(...) and build(); instances come only
   * from builder(), since the constructor is private.
   */
  public static final class Builder {
    private PlatformComponent platformComponent;
  
    private Builder() {  
    }
  
    /**
     * Throws IllegalStateException naming PlatformComponent when none was set; otherwise each call
     * creates a separate component over the same PlatformComponent.
     */
    public WhatsNewActivity.WhatsNewActivityComponent build() {  
      if (platformComponent == null) {
        throw new IllegalStateException(PlatformComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWhatsNewActivity_WhatsNewActivityComponent(this);
    }
  
    public Builder platformComponent(PlatformComponent platformComponent) {  
      // Null fails immediately with NullPointerException; calling again replaces the stored
      // component, and returning this allows builder().platformComponent(p).build().
      this.platformComponent = Preconditions.checkNotNull(platformComponent);
      return this;
    }
  }
}
