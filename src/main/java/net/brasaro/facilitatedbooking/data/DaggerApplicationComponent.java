/*
 * Builds and holds the object graph behind ApplicationComponent. The Builder collects six modules
 * and creates a default for any not supplied. The constructor then runs initialize, which turns
 * each module factory into a Provider and chains them: the endpoint, mapper and HTTP client feed
 * the two API clients, and the translation manager, date format and v3 API feed the presenters.
 * MembersInjectors are built over those providers, and each inject method only delegates to its
 * injector. Providers wrapped in DoubleCheck yield one shared instance per component, while the
 * others build a new object on every get.
 */
package net.brasaro.facilitatedbooking.data;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.inject.Provider;

import net.brasaro.facilitatedbooking.FacilitatedBooking;
import net.brasaro.facilitatedbooking.FacilitatedBooking_MembersInjector;
import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApi;
import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiEndpointModule;
import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiEndpointModule_ProvideBasePathFactory;
import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiEndpointModule_ProvideBasePathV3Factory;
import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiModule;
import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiModule_ProvideFacilitatedBookingApiFactory;
import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiModule_ProvideFacilitatedBookingApiv3Factory;
import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingOkHttpClientModule;
import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingOkHttpClientModule_ProvideOkHttpClientFactory;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingBaseActivity;
import net.brasaro.facilitatedbooking.ui.FacilitatedBookingBaseActivity_MembersInjector;
import net.brasaro.facilitatedbooking.ui.elements.FaBAnimatedLabel;
import net.brasaro.facilitatedbooking.ui.elements.FaBAnimatedLabel_MembersInjector;
import net.brasaro.facilitatedbooking.ui.elements.FaBConfirmTextField;
import net.brasaro.facilitatedbooking.ui.elements.FaBConfirmTextField_MembersInjector;
import net.brasaro.facilitatedbooking.ui.elements.FaBPaymentCardDetails;
import net.brasaro.facilitatedbooking.ui.elements.FaBPaymentCardDetails_MembersInjector;
import net.brasaro.facilitatedbooking.ui.elements.FaBTextField;
import net.brasaro.facilitatedbooking.ui.elements.FaBTextField_MembersInjector;
import net.brasaro.facilitatedbooking.ui.fares.FaBFaresPresenter;
import net.brasaro.facilitatedbooking.ui.fares.FaBFaresPresenter_Factory;
import net.brasaro.facilitatedbooking.ui.fares.FacilitatedBookingFaresActivity;
import net.brasaro.facilitatedbooking.ui.fares.FacilitatedBookingFaresActivity_MembersInjector;
import net.brasaro.facilitatedbooking.ui.processing.FaBProcessingPresenter;
import net.brasaro.facilitatedbooking.ui.processing.FaBProcessingPresenter_Factory;
import net.brasaro.facilitatedbooking.ui.processing.FacilitatedBookingProcessingActivity;
import net.brasaro.facilitatedbooking.ui.processing.FacilitatedBookingProcessingActivity_MembersInjector;
import net.brasaro.facilitatedbooking.ui.summary.FaBProviderInfoBottomSheet;
import net.brasaro.facilitatedbooking.ui.summary.FaBProviderInfoBottomSheet_MembersInjector;
import net.brasaro.facilitatedbooking.ui.summary.FaBSummaryPresenter;
import net.brasaro.facilitatedbooking.ui.summary.FaBSummaryPresenter_Factory;
import net.brasaro.facilitatedbooking.ui.summary.FacilitatedBookingSummaryActivity;
import net.brasaro.facilitatedbooking.ui.summary.FacilitatedBookingSummaryActivity_MembersInjector;
import net.brasaro.facilitatedbooking.util.FaBPopUpUtils;
import net.brasaro.facilitatedbooking.util.FaBPopUpUtils_MembersInjector;
import net.brasaro.facilitatedbooking.util.FacilitatedBookingObjectMapperModule;
import net.brasaro.facilitatedbooking.util.FacilitatedBookingObjectMapperModule_ProviderObjectMapperFactory;
import net.brasaro.facilitatedbooking.util.TranslationManagerModule;
import net.brasaro.facilitatedbooking.util.TranslationManagerModule_ProvideTranslationManagerFactory;
import net.brasaro.totem.android.lib.data.TotemDateModule;
import net.brasaro.totem.android.lib.data.TotemDateModule_ProvideSimpleDateFormatFactory;
import net.brasaro.totem.android.lib.data.TotemDateModule_ProvideTimeZoneFactory;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * This provider is not wrapped in DoubleCheck, so each get asks the endpoint module again. The
   * cached v1 API provider reads it only when it first builds its client.
   */
  private Provider<FacilitatedBookingApiEndpointModule.Endpoint> provideBasePathProvider;

  private Provider<ObjectMapper> providerObjectMapperProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<FacilitatedBookingApi> provideFacilitatedBookingApiProvider;

  private Provider<FacilitatedBookingApiEndpointModule.Endpoint> provideBasePathV3Provider;

  /**
   * Fully qualified because the v3 interface has the same simple name as the v1
   * FacilitatedBookingApi imported above.
   */
  private Provider<net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi>
      provideFacilitatedBookingApiv3Provider;

  private MembersInjector<FacilitatedBooking> facilitatedBookingMembersInjector;

  private Provider<TranslationManager> provideTranslationManagerProvider;

  private Provider<TimeZone> provideTimeZoneProvider;

  private Provider<SimpleDateFormat> provideSimpleDateFormatProvider;

  private Provider<FaBSummaryPresenter> faBSummaryPresenterProvider;

  private MembersInjector<FacilitatedBookingSummaryActivity>
      facilitatedBookingSummaryActivityMembersInjector;

  private Provider<FaBFaresPresenter> faBFaresPresenterProvider;

  private MembersInjector<FacilitatedBookingFaresActivity>
      facilitatedBookingFaresActivityMembersInjector;

  private Provider<FaBProcessingPresenter> faBProcessingPresenterProvider;

  private MembersInjector<FacilitatedBookingProcessingActivity>
      facilitatedBookingProcessingActivityMembersInjector;

  private MembersInjector<FacilitatedBookingBaseActivity>
      facilitatedBookingBaseActivityMembersInjector;

  private MembersInjector<FaBTextField> faBTextFieldMembersInjector;

  private MembersInjector<FaBPaymentCardDetails> faBPaymentCardDetailsMembersInjector;

  private MembersInjector<FaBAnimatedLabel> faBAnimatedLabelMembersInjector;

  private MembersInjector<FaBConfirmTextField> faBConfirmTextFieldMembersInjector;

  private MembersInjector<FaBPopUpUtils> faBPopUpUtilsMembersInjector;

  private MembersInjector<FaBProviderInfoBottomSheet> faBProviderInfoBottomSheetMembersInjector;

  /**
   * The constructor is private, so it is reached only through Builder.build, which has already
   * replaced every null module. As a result, initialize never sees a missing module. The assert
   * only runs when JVM assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Use the builder to supply a custom module, for example a different endpoint module, before
   * calling build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shorthand for a component built with every module at its default no-argument instance.
   */
  public static ApplicationComponent create() {
    return builder().build();
  }

  /**
   * Assignment order matters. Each factory captures the current value of the provider fields
   * passed to it, so a provider must be assigned before any later line that passes it in. Moving a
   * line up past its dependency would hand null to that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideBasePathProvider =
        FacilitatedBookingApiEndpointModule_ProvideBasePathFactory.create(
            builder.facilitatedBookingApiEndpointModule);

    // DoubleCheck builds the mapper lazily on the first get and returns that same instance
    // afterwards, using double-checked locking. Both API clients, the application injector and
    // objectMapper() all share it.
    this.providerObjectMapperProvider =
        DoubleCheck.provider(
            FacilitatedBookingObjectMapperModule_ProviderObjectMapperFactory.create(
                builder.facilitatedBookingObjectMapperModule));

    // One cached client is shared by the v1 API, the v3 API and the application object, so they
    // all use the same connection settings.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            FacilitatedBookingOkHttpClientModule_ProvideOkHttpClientFactory.create(
                builder.facilitatedBookingOkHttpClientModule));

    // The v1 API is built once from the base path, mapper and client, all read through their
    // providers on the first get.
    this.provideFacilitatedBookingApiProvider =
        DoubleCheck.provider(
            FacilitatedBookingApiModule_ProvideFacilitatedBookingApiFactory.create(
                builder.facilitatedBookingApiModule,
                provideBasePathProvider,
                providerObjectMapperProvider,
                provideOkHttpClientProvider));

    // A second endpoint taken from the same endpoint module instance, used only by the v3 API
    // below.
    this.provideBasePathV3Provider =
        FacilitatedBookingApiEndpointModule_ProvideBasePathV3Factory.create(
            builder.facilitatedBookingApiEndpointModule);

    // The only difference from the v1 wiring is the endpoint provider. The module, mapper and
    // client providers are the same objects.
    this.provideFacilitatedBookingApiv3Provider =
        DoubleCheck.provider(
            FacilitatedBookingApiModule_ProvideFacilitatedBookingApiv3Factory.create(
                builder.facilitatedBookingApiModule,
                provideBasePathV3Provider,
                providerObjectMapperProvider,
                provideOkHttpClientProvider));

    // The application injector holds providers rather than values, so neither API nor the client
    // is built until injectMembers runs. They are then built once and kept.
    this.facilitatedBookingMembersInjector =
        FacilitatedBooking_MembersInjector.create(
            provideFacilitatedBookingApiProvider,
            provideFacilitatedBookingApiv3Provider,
            provideOkHttpClientProvider,
            providerObjectMapperProvider);

    // One translation manager per component. It is passed to every activity, UI element, pop-up
    // and bottom-sheet injector below.
    this.provideTranslationManagerProvider =
        DoubleCheck.provider(
            TranslationManagerModule_ProvideTranslationManagerFactory.create(
                builder.translationManagerModule));

    // Caching the time zone means the date format built below uses the one component-wide zone
    // rather than a fresh lookup.
    this.provideTimeZoneProvider =
        DoubleCheck.provider(
            TotemDateModule_ProvideTimeZoneFactory.create(builder.totemDateModule));

    // The date format takes both the date module and the cached time-zone provider. Because it is
    // wrapped in DoubleCheck, it is also built once and then shared.
    this.provideSimpleDateFormatProvider =
        DoubleCheck.provider(
            TotemDateModule_ProvideSimpleDateFormatFactory.create(
                builder.totemDateModule, provideTimeZoneProvider));

    // This provider is not cached, so each get builds a new summary presenter. The no-op members
    // injector adds no field injection, so the presenter receives only its v3 API, date format and
    // translation manager.
    this.faBSummaryPresenterProvider =
        FaBSummaryPresenter_Factory.create(
            MembersInjectors.<FaBSummaryPresenter>noOp(),
            provideFacilitatedBookingApiv3Provider,
            provideSimpleDateFormatProvider,
            provideTranslationManagerProvider);

    // Each summary activity injection gets the shared translation manager and a newly built
    // presenter.
    this.facilitatedBookingSummaryActivityMembersInjector =
        FacilitatedBookingSummaryActivity_MembersInjector.create(
            provideTranslationManagerProvider, faBSummaryPresenterProvider);

    // The fares presenter takes no dependencies besides the no-op injector, and it is also rebuilt
    // on every get.
    this.faBFaresPresenterProvider =
        FaBFaresPresenter_Factory.create(MembersInjectors.<FaBFaresPresenter>noOp());

    this.facilitatedBookingFaresActivityMembersInjector =
        FacilitatedBookingFaresActivity_MembersInjector.create(
            provideTranslationManagerProvider, faBFaresPresenterProvider);

    // Uncached like the summary presenter: each get yields a new processing presenter that holds
    // the shared v3 API and translation manager.
    this.faBProcessingPresenterProvider =
        FaBProcessingPresenter_Factory.create(
            MembersInjectors.<FaBProcessingPresenter>noOp(),
            provideFacilitatedBookingApiv3Provider,
            provideTranslationManagerProvider);

    this.facilitatedBookingProcessingActivityMembersInjector =
        FacilitatedBookingProcessingActivity_MembersInjector.create(
            provideTranslationManagerProvider, faBProcessingPresenterProvider);

    // The remaining injectors need only the translation manager, so every one of these targets
    // shares the same instance.
    this.facilitatedBookingBaseActivityMembersInjector =
        FacilitatedBookingBaseActivity_MembersInjector.create(provideTranslationManagerProvider);

    this.faBTextFieldMembersInjector =
        FaBTextField_MembersInjector.create(provideTranslationManagerProvider);

    this.faBPaymentCardDetailsMembersInjector =
        FaBPaymentCardDetails_MembersInjector.create(provideTranslationManagerProvider);

    this.faBAnimatedLabelMembersInjector =
        FaBAnimatedLabel_MembersInjector.create(provideTranslationManagerProvider);

    this.faBConfirmTextFieldMembersInjector =
        FaBConfirmTextField_MembersInjector.create(provideTranslationManagerProvider);

    this.faBPopUpUtilsMembersInjector =
        FaBPopUpUtils_MembersInjector.create(provideTranslationManagerProvider);

    this.faBProviderInfoBottomSheetMembersInjector =
        FaBProviderInfoBottomSheet_MembersInjector.create(provideTranslationManagerProvider);
  }

  /**
   * Each inject method hands its target to the injector built in initialize. Injecting the same
   * object twice sets its fields again: cached providers give the same instances, and presenter
   * providers give new ones.
   */
  @Override
  public void inject(FacilitatedBooking facilitatedBooking) {
    facilitatedBookingMembersInjector.injectMembers(facilitatedBooking);
  }

  @Override
  public void inject(FacilitatedBookingSummaryActivity facilitatedBookingSummaryActivity) {
    // Every call here builds a fresh summary presenter for the activity, because
    // faBSummaryPresenterProvider is not cached.
    facilitatedBookingSummaryActivityMembersInjector.injectMembers(facilitatedBookingSummaryActivity);
  }

  @Override
  public void inject(FacilitatedBookingFaresActivity facilitatedBookingFaresActivity) {
    facilitatedBookingFaresActivityMembersInjector.injectMembers(facilitatedBookingFaresActivity);
  }

  @Override
  public void inject(FacilitatedBookingProcessingActivity facilitatedBookingProcessingActivity) {
    facilitatedBookingProcessingActivityMembersInjector.injectMembers(facilitatedBookingProcessingActivity);
  }

  @Override
  public void inject(FacilitatedBookingBaseActivity facilitatedBookingBaseActivity) {
    facilitatedBookingBaseActivityMembersInjector.injectMembers(facilitatedBookingBaseActivity);
  }

  @Override
  public void inject(FaBTextField faBTextField) {
    faBTextFieldMembersInjector.injectMembers(faBTextField);
  }

  @Override
  public void inject(FaBPaymentCardDetails faBPaymentCardDetails) {
    faBPaymentCardDetailsMembersInjector.injectMembers(faBPaymentCardDetails);
  }

  @Override
  public void inject(FaBAnimatedLabel faBAnimatedLabel) {
    faBAnimatedLabelMembersInjector.injectMembers(faBAnimatedLabel);
  }

  @Override
  public void inject(FaBConfirmTextField faBConfirmTextField) {
    faBConfirmTextFieldMembersInjector.injectMembers(faBConfirmTextField);
  }

  @Override
  public void inject(FaBPopUpUtils faBPopUpUtils) {
    faBPopUpUtilsMembersInjector.injectMembers(faBPopUpUtils);
  }

  @Override
  public void inject(FaBProviderInfoBottomSheet faBProviderInfoBottomSheet) {
    faBProviderInfoBottomSheetMembersInjector.injectMembers(faBProviderInfoBottomSheet);
  }

  /**
   * Returns the cached mapper, building it on this call if no earlier injection has already done
   * so.
   */
  @Override
  public ObjectMapper objectMapper() {
    return providerObjectMapperProvider.get();
  }

  /**
   * Module fields start as null. Every setter rejects null through Preconditions.checkNotNull, so
   * a null field can only mean the module was never supplied, and build replaces it with a
   * default.
   */
  public static final class Builder {
    private FacilitatedBookingApiModule facilitatedBookingApiModule;

    private FacilitatedBookingObjectMapperModule facilitatedBookingObjectMapperModule;

    private FacilitatedBookingApiEndpointModule facilitatedBookingApiEndpointModule;

    private FacilitatedBookingOkHttpClientModule facilitatedBookingOkHttpClientModule;

    private TranslationManagerModule translationManagerModule;

    private TotemDateModule totemDateModule;

    private Builder() {}

    /**
     * The defaults are independent of one another, so the order of these checks does not change
     * the result. Each call returns a new component with its own cached instances. However, a
     * second build on the same builder reuses the module objects it set or created the first time.
     */
    public ApplicationComponent build() {
      if (facilitatedBookingApiEndpointModule == null) {
        this.facilitatedBookingApiEndpointModule = new FacilitatedBookingApiEndpointModule();
      }
      if (facilitatedBookingObjectMapperModule == null) {
        this.facilitatedBookingObjectMapperModule = new FacilitatedBookingObjectMapperModule();
      }
      if (facilitatedBookingOkHttpClientModule == null) {
        this.facilitatedBookingOkHttpClientModule = new FacilitatedBookingOkHttpClientModule();
      }
      if (facilitatedBookingApiModule == null) {
        this.facilitatedBookingApiModule = new FacilitatedBookingApiModule();
      }
      if (translationManagerModule == null) {
        this.translationManagerModule = new TranslationManagerModule();
      }
      if (totemDateModule == null) {
        this.totemDateModule = new TotemDateModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Replaces the default module. It returns this for chaining, and if called twice the last
     * value wins.
     */
    public Builder facilitatedBookingApiModule(
        FacilitatedBookingApiModule facilitatedBookingApiModule) {
      this.facilitatedBookingApiModule = Preconditions.checkNotNull(facilitatedBookingApiModule);
      return this;
    }

    public Builder facilitatedBookingObjectMapperModule(
        FacilitatedBookingObjectMapperModule facilitatedBookingObjectMapperModule) {
      this.facilitatedBookingObjectMapperModule =
          Preconditions.checkNotNull(facilitatedBookingObjectMapperModule);
      return this;
    }

    public Builder facilitatedBookingApiEndpointModule(
        FacilitatedBookingApiEndpointModule facilitatedBookingApiEndpointModule) {
      this.facilitatedBookingApiEndpointModule = Preconditions.checkNotNull(facilitatedBookingApiEndpointModule);
      return this;
    }

    public Builder facilitatedBookingOkHttpClientModule(
        FacilitatedBookingOkHttpClientModule facilitatedBookingOkHttpClientModule) {
      this.facilitatedBookingOkHttpClientModule = Preconditions.checkNotNull(facilitatedBookingOkHttpClientModule);
      return this;
    }

    public Builder translationManagerModule(TranslationManagerModule translationManagerModule) {
      this.translationManagerModule = Preconditions.checkNotNull(translationManagerModule);
      return this;
    }

    public Builder totemDateModule(TotemDateModule totemDateModule) {
      this.totemDateModule = Preconditions.checkNotNull(totemDateModule);
      return this;
    }
  }
}
