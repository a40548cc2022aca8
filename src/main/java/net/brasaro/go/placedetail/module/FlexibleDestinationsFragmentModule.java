/*
 * Dagger module for one screen. It provides a presenter, a result handler and a Retrofit service,
 * each cached per fragment component. The search config and direct-only flag from the constructor
 * go into the presenter together with the Context and scheduler. The service, built on the
 * injected OkHttpClient, feeds the result handler, which is then handed to the presenter. The chat
 * feature switch is read once, when the presenter is created.
 */
package net.brasaro.go.placedetail.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.presenter.FlexibleDestinationsFragmentPresenter;
import net.brasaro.go.placedetail.presenter.FlexibleDestinationsFragmentPresenterImpl;
import net.brasaro.go.placedetail.service.flexibledestinations.FlexibleDestinationResultHandler;
import net.brasaro.go.placedetail.service.flexibledestinations.FlexibleDestinationResultHandlerImpl;
import net.brasaro.go.placedetail.service.flexibledestinations.FlexibleDestinationService;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;
import net.brasaro.platform.flights.parameter.SearchConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Module
public class FlexibleDestinationsFragmentModule {

    /**
     * Held by the module and passed unchanged to every presenter it provides.
     */
    SearchConfig mSearchConfig;
    boolean mIsDirectOnly;

    public FlexibleDestinationsFragmentModule(
            SearchConfig searchConfig,
            boolean isDirectOnly
    ) {
        mSearchConfig = searchConfig;
        mIsDirectOnly = isDirectOnly;
    }

    @Provides
    @FragmentScope
    public FlexibleDestinationsFragmentPresenter providePresenter(
            Context context,
            LocalizationManager localizationManager,
            SchedulerProvider schedulerProvider,
            CollabConfigurationProvider collabConfigurationProvider,
            FlexibleDestinationResultHandler flexibleDestinationResultHandler
    ) {
        // isFeatureEnabled runs only while the presenter is being built, so the presenter keeps
        // the value from that moment. A later configuration change does not reach an existing
        // presenter.
        return new FlexibleDestinationsFragmentPresenterImpl(
                context,
                mSearchConfig,
                mIsDirectOnly,
                localizationManager,
                schedulerProvider,
                flexibleDestinationResultHandler,
                collabConfigurationProvider.isFeatureEnabled(R.string.chat_enabled));
    }

    @Provides
    @FragmentScope
    public FlexibleDestinationResultHandler provideFlexibleResultHandler(
            LocalizationManager localizationManager,
            FlexibleDestinationService flexibleDestinationService,
            LocalEstimatedPriceCache localEstimatedPriceCache
    ) {
        return new FlexibleDestinationResultHandlerImpl(localizationManager, flexibleDestinationService, localEstimatedPriceCache);
    }

    @Provides
    @FragmentScope
    public FlexibleDestinationService provideFlexibleDestService(OkHttpClient okHttpClient) {
        // Same setup as the fixed-destination module apart from the base path: Jackson for bodies,
        // the RxJava call adapter and the injected client. The trailing slash is required for
        // Retrofit to accept the URL.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://mobile.service.example/svcs/app-insp/flexdest/v1/goandroid/")
            .addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(okHttpClient)
            .build();
        return retrofit.create(FlexibleDestinationService.class);
    }
}
