/*
 * Contract for fetching, caching and handing out the remote configuration map, and for notifying
 * subscribed observers of update results.
 */
package net.brasaro.remoteconfig;

import java.util.Map;

import net.brasaro.remoteconfig.errors.RemoteConfigurationError;
import net.brasaro.remoteconfig.errors.RemoteConfigurationException;

interface RemoteConfigManager {
    void updateConfig(Boolean force);

    void updateConfigSync(Boolean force);

    /**
     * Throws when no usable map exists; ignoreFreshness true accepts a stale map.
     */
    Map<String, Object> getLastAvailableRemoteConfig(boolean ignoreFreshness) throws RemoteConfigurationException;

    boolean subscribeRemoteConfigObserver(RemoteConfigurationObserver remoteConfigurationObserver);

    boolean desubscribeRemoteConfigObserver(RemoteConfigurationObserver remoteConfigurationObserver);

    void alertObserversSuccess();

    void alertObserversFailure(RemoteConfigurationError error);

    void clearHttpCache();

    void clearFileCache();

    void clearLastConfigInstance();
}
