package net.brasaro.go.dagger;

import attachment.carhire.dayview.UI.activity.CarHireDayViewActivity;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewCalendarFragment;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewHeaderFragment;
import attachment.carhire.dayview.UI.fragment.CarHireDayViewListFragment;
import attachment.carhire.dayview.UI.fragment.dialog.CalendarHourPicker;
import attachment.carhire.dayview.core.analytics.CarHireDayViewAnalyticsHelper;
import attachment.carhire.dayview.di.CarHireDayViewModule;
import com.brasaro.attachment.carhire.platform.core.polling.CarHirePollingDataHandler;
import com.brasaro.attachment.carhire.platform.di.CarHirePlatformModule;
import com.brasaro.attachments.autosuggest.di.CommonAttachmentAutoSuggestModule;
import com.brasaro.attachments.carhire.quote.UI.fragment.CarHireQuoteListFragment;
import com.brasaro.attachments.carhire.quote.core.analytics.CarHireQuotePageAnalyticsHelper;
import com.brasaro.attachments.carhire.quote.di.CarHireQuoteModule;
import com.brasaro.attachments.hotels.platform.di.HotelsModule;
import com.brasaro.attachments.hotels.results.di.HotelsDayViewModule;
import com.brasaro.sdk.carhiresdk.CarHireClient;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import net.brasaro.android.widget.SkyscannerAppWidgetProvider;
import net.brasaro.attachment.UI.view.base.BaseView;
import net.brasaro.attachment.core.analytics.BaseAnalytics;
import net.brasaro.flights.bookingdetails.module.BookingDetailsAppModule;
import net.brasaro.flights.dayview.module.DayViewAppModule;
import net.brasaro.flights.trending.configuration.TrendingDestinationsConfigurationProvider;
import net.brasaro.flights.trending.dagger.module.TrendingDestinationsAppModule;
import net.brasaro.flights.trending.presentation.presenter.TrendingDestinationsListPresenter;
import net.brasaro.go.application.GoApplication;
import net.brasaro.go.collaboration.module.CollabModule;
import net.brasaro.go.core.module.app.CoreModule;
import net.brasaro.go.module.HomeAppModule;
import net.brasaro.go.module.app.AnalyticsModule;
import net.brasaro.go.module.app.ExperimentationModule;
import net.brasaro.go.module.app.FeatureConfiguratorModule;
import net.brasaro.go.module.app.GoApplicationModule;
import net.brasaro.go.module.app.GoRootModule;
import net.brasaro.go.module.app.KahunaModule;
import net.brasaro.go.module.app.MigrationModule;
import net.brasaro.go.module.app.PlayServicesModule;
import net.brasaro.go.module.app.SdkFactoryModule;
import net.brasaro.go.module.app.TravellerIdentityModule;
import net.brasaro.go.module.app.unifiedsdk.HotelsUnifiedSdkModule;
import net.brasaro.go.placedetail.module.InspirationServiceModule;
import net.brasaro.go.receiver.GoFacebookPushReceiver;
import net.brasaro.go.widget.WidgetService;
import net.brasaro.go.widget.WidgetUpdaterService;
import net.brasaro.go.widget.module.WidgetModule;
import net.brasaro.platform.flights.module.app.FlightsPlatformModule;
import net.brasaro.platform.flights.module.app.StorageModule;
import net.brasaro.platform.module.app.PlatformModule;

