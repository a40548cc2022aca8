package net.brasaro.facilitatedbooking.data.api;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * A module to provide environment endpoint options for FaB API
 */
@Module
public class FacilitatedBookingApiEndpointModule {

    /**
     * Static, so every module instance and every caller share one selection; the v1 and v3 choices
     * are set independently.
     */
    private static Endpoint CURRENT_ENVIRONMENT = Endpoint.PROD;
    private static Endpoint CURRENT_ENVIRONMENT_v3 = Endpoint.PROD_V3;
    /**
     * Every base path ends in '/', so the relative paths in FacilitatedBookingApi are appended
     * below it instead of replacing its last segment.
     */
    public enum Endpoint {
        APIARY("https://mock-v1.example/native_mobile/v1/"),
        APIARY_V3("https://mock-v3.example/api/native/"),
        APIARY_FIXED("https://mock-fixed.example/native_mobile/v1/"),
        SANDBOX_V3("http://sandbox.example/api/native/"),
        PROD_V3("https://mobile.example/svcs/fbp/bookingapi/api/native/"),
        LOCALHOST("http://10.0.3.2:5000/native_mobile/v1/"),
        PRE_PROD("http://pre-prod.example/facilitated-booking/native_mobile/v1/"),
        PROD("https://secure.example/facilitated-booking/native_mobile/v1/");

        String basePath;

        Endpoint(String basePath) {
            this.basePath = basePath;
        }
    }

    /***
     * A method to provide endpoint base path
     *
     * @return provide endpoint config as reference to current Endpoint
     *         value
     */
    @Provides
    Endpoint provideBasePath() {
        // Reads the static field on each call, so a later setCurrentEnvironment is seen by
        // subsequent provisions.
        return CURRENT_ENVIRONMENT;
    }

    @Provides
    @Named("v3")
    Endpoint provideBasePathV3() {
        return CURRENT_ENVIRONMENT_v3;
    }

    /**
     * A method to set the current environment for endpoint;
     *
     * @param environment new environment param should be an endpoint
     *                    value
     */
    public static void setCurrentEnvironment(Endpoint environment) {
        // A null is ignored and the previous environment is kept.
        if (environment != null) {
            CURRENT_ENVIRONMENT = environment;
        }
    }

    /**
     * A method to get current environment
     *
     * @return current environment endpoint value
     */
    public static Endpoint getCurrentEnvironment() {
        return CURRENT_ENVIRONMENT;
    }

    /**
     * A method to get current environment for new v3 api
     *
     * @return current environment endpoint value
     */
    public static Endpoint getCurrentEnvironmentv3() {
        return CURRENT_ENVIRONMENT_v3;
    }

    /**
     * A method to set current environment for new v3 api
     *
     * @param currentEnvironmentv3 return endpoint value base path for
     *                             new v3 API
     */
    public static void setCurrentEnvironmentv3(Endpoint currentEnvironmentv3) {
        // Unlike setCurrentEnvironment, a null is stored as given, and the v3 factory's get() then
        // throws NullPointerException.
        CURRENT_ENVIRONMENT_v3 = currentEnvironmentv3;
    }
}
