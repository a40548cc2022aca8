package net.brasaro.travellerid.core;

/**
 * Connectivity check behind an interface, so callers need no platform connectivity API.
 */
public interface ConnectionChecker {
    /**
     * Checks if the device has connectivity.
     * @return true if connection is available, false otherwise
     */
    boolean hasConnection();
}
