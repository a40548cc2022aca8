package net.brasaro.travellerid.core;

/**
 * Represents interactions with storing/retrieving credentials from on device storage.
 */
@Deprecated
public interface CredentialStore {
    /**
     * Persists the user credentials to storage for future retrieval.
     * Should only be called when the credentials are valid.
     *
     * @param credentials the credential values to store
     */
    void storeCredentials(LoginCredentials credentials);

    /**
     * Retrieves credentials from a persistent store.
     *
     * @return the stored credentials if any
     */
    LoginCredentials credentials();

    /**
     * Verifies the provided token with the stored credentials to help ensure we
     * are working with the latest credentials.
     *
     * @param token the token used to verify that we are working with latest credentials.
     */
    void verifyCredentials(String token);

    /**
     * Checks if any stored credentials are available.
     *
     * @return true if stored credentials are available
     */
    boolean containsVerifiedCredentials();

    /**
     * Removes any stored credentials. For when the user explicitly logs out
     * without a failed login being the reason.
     */
    void wipe();

    /**
     * Deprecated like the rest of this interface; looked up by a provider string.
     */
    String lastKnownEmailForProvider(String facebookProvider);

    /**
     * These three accessors declare no contract for a missing value, so callers should expect
     * null.
     */
    String userId();

    String getAnonymousTrackingId();

    String provider();
}
