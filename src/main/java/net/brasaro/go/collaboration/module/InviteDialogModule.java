/*
 * A Dagger module for the invite dialog's fragment scope. Built with the group id, it supplies a
 * URL shortener service and a presenter that receives that service. The presenter also gets the
 * group id, the chat configuration, the context, the message client, localization and scheduling.
 * The service binding is created first because the presenter depends on it, and each exists once
 * per scope.
 */
package net.brasaro.go.collaboration.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.presenter.InviteDialogPresenter;
import net.brasaro.go.collaboration.presenter.InviteDialogPresenterImpl;
import net.brasaro.go.collaboration.urlshortener.UrlShortenerApiService;
import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.dagger.FragmentScope;
import net.brasaro.localization.manager.LocalizationManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Module
public class InviteDialogModule {

    /**
     * Google's URL shortener; the service interface adds the urlshortener/v1/url path.
     */
    private static final String URL_SHORTENER_BASE_URL = "https://www.googleapis.com/";

    /**
     * The group the invitation is for, taken from the dialog's arguments.
     */
    String mGroupId;

    /**
     * The group id is stored without checks, and every presenter from this module is bound to it.
     */
    public InviteDialogModule(String groupId) {
        this.mGroupId = groupId;
    }

    @Provides
    @FragmentScope
    public UrlShortenerApiService provideUrlShortenerApiService(Context context) {
        // The base URL is the public shortener host unless the app reports a mock server URL. In
        // that case that URL plus "/" is used, because Retrofit rejects base URLs that do not end
        // in a slash. getMockServerUrl is read twice, so it must return the same value both times.
        // A new OkHttpClient is made for each scope, sharing no connection pool with other
        // clients.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(((CoreApplication) context.getApplicationContext()).getMockServerUrl() == null ? URL_SHORTENER_BASE_URL
                        : ((CoreApplication) context.getApplicationContext()).getMockServerUrl() + "/")
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(new OkHttpClient())
                .build();

        // Jackson converts the JSON bodies, and the RxJava call adapter lets the service methods
        // return observables.
        return retrofit.create(UrlShortenerApiService.class);
    }

    @Provides
    @FragmentScope
    public InviteDialogPresenter providePresenter(Context context, CollabMessageClient collabMessageClient, LocalizationManager localizationManager,
                                                  UrlShortenerApiService urlShortenerApiService, SchedulerProvider schedulerProvider,
                                                  CollabConfigurationProvider collabConfigurationProvider) {
        // The configuration provider itself is passed, not a snapshot value, so the presenter
        // reads chat settings at the time it needs them.
        return new InviteDialogPresenterImpl(mGroupId, context, collabMessageClient, localizationManager, urlShortenerApiService,
                schedulerProvider, collabConfigurationProvider);
    }
}
