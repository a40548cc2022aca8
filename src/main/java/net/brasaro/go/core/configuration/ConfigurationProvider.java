/*
 * Declares typed lookups by integer id, registration of constants and Func0 providers, reset of
 * cached providers, tweak helper access and analytics peeks; ConfigurationManagerImpl in this
 * package has a matching method for each.
 */
package net.brasaro.go.core.configuration;

import java.util.List;

import rx.functions.Func0;

public interface ConfigurationProvider {

    int getInteger(int configId);

    long getLong(int configId);

    String getString(int configId);

    double getDouble(int configId);

    boolean getBoolean(int configId);

    void reset(int configId);

    /**
     * In ConfigurationManagerImpl these constants take precedence over providers registered under
     * the same id and type.
     */
    ConfigurationTweakHelper addInteger(int configId, int config);

    ConfigurationTweakHelper addLong(int configId, long config);

    ConfigurationTweakHelper addBoolean(int configId, boolean config);

    ConfigurationTweakHelper addString(int configId, String config);

    ConfigurationTweakHelper addDouble(int configId, double config);

    /**
     * The cached flag chooses whether the provider is wrapped in CachedFunc; in
     * ConfigurationManagerImpl the two-argument overloads below pass true.
     */
    ConfigurationTweakHelper addInteger(int id, Func0<Integer> configProvider, boolean cached);

    ConfigurationTweakHelper addLong(int id, Func0<Long> configProvider, boolean cached);

    ConfigurationTweakHelper addBoolean(int id, Func0<Boolean> configProvider, boolean cached);

    ConfigurationTweakHelper addString(int id, Func0<String> configProvider, boolean cached);

    ConfigurationTweakHelper addDouble(int id, Func0<Double> configProvider, boolean cached);

    ConfigurationTweakHelper addInteger(int id, Func0<Integer> configProvider);

    ConfigurationTweakHelper addBoolean(int id, Func0<Boolean> configProvider);

    ConfigurationTweakHelper addString(int id, Func0<String> configProvider);

    ConfigurationTweakHelper addDouble(int id, Func0<Double> configProvider);

    ConfigurationTweakHelper addLong(int id, Func0<Long> configProvider);

    /**
     * Registers no value; in ConfigurationManagerImpl it only sets the id's helper type to
     * TYPE_ACTION.
     */
    ConfigurationTweakHelper addAction(int id);

    ConfigurationTweakHelper getConfigTweakHelper(int id);

    boolean isFeatureEnabled(int id);

    List<ConfigurationAnalyticsData<Boolean>> peekBooleans();

    List<ConfigurationAnalyticsData<String>> peekStrings();
}
