package net.brasaro.go.core.configuration;

import java.util.HashSet;

/**
 * Adds interceptor registration, metadata lookup and the set of feature ids to
 * ConfigurationProvider.
 */
public interface ConfigurationManager extends ConfigurationProvider {

    /**
     * Register an interceptor to change configuration values
     */
    void registerInterceptor(ConfigurationInterceptor interceptor);

    /**
     * Return configuration meta data
     */
    ConfigurationMetadata getMetadata(final int configId);

    /**
     * Return a HashSet of all features
     */
    HashSet<Integer> getFeaturesFromConfigManager();
}
