/*
 * Pluggable check that a config map must pass before it is used.
 */
package net.brasaro.remoteconfig;

import java.util.Map;

public interface RemoteConfigValidator {
    boolean validateRemoteConfig(Map<String, Object> config);
}
