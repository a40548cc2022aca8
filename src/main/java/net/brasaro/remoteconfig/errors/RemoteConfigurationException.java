package net.brasaro.remoteconfig.errors;

/**
 * Custom Exception to be thrown by library clients in case there is no remote configuration available for the given user
 */
public class RemoteConfigurationException extends Exception {

    private final RemoteConfigurationError error;

    public RemoteConfigurationException(RemoteConfigurationError error) {
        // The message is the enum name, for example "NoRemoteConfigAvailable", which is what the
        // manager logs.
        super(error.name());
        this.error = error;
    }

    public RemoteConfigurationError getError() {
        return error;
    }
}
