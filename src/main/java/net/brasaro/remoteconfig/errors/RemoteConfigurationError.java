/*
 * Names the two failure causes carried by RemoteConfigurationException and reported to observers.
 */
package net.brasaro.remoteconfig.errors;

public enum RemoteConfigurationError {
    InvalidJSONResponse,
    NoRemoteConfigAvailable
}
