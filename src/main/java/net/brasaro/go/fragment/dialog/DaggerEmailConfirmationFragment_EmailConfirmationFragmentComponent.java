/*
 * A Dagger component that injects an EmailConfirmationFragment with three objects taken from an
 * AppComponent. The Builder requires the AppComponent, and build creates the component. initialize
 * wraps each AppComponent getter in a Factory and hands all three to
 * EmailConfirmationFragment_MembersInjector. inject then fills the fragment's fields through that
 * injector.
 */
package net.brasaro.go.fragment.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.brasaro.go.core.analytics.core.NavigationAnalyticsManager;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.dagger.AppComponent;
import net.brasaro.localization.manager.LocalizationManager;

public final class DaggerEmailConfirmationFragment_EmailConfirmationFragmentComponent implements EmailConfirmationFragment.EmailConfirmationFragmentComponent {
  private Provider<LocalizationManager> provideLocalizationManagerProvider;
  private Provider<InstrumentationEventBus> getInstrumentationEventBusProvider;
  private Provider<NavigationAnalyticsManager> getNavigationAnalyticsManagerProvider;
  private MembersInjector<EmailConfirmationFragment> emailConfirmationFragmentMembersInjector;

  private DaggerEmailConfirmationFragment_EmailConfirmationFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each Factory copies builder.appComponent into its own field when it is created, so later
    // calls on the builder do not change it. It calls the AppComponent getter again on every get()
    // and keeps no cache of its own.
    this.provideLocalizationManagerProvider = new Factory<LocalizationManager>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public LocalizationManager get() {    
        // If the app component returns null, this throws a NullPointerException naming the broken
        // rule, rather than putting a null into the fragment.
        LocalizationManager localizationManager = Preconditions.checkNotNull(appComponent.provideLocalizationManager(), "Cannot return null from a non-@Nullable component method");
        return localizationManager;
      }
    };
    this.getInstrumentationEventBusProvider = new Factory<InstrumentationEventBus>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public InstrumentationEventBus get() {    
        InstrumentationEventBus instrumentationEventBus = Preconditions.checkNotNull(appComponent.getInstrumentationEventBus(), "Cannot return null from a non-@Nullable component method");
        return instrumentationEventBus;
      }
    };
    this.getNavigationAnalyticsManagerProvider = new Factory<NavigationAnalyticsManager>() {
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public NavigationAnalyticsManager get() {    
        NavigationAnalyticsManager navigationAnalyticsManager = Preconditions.checkNotNull(appComponent.getNavigationAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
        return navigationAnalyticsManager;
      }
    };
    // All three providers must exist before this call, which is why the injector is created last.
    this.emailConfirmationFragmentMembersInjector = EmailConfirmationFragment_MembersInjector.create(provideLocalizationManagerProvider, getInstrumentationEventBusProvider, getNavigationAnalyticsManagerProvider);
  }

  @Override
  public void inject(EmailConfirmationFragment fragment) {
    emailConfirmationFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public EmailConfirmationFragment.EmailConfirmationFragmentComponent build() {  
      // The app component is the only required input; calling build without it throws
      // IllegalStateException naming the missing type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEmailConfirmationFragment_EmailConfirmationFragmentComponent(this);
    }
  
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder emailConfirmationModule(EmailConfirmationFragment.EmailConfirmationModule emailConfirmationModule) {
      Preconditions.checkNotNull(emailConfirmationModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected at once, so the check in build only catches an appComponent
      // that was never supplied.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
