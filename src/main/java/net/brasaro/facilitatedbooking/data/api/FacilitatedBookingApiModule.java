package net.brasaro.facilitatedbooking.data.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiEndpointModule.Endpoint;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * A module to provide the v1 and v3 FaB APIs. Both are Retrofit clients on the given endpoint's
 * base path, reading and writing JSON with the given mapper, with calls exposed as Rx observables.
 */
@Module
public class FacilitatedBookingApiModule {

    /**
     * The app's mock server URL (null in production). When set, the APIs keep their endpoint's
     * path but are served from this host, and the v1 environment is the local one, so the skippy
     * call also goes to the deep link's own host instead of the production skippy host.
     */
    private static HttpUrl sMockServerUrl;

    public static void setMockServerUrl(String mockServerUrl) {
        sMockServerUrl = mockServerUrl == null ? null : HttpUrl.parse(mockServerUrl);
        if (sMockServerUrl != null) {
            FacilitatedBookingApiEndpointModule.setCurrentEnvironment(Endpoint.LOCALHOST);
        }
    }

    /**
     * The URL as given, or, with a mock server URL set, the same path on the mock server.
     */
    public static String serverUrl(String url) {
        return sMockServerUrl == null ? url : HttpUrl.parse(url).newBuilder()
                .scheme(sMockServerUrl.scheme()).host(sMockServerUrl.host()).port(sMockServerUrl.port()).build().toString();
    }

    @Provides
    FacilitatedBookingApi provideFacilitatedBookingApi(Endpoint endpoint, ObjectMapper objectMapper, OkHttpClient okHttpClient) {
        return retrofit(endpoint, objectMapper, okHttpClient).create(FacilitatedBookingApi.class);
    }

    @Provides
    net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi provideFacilitatedBookingApiv3(@Named("v3") Endpoint endpoint, ObjectMapper objectMapper, OkHttpClient okHttpClient) {
        return retrofit(endpoint, objectMapper, okHttpClient).create(net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi.class);
    }

    private Retrofit retrofit(Endpoint endpoint, ObjectMapper objectMapper, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(serverUrl(endpoint.basePath))
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
