package net.brasaro.go.personalization.identity;

import com.fasterxml.jackson.databind.ObjectMapper;

import net.brasaro.go.personalization.pojo.UserVector;
import net.brasaro.travellerid.flexiblestorage.AuthenticationService;
import net.brasaro.travellerid.flexiblestorage.FlexibleStorageClient;
import net.brasaro.travellerid.flexiblestorage.FlexibleStorageClientConfig;

import okhttp3.OkHttpClient;

/**
 * A concrete implementation of FlexibleStorageClient with UserVector as custom type of the vector.
 * Remember to extend FlexibleStorageClient to support your preferred type.
 */
public class FlexibleStorageClientForPersonalization extends FlexibleStorageClient<UserVector> {

    public FlexibleStorageClientForPersonalization(FlexibleStorageClientConfig config, OkHttpClient httpClient, AuthenticationService authService, ObjectMapper objectMapper) {
        super(config, httpClient, authService, objectMapper);
    }


    @Override
    protected String getEnpointName() {
        return "dealfindervector";
    }


    /**
     * Erasure hides UserVector at runtime, so the class object is handed to the base class
     * explicitly.
     */
    @Override
    protected Class<UserVector> getTypeClass() {
        return UserVector.class;
    }
}
