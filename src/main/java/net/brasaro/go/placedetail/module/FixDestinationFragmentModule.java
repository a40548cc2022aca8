/*
 * Supplies the fragment-scoped objects of one screen to a Dagger component. The constructor
 * captures a search config, a direct-only flag and an optional trip type, and these flow into the
 * two presenters. A Retrofit service built on the injected OkHttpClient feeds the result handler.
 * Every provider is @FragmentScope, so both presenters in one component receive the same handler
 * instance. A private SharedPreferences string store, marked @TripTypeStorage, goes only to the
 * main presenter.
 */
package net.brasaro.go.placedetail.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.go.datahandler.general.SharedPrefsStringStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.placedetail.presenter.FixDestinationFragmentPresenter;
import net.brasaro.go.placedetail.presenter.FixDestinationFragmentPresenterImpl;
import net.brasaro.go.placedetail.presenter.widget.v1.TimeLineWidgetPresenter;
import net.brasaro.go.placedetail.presenter.widget.v1.TimeLineWidgetPresenterImpl;
import net.brasaro.go.placedetail.qualifier.TripTypeStorage;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationResultHandler;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationResultHandlerImpl;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationService;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.datahandler.localestimatedprice.LocalEstimatedPriceCache;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.util.PlayServicesUtil;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Module
public class FixDestinationFragmentModule {

    SearchConfig mSearchConfig;
    boolean mIsDirectOnly;
    /**
     * Stays null when the two-argument constructor is used; only the timeline presenter receives
     * it, so that presenter then gets null.
     */
    String mTripType;
    /**
     * Name of the private preferences file and the single key the trip-type storage is bound to.
     */
    static final String KEY_PLACE_SHARE_PREF = "key_place_shared";
    static final String KEY_PLACE_TRIP_TYPE = "key_place_triptype";

    public FixDestinationFragmentModule(SearchConfig searchConfig, boolean isDirectOnly) {
        mSearchConfig = searchConfig;
        mIsDirectOnly = isDirectOnly;
    }

    public FixDestinationFragmentModule(SearchConfig searchConfig, boolean isDirectOnly, String tripType) {
        mSearchConfig = searchConfig;
        mIsDirectOnly = isDirectOnly;
        mTripType = tripType;
    }

    @Provides
    @FragmentScope
    public FixDestinationFragmentPresenter providePresenter(LocalizationManager localizationManager, SchedulerProvider schedulerProvider, FixDestinationResultHandler fixDestinationResultHandler, @TripTypeStorage Storage<String> stringStorage, PlayServicesUtil playServicesUtil) {
        return new FixDestinationFragmentPresenterImpl(mSearchConfig, mIsDirectOnly, localizationManager, schedulerProvider, fixDestinationResultHandler, stringStorage, playServicesUtil);
    }

    /**
     * Gets the same scoped result handler as providePresenter, plus the possibly null trip type.
     */
    @Provides
    @FragmentScope
    public TimeLineWidgetPresenter provideTimeLinePresenter(LocalizationManager localizationManager, SchedulerProvider schedulerProvider, FixDestinationResultHandler fixDestinationResultHandler) {
        return new TimeLineWidgetPresenterImpl(mSearchConfig, mIsDirectOnly, mTripType, localizationManager, schedulerProvider, fixDestinationResultHandler);
    }

    @Provides
    @FragmentScope
    public FixDestinationResultHandler provideResultHandler(LocalizationManager localizationManager, FixDestinationService destinationService, LocalEstimatedPriceCache localEstimatedPriceCache) {
        return new FixDestinationResultHandlerImpl(localizationManager, destinationService, localEstimatedPriceCache);
    }

    @FragmentScope
    @Provides
    public FixDestinationService provideDestService(OkHttpClient okHttpClient) {

        // Retrofit rejects a base URL without a trailing slash, and relative paths declared on
        // FixDestinationService resolve under this one. Jackson converts the bodies, the RxJava
        // adapter lets service methods return RxJava types, and the injected OkHttpClient performs
        // the calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://mobile.service.example/svcs/app-insp/fixdest/v1/goandroid/")
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(FixDestinationService.class);

    }

    @FragmentScope
    @Provides
    @TripTypeStorage
    public Storage<String> provideStorage(Context context) {
        // MODE_PRIVATE keeps the file visible only to this app; the storage is tied to that file
        // and the one key.
        return new SharedPrefsStringStorage(context.getSharedPreferences(KEY_PLACE_SHARE_PREF, Context.MODE_PRIVATE), KEY_PLACE_TRIP_TYPE);
    }

    @FragmentScope
    @Provides
    public PlayServicesUtil providePlayServiceUtil(Context context) {
        return new PlayServicesUtil(context);
    }

}
