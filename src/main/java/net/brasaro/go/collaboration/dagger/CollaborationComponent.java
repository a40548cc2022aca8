/*
 * Dagger component exposing the collaboration module's message client, protocols, authentication
 * and configuration provider. It also exposes all the flights platform bindings through its parent
 * interface.
 */
package net.brasaro.go.collaboration.dagger;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.configuration.CollabConfigurationProvider;
import net.brasaro.go.collaboration.util.CollabAuthentication;
import net.brasaro.go.collaboration.viewmodel.CollabProtocols;
import net.brasaro.platform.flights.dagger.FlightsPlatformComponent;

/**
 * Dagger component for the collaboration module
 */
public interface CollaborationComponent extends FlightsPlatformComponent {

    CollabMessageClient provideMessageClient();

    CollabProtocols provideProtocols();

    CollabAuthentication provideAuth();

    CollabConfigurationProvider getCollabConfigurationProvider();
}
