package net.brasaro.travellerid.flexiblestorage;

import okhttp3.HttpUrl;

/**
 * The configuration used to initialize a flexible storage client
 */
public interface FlexibleStorageClientConfig
{
    /**
     * Each request appends the user id and then the endpoint name as path segments.
     */
    public HttpUrl getBaseUrl();
}
