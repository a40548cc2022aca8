/*
 * Contract for requesting location permission and checking whether it is already granted.
 */
package net.brasaro.platform.location;

public interface LocationPermissionDelegate {
    void askForLocationPermission();
    boolean hasLocationPermission();
}
