/*
 * Dagger module that supplies the OkHttpClient used by the FaB network code.
 */
package net.brasaro.facilitatedbooking.data.api;

import dagger.Module;
import dagger.Provides;

import net.brasaro.facilitatedbooking.util.FacilitatedBookingRequestInterceptor;

import okhttp3.OkHttpClient;

/**
 * A module to provide the http client shared by the FaB APIs and the skippy call.
 */
@Module
public class FacilitatedBookingOkHttpClientModule {

    /**
     * Every request goes through FacilitatedBookingRequestInterceptor, which adds the FaB version
     * header and the current access token, and keeps the token the server sends back.
     */
    @Provides
    OkHttpClient provideOkHttpClient() {
        // The provider has no scope annotation, so each injection builds a new client with its own
        // interceptor instance.
        return new OkHttpClient.Builder()
                .addInterceptor(new FacilitatedBookingRequestInterceptor())
                .build();
    }
}
