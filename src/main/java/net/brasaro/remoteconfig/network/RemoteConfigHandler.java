package net.brasaro.remoteconfig.network;

/**
 * Interface to be used to handle the success or failure callbacks of a remote configuration service response
 */
public interface RemoteConfigHandler {

    /**
     * Both callbacks carry no data about the response.
     */
    void handleRemoteConfigurationServiceResponseSuccess();

    void handleRemoteConfigurationServiceResponseFailure();
}