/**
 * Application-wide component. The getters expose provider-backed bindings, and the inject methods
 * fill members of objects created elsewhere. The providers and members injectors are plain fields,
 * and each must hold a value before its getter or inject method is called, or the call throws
 * NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<TrendingDestinationsConfigurationProvider>
      provideTrendingDestinationsConfigurationProvider;

  private Provider<TrendingDestinationsListPresenter> provideTrendingDestinationsListPresenterProvider;

  private Provider<CarHirePollingDataHandler> provideCarHirePollingDataHandlerProvider;

  private Provider<CarHireDayViewAnalyticsHelper> provideCarHireDayViewAnalyticsHelperProvider;

  private Provider<CarHireClient> provideCarHireClientProvider;

  private Provider<CarHireQuotePageAnalyticsHelper> provideCarHireQuotePageAnalyticsHelperProvider;

  private MembersInjector<BaseView> baseViewMembersInjector;

  private MembersInjector<BaseAnalytics> baseAnalyticsMembersInjector;

  /**
   * Fills the injectable members of an activity that already exists; it does not create the
   * activity. Call it before the activity uses any injected field.
   */
  @Override
  public void inject(CarHireDayViewActivity carHireDayViewActivity) {
    carHireDayViewActivityMembersInjector.injectMembers(carHireDayViewActivity);
  }

  @Override
  public void inject(CarHireDayViewListFragment carHireDayViewListFragment) {
    carHireDayViewListFragmentMembersInjector.injectMembers(carHireDayViewListFragment);
  }

  @Override
  public void inject(CarHireDayViewHeaderFragment carHireDayViewHeaderFragment) {
    carHireDayViewHeaderFragmentMembersInjector.injectMembers(carHireDayViewHeaderFragment);
  }

  @Override
  public void inject(CarHireDayViewCalendarFragment carHireDayViewCalendarFragment) {
    carHireDayViewCalendarFragmentMembersInjector.injectMembers(carHireDayViewCalendarFragment);
  }

  @Override
  public void inject(CalendarHourPicker calendarHourPicker) {
    calendarHourPickerMembersInjector.injectMembers(calendarHourPicker);
  }

  /**
   * Each call asks the provider again. Whether callers get a shared or a new
   * CarHirePollingDataHandler depends on how the binding is scoped, not on this method.
   */
  @Override
  public CarHirePollingDataHandler getCarHirePollingDataHandler() {
    return provideCarHirePollingDataHandlerProvider.get();
  }

  @Override
  public CarHireDayViewAnalyticsHelper getCarHireDayViewAnalyticsHelper() {
    return provideCarHireDayViewAnalyticsHelperProvider.get();
  }

  @Override
  public void inject(CarHireQuoteListFragment carHireQuoteListFragment) {
    carHireQuoteListFragmentMembersInjector.injectMembers(carHireQuoteListFragment);
  }

  /**
   * Like the other getters, this calls Provider.get() on every invocation and does not cache the
   * result in this class.
   */
  @Override
  public CarHireClient getCarHireClient() {
    return provideCarHireClientProvider.get();
  }

  @Override
  public CarHireQuotePageAnalyticsHelper getCarHireQuotePageAnalyticsHelper() {
    return provideCarHireQuotePageAnalyticsHelperProvider.get();
  }

  /**
   * The overload is chosen by the argument's static type. Passing a subclass of BaseView here
   * injects only the members known to BaseView and its supertypes. Members declared only on the
   * subclass are left untouched.
   */
  @Override
  public void inject(BaseView baseView) {
    baseViewMembersInjector.injectMembers(baseView);
  }

  /**
   * Same rule as for BaseView: a subclass passed as BaseAnalytics gets only the members that
   * BaseAnalytics and its supertypes declare.
   */
  @Override
  public void inject(BaseAnalytics baseAnalytics) {
    baseAnalyticsMembersInjector.injectMembers(baseAnalytics);
  }

  /**
   * Delegates straight to the provider on every call. Hold on to the result if one presenter
   * instance must be kept across calls.
   */
  @Override
  public TrendingDestinationsListPresenter getTrendingDestinationsListPresenter() {
    return provideTrendingDestinationsListPresenterProvider.get();
  }

  @Override
  public TrendingDestinationsConfigurationProvider
      getTrendingDestinationsConfigurationProvider() {
    return provideTrendingDestinationsConfigurationProvider.get();
  }

  /**
   * Injects into the application object passed in. The component does not keep a reference to it
   * here.
   */
  @Override
  public void inject(GoApplication application) {
    goApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(GoFacebookPushReceiver facebookPushReceiver) {
    goFacebookPushReceiverMembersInjector.injectMembers(facebookPushReceiver);
  }

  @Override
  public void inject(WidgetService widgetService) {
    widgetServiceMembersInjector.injectMembers(widgetService);
  }

  @Override
  public void inject(SkyscannerAppWidgetProvider skyscannerAppWidgetProvider) {
    skyscannerAppWidgetProviderMembersInjector.injectMembers(skyscannerAppWidgetProvider);
  }

  @Override
  public void inject(WidgetUpdaterService widgetUpdaterService) {
    widgetUpdaterServiceMembersInjector.injectMembers(widgetUpdaterService);
  }

  /**
   * Collects the module instances the component is built from. Required modules are checked, and
   * optional ones are defaulted, only when build() is called, never in the setters.
   */
  public static final class Builder {
    private GoApplicationModule goApplicationModule;

    private GoRootModule goRootModule;

    private PlatformModule platformModule;

    private CoreModule coreModule;

    private FeatureConfiguratorModule featureConfiguratorModule;

    private ExperimentationModule experimentationModule;

    private TravellerIdentityModule travellerIdentityModule;

    private PlayServicesModule playServicesModule;

    private WidgetModule widgetModule;

    private KahunaModule kahunaModule;

    private MigrationModule migrationModule;

    private AnalyticsModule analyticsModule;

    private CollabModule collabModule;

    private DayViewAppModule dayViewAppModule;

    private FlightsPlatformModule flightsPlatformModule;

    private SdkFactoryModule sdkFactoryModule;

    private BookingDetailsAppModule bookingDetailsAppModule;

    private HotelsModule hotelsModule;

    private HotelsUnifiedSdkModule hotelsUnifiedSdkModule;

    private InspirationServiceModule inspirationServiceModule;

    private StorageModule storageModule;

    private TrendingDestinationsAppModule trendingDestinationsAppModule;

    private HomeAppModule homeAppModule;

    private HotelsDayViewModule hotelsDayViewModule;

    private CarHireQuoteModule carHireQuoteModule;

    private CarHireDayViewModule carHireDayViewModule;

    private CommonAttachmentAutoSuggestModule commonAttachmentAutoSuggestModule;

    private CarHirePlatformModule carHirePlatformModule;

    /**
     * The constructor is private, so a Builder can only be created from inside DaggerAppComponent.
     */
    private Builder() {
    }

    /**
     * Builds the component once every module is in place. Three modules have no default and must
     * be supplied through their setters: GoRootModule, FeatureConfiguratorModule and
     * GoApplicationModule. Each of the others gets a fresh no-argument instance if it was never
     * set.
     */
    public AppComponent build() {
      // This check runs before any defaults are filled in, so a missing root module fails without
      // touching the builder's state.
      if (goRootModule == null) {
        throw new IllegalStateException(GoRootModule.class.getCanonicalName() + " must be set");
      }
      // Defaults created here stay stored in the builder. If a later required-module check throws,
      // they are still set, and a second build() call reuses those same instances rather than
      // creating new ones.
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (platformModule == null) {
        this.platformModule = new PlatformModule();
      }
      if (travellerIdentityModule == null) {
        this.travellerIdentityModule = new TravellerIdentityModule();
      }
      // This check comes after three defaults have already been assigned. The exception message
      // names the missing module class by its canonical name.
      if (featureConfiguratorModule == null) {
        throw new IllegalStateException(
            FeatureConfiguratorModule.class.getCanonicalName() + " must be set");
      }
      if (goApplicationModule == null) {
        throw new IllegalStateException(
            GoApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (kahunaModule == null) {
        this.kahunaModule = new KahunaModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (collabModule == null) {
        this.collabModule = new CollabModule();
      }
      if (experimentationModule == null) {
        this.experimentationModule = new ExperimentationModule();
      }
      if (flightsPlatformModule == null) {
        this.flightsPlatformModule = new FlightsPlatformModule();
      }
      if (sdkFactoryModule == null) {
        this.sdkFactoryModule = new SdkFactoryModule();
      }
      if (dayViewAppModule == null) {
        this.dayViewAppModule = new DayViewAppModule();
      }
      if (bookingDetailsAppModule == null) {
        this.bookingDetailsAppModule = new BookingDetailsAppModule();
      }
      if (hotelsModule == null) {
        this.hotelsModule = new HotelsModule();
      }
      if (hotelsUnifiedSdkModule == null) {
        this.hotelsUnifiedSdkModule = new HotelsUnifiedSdkModule();
      }
      if (inspirationServiceModule == null) {
        this.inspirationServiceModule = new InspirationServiceModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (playServicesModule == null) {
        this.playServicesModule = new PlayServicesModule();
      }
      if (widgetModule == null) {
        this.widgetModule = new WidgetModule();
      }
      if (homeAppModule == null) {
        this.homeAppModule = new HomeAppModule();
      }
      if (hotelsDayViewModule == null) {
        this.hotelsDayViewModule = new HotelsDayViewModule();
      }
      if (commonAttachmentAutoSuggestModule == null) {
        this.commonAttachmentAutoSuggestModule = new CommonAttachmentAutoSuggestModule();
      }
      if (carHirePlatformModule == null) {
        this.carHirePlatformModule = new CarHirePlatformModule();
      }
      if (carHireDayViewModule == null) {
        this.carHireDayViewModule = new CarHireDayViewModule();
      }
      if (carHireQuoteModule == null) {
        this.carHireQuoteModule = new CarHireQuoteModule();
      }
      if (trendingDestinationsAppModule == null) {
        this.trendingDestinationsAppModule = new TrendingDestinationsAppModule();
      }
      if (migrationModule == null) {
        this.migrationModule = new MigrationModule();
      }

      // The builder itself is handed to the component, so every module field must be non-null by
      // this point. The checks above ensure that.
      return new DaggerAppComponent(this);
    }

    /**
     * Every setter rejects null through Preconditions.checkNotNull, which throws
     * NullPointerException. A module therefore can't be cleared once set. Calling a setter again
     * replaces the earlier module, and the last call wins. Each setter returns this so calls can
     * be chained.
     */
    public Builder goApplicationModule(GoApplicationModule goApplicationModule) {
      this.goApplicationModule = Preconditions.checkNotNull(goApplicationModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder goRootModule(GoRootModule goRootModule) {
      this.goRootModule = Preconditions.checkNotNull(goRootModule);
      return this;
    }

    public Builder platformModule(PlatformModule platformModule) {
      this.platformModule = Preconditions.checkNotNull(platformModule);
      return this;
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder featureConfiguratorModule(FeatureConfiguratorModule featureConfiguratorModule) {
      this.featureConfiguratorModule = Preconditions.checkNotNull(featureConfiguratorModule);
      return this;
    }

    public Builder experimentationModule(ExperimentationModule experimentationModule) {
      this.experimentationModule = Preconditions.checkNotNull(experimentationModule);
      return this;
    }

    public Builder travellerIdentityModule(TravellerIdentityModule travellerIdentityModule) {
      this.travellerIdentityModule = Preconditions.checkNotNull(travellerIdentityModule);
      return this;
    }

    public Builder playServicesModule(PlayServicesModule playServicesModule) {
      this.playServicesModule = Preconditions.checkNotNull(playServicesModule);
      return this;
    }

    public Builder widgetModule(WidgetModule widgetModule) {
      this.widgetModule = Preconditions.checkNotNull(widgetModule);
      return this;
    }

    public Builder kahunaModule(KahunaModule kahunaModule) {
      this.kahunaModule = Preconditions.checkNotNull(kahunaModule);
      return this;
    }

    public Builder migrationModule(MigrationModule migrationModule) {
      this.migrationModule = Preconditions.checkNotNull(migrationModule);
      return this;
    }

    public Builder dayViewAppModule(DayViewAppModule dayViewAppModule) {
      this.dayViewAppModule = Preconditions.checkNotNull(dayViewAppModule);
      return this;
    }

    public Builder flightsPlatformModule(FlightsPlatformModule flightsPlatformModule) {
      this.flightsPlatformModule = Preconditions.checkNotNull(flightsPlatformModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder bookingDetailsAppModule(BookingDetailsAppModule bookingDetailsAppModule) {
      this.bookingDetailsAppModule = Preconditions.checkNotNull(bookingDetailsAppModule);
      return this;
    }

    public Builder sdkFactoryModule(SdkFactoryModule sdkFactoryModule) {
      this.sdkFactoryModule = Preconditions.checkNotNull(sdkFactoryModule);
      return this;
    }

    public Builder hotelsUnifiedSdkModule(HotelsUnifiedSdkModule hotelsUnifiedSdkModule) {
      this.hotelsUnifiedSdkModule = Preconditions.checkNotNull(hotelsUnifiedSdkModule);
      return this;
    }

    public Builder hotelsModule(HotelsModule hotelsModule) {
      this.hotelsModule = Preconditions.checkNotNull(hotelsModule);
      return this;
    }

    public Builder collabModule(CollabModule collabModule) {
      this.collabModule = Preconditions.checkNotNull(collabModule);
      return this;
    }

    public Builder trendingDestinationsAppModule(TrendingDestinationsAppModule trendingDestinationsAppModule) {
      this.trendingDestinationsAppModule = Preconditions.checkNotNull(trendingDestinationsAppModule);
      return this;
    }

    public Builder homeAppModule(HomeAppModule homeAppModule) {
      this.homeAppModule = Preconditions.checkNotNull(homeAppModule);
      return this;
    }

    public Builder hotelsDayViewModule(HotelsDayViewModule hotelsDayViewModule) {
      this.hotelsDayViewModule = Preconditions.checkNotNull(hotelsDayViewModule);
      return this;
    }

    public Builder carHirePlatformModule(CarHirePlatformModule carHirePlatformModule) {
      this.carHirePlatformModule = Preconditions.checkNotNull(carHirePlatformModule);
      return this;
    }

    public Builder carHireQuoteModule(CarHireQuoteModule carHireQuoteModule) {
      this.carHireQuoteModule = Preconditions.checkNotNull(carHireQuoteModule);
      return this;
    }

    public Builder carHireDayViewModule(CarHireDayViewModule carHireDayViewModule) {
      this.carHireDayViewModule = Preconditions.checkNotNull(carHireDayViewModule);
      return this;
    }

    public Builder commonAttachmentAutoSuggestModule(CommonAttachmentAutoSuggestModule commonAttachmentAutoSuggestModule) {
      this.commonAttachmentAutoSuggestModule = Preconditions.checkNotNull(commonAttachmentAutoSuggestModule);
      return this;
    }

    public Builder inspirationServiceModule(InspirationServiceModule inspirationServiceModule) {
      this.inspirationServiceModule = Preconditions.checkNotNull(inspirationServiceModule);
      return this;
    }
  }
  /**
   * These injector fields are declared after the Builder. Java does not care about field order, so
   * their position has no effect on when they are assigned or used.
   */
  private MembersInjector<SkyscannerAppWidgetProvider> skyscannerAppWidgetProviderMembersInjector;
  private MembersInjector<WidgetUpdaterService> widgetUpdaterServiceMembersInjector;
  private MembersInjector<GoFacebookPushReceiver> goFacebookPushReceiverMembersInjector;
  private MembersInjector<WidgetService> widgetServiceMembersInjector;
  private MembersInjector<GoApplication> goApplicationMembersInjector;

  private MembersInjector<CarHireDayViewActivity> carHireDayViewActivityMembersInjector;

  private MembersInjector<CarHireDayViewListFragment> carHireDayViewListFragmentMembersInjector;

  private MembersInjector<CarHireDayViewHeaderFragment> carHireDayViewHeaderFragmentMembersInjector;

  private MembersInjector<CarHireDayViewCalendarFragment>
      carHireDayViewCalendarFragmentMembersInjector;

  private MembersInjector<CalendarHourPicker> calendarHourPickerMembersInjector;

  private MembersInjector<CarHireQuoteListFragment> carHireQuoteListFragmentMembersInjector;
}
