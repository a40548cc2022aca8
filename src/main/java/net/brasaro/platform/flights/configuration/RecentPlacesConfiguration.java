/*
 * Supplies a name plus separate keys for recent origins and recent destinations.
 */
package net.brasaro.platform.flights.configuration;

public interface RecentPlacesConfiguration {
    String getOriginKey();

    String getDestinationKey();

    String getName();
}
