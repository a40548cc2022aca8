package net.brasaro.travellerid.providers.facebook.bridge;

import java.util.List;

/*
 * Creates the wrapper around the Facebook Android SDK.
 */
public interface FacebookSdkFactory {

    /**
     * Builds the wrapper for the given Facebook app ID and read permissions.
     */
    FacebookSdkLibInterface newInstance(String appId, List<String> permissions);
}
