/*
 * Defines one-time setup of the traveller identity system.
 */
package net.brasaro.go.application.configurator;

public interface TravellerIdentityConfigurator {
    /**
     * Initialize Traveller Identity
     */
    void configure();
}
