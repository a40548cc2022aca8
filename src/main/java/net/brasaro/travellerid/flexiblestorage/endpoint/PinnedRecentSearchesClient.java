/*
 * Specialises the generic FlexibleStorageClient for PinnedRecentSearch payloads by overriding two
 * hooks, the endpoint name and the payload class; the constructor only forwards its dependencies.
 */
package net.brasaro.travellerid.flexiblestorage.endpoint;

import com.fasterxml.jackson.databind.ObjectMapper;

import net.brasaro.travellerid.flexiblestorage.AuthenticationService;
import net.brasaro.travellerid.flexiblestorage.FlexibleStorageClient;
import net.brasaro.travellerid.flexiblestorage.FlexibleStorageClientConfig;

import okhttp3.OkHttpClient;

public class PinnedRecentSearchesClient extends FlexibleStorageClient<PinnedRecentSearch> {

    @Override
    protected String getEnpointName() {
        return "pinnedrecentsearches";
    }

    public PinnedRecentSearchesClient(FlexibleStorageClientConfig flexibleStorageClientConfig,
                                      OkHttpClient okHttpClient,
                                      AuthenticationService authenticationService,
                                      ObjectMapper objectMapper) {
        super(flexibleStorageClientConfig, okHttpClient, authenticationService, objectMapper);
    }

    /**
     * Supplies the runtime class that the erased type parameter cannot.
     */
    @Override
    protected Class<PinnedRecentSearch> getTypeClass() {
        return PinnedRecentSearch.class;
    }

}
