/*
 * Implements the gallery activity component by adapting a parent HotelsAttachmentGalleryComponent.
 * The Builder must receive that parent before build; the constructor then runs initialize, which
 * wraps nine of the parent's methods in Provider objects and passes them to a
 * GalleryActivity_MembersInjector. inject(GalleryActivity) only delegates to that injector, so
 * every dependency the activity gets comes from the parent. Nothing is cached here: each
 * Provider.get() asks the parent again.
 */
package com.brasaro.attachments.hotels.gallery.ui.activity;

import android.content.Context;

import com.brasaro.attachments.hotels.gallery.di.HotelsAttachmentGalleryComponent;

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

public final class DaggerGalleryActivity_HotelsAttachmentGalleryActivityComponent implements GalleryActivity.HotelsAttachmentGalleryActivityComponent {
    /**
     * Providers for the nine bindings the activity needs. Each is set once in initialize, and
     * after that only the members injector reads it.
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

    /**
     * Built last in initialize, after all providers exist, because create takes them as arguments;
     * inject relies on this field being non-null.
     */
    private MembersInjector<GalleryActivity> galleryActivityMembersInjector;

    private DaggerGalleryActivity_HotelsAttachmentGalleryActivityComponent(Builder builder) {
        // Java asserts run only when assertions are enabled, so in normal runs the null guard that
        // takes effect is the one in Builder.build.
        assert builder != null;
        initialize(builder);
    }

    /**
     * The constructor is private, so a Builder is the only way to get an instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
            // The parent is copied into a field when the factory is created. Setting a different
            // parent on the builder afterwards does not change this component.
            private final HotelsAttachmentGalleryComponent hotelsAttachmentGalleryComponent = builder.hotelsAttachmentGalleryComponent;

            public LocalizationManager get() {
                // checkNotNull throws NullPointerException with this message when the parent
                // returns null, so injection fails at once instead of leaving a null in the
                // activity. Each of the nine factories below follows the same pattern.
                return Preconditions.checkNotNull(hotelsAttachmentGalleryComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.provideFeedbackManagerProvider = new Factory<FeedbackManager>() {
            private final HotelsAttachmentGalleryComponent hotelsAttachmentGalleryComponent = builder.hotelsAttachmentGalleryComponent;

            public FeedbackManager get() {
                return Preconditions.checkNotNull(hotelsAttachmentGalleryComponent.provideFeedbackManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.provideActivityStartStopCallbackProvider = new Factory<ActivityStartStopCallback>() {
            private final HotelsAttachmentGalleryComponent hotelsAttachmentGalleryComponent = builder.hotelsAttachmentGalleryComponent;

            public ActivityStartStopCallback get() {
                return Preconditions.checkNotNull(hotelsAttachmentGalleryComponent.provideActivityStartStopCallback(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getFacebookAnalyticsProvider = new Factory<FacebookAnalyticsHelper>() {
            private final HotelsAttachmentGalleryComponent hotelsAttachmentGalleryComponent = builder.hotelsAttachmentGalleryComponent;

            public FacebookAnalyticsHelper get() {
                return Preconditions.checkNotNull(hotelsAttachmentGalleryComponent.getFacebookAnalytics(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
            private final HotelsAttachmentGalleryComponent hotelsAttachmentGalleryComponent = builder.hotelsAttachmentGalleryComponent;

            public NavigationAnalyticsManager get() {
                return Preconditions.checkNotNull(hotelsAttachmentGalleryComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getFloatingViewProvider = new Factory<FloatingView>() {
            private final HotelsAttachmentGalleryComponent hotelsAttachmentGalleryComponent = builder.hotelsAttachmentGalleryComponent;

            public FloatingView get() {
                return Preconditions.checkNotNull(hotelsAttachmentGalleryComponent.getFloatingView(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getConfigurationManagerProvider = new Factory<ConfigurationManager>() {
            private final HotelsAttachmentGalleryComponent hotelsAttachmentGalleryComponent = builder.hotelsAttachmentGalleryComponent;

            public ConfigurationManager get() {
                return Preconditions.checkNotNull(hotelsAttachmentGalleryComponent.getConfigurationManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.getUiLocationProvider = new Factory<UiLocationProvider>() {
            private final HotelsAttachmentGalleryComponent hotelsAttachmentGalleryComponent = builder.hotelsAttachmentGalleryComponent;

            public UiLocationProvider get() {
                return Preconditions.checkNotNull(hotelsAttachmentGalleryComponent.getUiLocationProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The Context comes from the parent's getContext, and the injector later hands it to
        // HotelBaseActivity's context helper.
        this.getContextProvider = new Factory<Context>() {
            private final HotelsAttachmentGalleryComponent hotelsAttachmentGalleryComponent = builder.hotelsAttachmentGalleryComponent;

            public Context get() {
                return Preconditions.checkNotNull(hotelsAttachmentGalleryComponent.getContext(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Argument order must match create's parameter list. Every parameter has a distinct
        // Provider type, so swapping two arguments fails to compile rather than injecting the
        // wrong object.
        this.galleryActivityMembersInjector = GalleryActivity_MembersInjector.create(provideLocalizationManagerProvider, provideFeedbackManagerProvider, provideActivityStartStopCallbackProvider, getFacebookAnalyticsProvider, getNavigationAnalyticsManagerProvider, getFloatingViewProvider, getConfigurationManagerProvider, getUiLocationProvider, getContextProvider);
    }

    @Override
    public void inject(GalleryActivity activity) {
        // The injector does all the field filling. Calling this a second time repeats the
        // injection and asks the parent for each value again.
        galleryActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects the one required dependency. Its constructor is private, so it can only be reached
     * through builder().
     */
    public static final class Builder {
        private HotelsAttachmentGalleryComponent hotelsAttachmentGalleryComponent;

        private Builder() {
        }

        public GalleryActivity.HotelsAttachmentGalleryActivityComponent build() {
            // Fails fast with IllegalStateException naming the missing type. Without this check
            // every factory would hold a null parent and would fail only on the first injection.
            if (hotelsAttachmentGalleryComponent == null) {
                throw new IllegalStateException(HotelsAttachmentGalleryComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerGalleryActivity_HotelsAttachmentGalleryActivityComponent(this);
        }

        public Builder hotelsAttachmentGalleryComponent(HotelsAttachmentGalleryComponent hotelsAttachmentGalleryComponent) {
            // Rejects null at once, so after this call the field is either unset or non-null.
            this.hotelsAttachmentGalleryComponent = Preconditions.checkNotNull(hotelsAttachmentGalleryComponent);
            return this;
        }
    }
}
