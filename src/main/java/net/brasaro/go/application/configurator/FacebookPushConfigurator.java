/*
 * Defines the application-start hook for Facebook events and push.
 */
package net.brasaro.go.application.configurator;

public interface FacebookPushConfigurator {
    /**
     * Initialize Facebook Push
     */
    void onApplicationCreated();
}
