package net.brasaro.remoteconfig;

import java.util.Map;

import net.brasaro.remoteconfig.errors.RemoteConfigurationError;

/**
 * Interface to be used by observers that wait for remote configuration updates
 */
public interface RemoteConfigurationObserver {

    /**
     * Will be called when the remote configuration is successfully renewed from the server
     */
    void onRemoteConfigUpdated();

    /**
     * Will be called when there is a error on retrieving the config data from the server
     */
    void onRemoteConfigUpdateError(RemoteConfigurationError remoteConfigUpdateError);

    /**
     * @param remoteConfigurationMap The updated remote configuration map to be validated
     * @return Boolean detecting if the remote configuration is valid for the application
     */
    boolean onRemoteConfigValidationRequest(Map<String, Object> remoteConfigurationMap);

    /**
     * MUST override the method so one can compare the actual instance not the memory address. So the remoteConfigurationObservers
     * list in the #{CachingRemoteConfigManager} can be actually used as a set.
     *
     * @param o Compare the actual object
     * @return boolean True if they are the same, false otherwise
     */
    @Override
    public boolean equals(Object o);

    /**
     * Must override the equals method as well.
     *
     * @return boolean
     */
    @Override
    public int hashCode();
}
