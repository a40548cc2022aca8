/*
 * Wires TripTypeDialog with Dagger using only a PlaceDetailComponent: the Builder requires it,
 * initialize wraps two of its methods as providers, and inject() passes the dialog to a
 * MembersInjector built from them.
 */
package net.brasaro.go.placedetail.fragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.placedetail.dagger.PlaceDetailComponent;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerTripTypeDialog_TripTypeDialogComponent implements TripTypeDialog.TripTypeDialogComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;

  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;

  private MembersInjector<TripTypeDialog> tripTypeDialogMembersInjector;

  /**
   * Reachable only through build(), which has already checked the parent; the assert runs only
   * with JVM assertions enabled.
   */
  private DaggerTripTypeDialog_TripTypeDialogComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * There is no DoubleCheck here, so every get() asks the parent again, and a null from the parent
   * becomes a NullPointerException.
   */
  private void initialize(final Builder builder) {
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public LocalizationManager get() {
        LocalizationManager provided = placeDetailComponent.provideLocalizationManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
      private final PlaceDetailComponent placeDetailComponent = builder.placeDetailComponent;

      @Override
      public NavigationAnalyticsManager get() {
        NavigationAnalyticsManager provided = placeDetailComponent.getNavigationAnalyticsManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Only localization and navigation analytics reach the dialog; this injector is built once and
    // reused by every inject() call.
    this.tripTypeDialogMembersInjector = TripTypeDialog_MembersInjector.create(provideLocalizationManagerProvider, getNavigationAnalyticsManagerProvider);
  }

  @Override
  public void inject(TripTypeDialog tripTypeDialog) {
    tripTypeDialogMembersInjector.injectMembers(tripTypeDialog);
  }

  public static final class Builder {
    private PlaceDetailComponent placeDetailComponent;

    private Builder() {
    }

    /**
     * Unlike the fragment components, no module is needed; build() fails with
     * IllegalStateException only when the parent was never supplied.
     */
    public TripTypeDialog.TripTypeDialogComponent build() {
      if (placeDetailComponent == null) {
        throw new IllegalStateException(PlaceDetailComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTripTypeDialog_TripTypeDialogComponent(this);
    }

    public Builder placeDetailComponent(PlaceDetailComponent placeDetailComponent) {
      this.placeDetailComponent = Preconditions.checkNotNull(placeDetailComponent);
      return this;
    }
  }
}
