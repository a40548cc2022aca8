/*
 * Builds the StringInputDialog component on top of a parent CollaborationComponent. The builder
 * has to be given that parent. initialize then wraps two of the parent's accessor methods in
 * providers and passes them to StringInputDialog_MembersInjector. inject hands each dialog to that
 * injector, so the dialog's localization and navigation analytics managers come from the parent
 * each time a provider is asked.
 */
package net.brasaro.go.collaboration.fragment.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.collaboration.dagger.CollaborationComponent;
import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerStringInputDialog_StringInputDialogComponent implements StringInputDialog.StringInputDialogComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private MembersInjector<StringInputDialog> stringInputDialogMembersInjector;

  /**
   * Reached only through Builder.build, which has already checked that the parent component is
   * set.
   */
  private DaggerStringInputDialog_StringInputDialogComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each factory copies the parent reference from the builder when it is created. Its get() asks
    // the parent on every call with no caching, and throws a NullPointerException carrying the
    // given message if the parent returns null.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
          private final CollaborationComponent collaborationComponent = builder.collaborationComponent;
    
          @Override
          public LocalizationManager get() {    
            return Preconditions.checkNotNull(
                collaborationComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
          private final CollaborationComponent collaborationComponent = builder.collaborationComponent;
    
          @Override
          public NavigationAnalyticsManager get() {    
            return Preconditions.checkNotNull(
                collaborationComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The injector is created once per component and reused by every inject call.
    this.stringInputDialogMembersInjector = StringInputDialog_MembersInjector.create(provideLocalizationManagerProvider, getNavigationAnalyticsManagerProvider);
  }

  @Override
  public void inject(StringInputDialog instance) {
    stringInputDialogMembersInjector.injectMembers(instance);
  }
  
  public static final class Builder {
    private CollaborationComponent collaborationComponent;
    
    private Builder() {
    }
    
    public StringInputDialog.StringInputDialogComponent build() {
      // Calling builder().build() without collaborationComponent throws IllegalStateException, and
      // the message names the missing parent type.
      if (collaborationComponent == null) {
        throw new IllegalStateException(CollaborationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStringInputDialog_StringInputDialogComponent(this);
    }
    
    public Builder collaborationComponent(CollaborationComponent collaborationComponent) {
      // A null parent is rejected here, when it is passed in, not later at build time.
      this.collaborationComponent = Preconditions.checkNotNull(collaborationComponent);
      return this;
    }
  }
}
