package net.brasaro.travellerid.core.thirdparty;

import java.util.Map;

/**
 * Receives the outcome of a request for third-party credentials
 */
public interface ThirdPartyCredentialsHandler
{
    /**
     * @param email the email associated to this set of credentials (e.g. third-party email)
     * @param credentials a Map containing the credentials required for the provider
     */
    void handleSuccess(Map<String, String> credentials, String email);

    /**
     * Handles a user cancellation, dismissing the login activity indicator
     */
    void handleCancellation();

    /**
     * Handles the case when it is not possible get credentials for a provider.
     *
     * @param providerName the name of the provider that is not available
     */
    void handleProviderNotAvailable(String providerName);

    /**
     * Handles a third party failure, dismissing the login third-party activity indicator
     *
     * @param providerName the name of the provider that caused the failure
     * @param errorMsg the third party error message
     */
    void handleFailure(String providerName, String errorMsg);
}
