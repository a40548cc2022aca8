/*
 * Starts an asynchronous registration with credentials and an opt-in flag, reporting the outcome
 * through a callback.
 */
package net.brasaro.travellerid.core;

interface SkyscannerRegistrar {
    void registerAsync(LoginCredentials credentials, final boolean optIn, RegistrationResultCallback callback);
}
