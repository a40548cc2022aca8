package net.brasaro.facilitatedbooking.data.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Module;
import dagger.Provides;

import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiEndpointModule.Endpoint;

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

    @Provides
    FacilitatedBookingApi provideFacilitatedBookingApi(Endpoint endpoint, ObjectMapper objectMapper, OkHttpClient okHttpClient) {
        return retrofit(endpoint, objectMapper, okHttpClient).create(FacilitatedBookingApi.class);
    }

    @Provides
    net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi provideFacilitatedBookingApiv3(Endpoint endpoint, ObjectMapper objectMapper, OkHttpClient okHttpClient) {
        return retrofit(endpoint, objectMapper, okHttpClient).create(net.brasaro.facilitatedbooking.data.api.v3.FacilitatedBookingApi.class);
    }

    private Retrofit retrofit(Endpoint endpoint, ObjectMapper objectMapper, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(endpoint.basePath)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
