/*
 * Receives the RegistrationResult once a registration attempt finishes.
 */
package net.brasaro.travellerid.core;

interface RegistrationResultCallback {
    void handleRegistrationResult(RegistrationResult result);
}
