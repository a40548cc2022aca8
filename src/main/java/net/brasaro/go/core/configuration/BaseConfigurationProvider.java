/*
 * Decorator over another ConfigurationProvider: every read, add, reset, peek and tweak-helper call
 * is passed unchanged to the wrapped instance, so all values and registrations live there.
 * Subclasses only supply the two-argument addFeature, which returns their builder type T; the
 * one-argument form fills in enabled as true. Because no state is held here beyond the wrapped
 * reference, several wrappers around the same provider see the same values.
 */
package net.brasaro.go.core.configuration;

import java.util.List;

import rx.functions.Func0;

public abstract class BaseConfigurationProvider<T extends CoreBooleanConfigurationBuilder> implements ConfigurationProvider {

    /**
     * Assigned once in the constructor and never null-checked, so passing null makes every
     * delegated call throw an NullPointerException.
     */
    private ConfigurationProvider mWrappedContainer;

    public BaseConfigurationProvider(ConfigurationProvider toWrap) {
        mWrappedContainer = toWrap;
    }

    /**
     * Typed getters add no caching, defaults or conversion; what an unknown id returns is decided
     * by the wrapped provider.
     */
    @Override
    public int getInteger(int id) {
        return mWrappedContainer.getInteger(id);
    }

    @Override
    public long getLong(int id) {
        return mWrappedContainer.getLong(id);
    }

    @Override
    public String getString(int id) {
        return mWrappedContainer.getString(id);
    }

    @Override
    public double getDouble(int id) {
        return mWrappedContainer.getDouble(id);
    }

    @Override
    public boolean getBoolean(int id) {
        return mWrappedContainer.getBoolean(id);
    }

    /**
     * Forwarded separately from getBoolean, so the wrapped provider alone decides how a feature
     * check differs from a plain boolean read.
     */
    @Override
    public boolean isFeatureEnabled(int id) {
        return mWrappedContainer.isFeatureEnabled(id);
    }

    /**
     * Returns the wrapped provider's list reference without copying; each entry carries a name id,
     * a value and a baked flag.
     */
    @Override
    public List<ConfigurationAnalyticsData<Boolean>> peekBooleans() {
        return mWrappedContainer.peekBooleans();
    }

    @Override
    public List<ConfigurationAnalyticsData<String>> peekStrings() {
        return mWrappedContainer.peekStrings();
    }

    @Override
    public void reset(final int configId) {
        mWrappedContainer.reset(configId);
    }

    /**
     * Fixed-default overloads forward the id and default value and hand back the wrapped
     * provider's ConfigurationTweakHelper for that id.
     */
    @Override
    public ConfigurationTweakHelper addInteger(final int configId, final int defaultval) {
        return mWrappedContainer.addInteger(configId, defaultval);
    }

    @Override
    public ConfigurationTweakHelper addLong(final int configId, final long defaultval) {
        return mWrappedContainer.addLong(configId, defaultval);
    }

    @Override
    public ConfigurationTweakHelper addBoolean(final int configId, final boolean defaultval) {
        return mWrappedContainer.addBoolean(configId, defaultval);
    }

    @Override
    public ConfigurationTweakHelper addString(final int configId, final String defaultval) {
        return mWrappedContainer.addString(configId, defaultval);
    }

    @Override
    public ConfigurationTweakHelper addDouble(final int configId, final double defaultval) {
        return mWrappedContainer.addDouble(configId, defaultval);
    }

    /**
     * The valueIsCached flag is forwarded untouched, so whether the Func0 runs once or on every
     * read is decided by the wrapped provider.
     */
    @Override
    public ConfigurationTweakHelper addInteger(final int configId, final Func0<Integer> configProvider, boolean valueIsCached) {
        return mWrappedContainer.addInteger(configId, configProvider, valueIsCached);
    }

    @Override
    public ConfigurationTweakHelper addLong(final int configId, final Func0<Long> configProvider, boolean valueIsCached) {
        return mWrappedContainer.addLong(configId, configProvider, valueIsCached);
    }

    @Override
    public ConfigurationTweakHelper addBoolean(final int configId, final Func0<Boolean> configProvider, boolean valueIsCached) {
        return mWrappedContainer.addBoolean(configId, configProvider, valueIsCached);
    }

    @Override
    public ConfigurationTweakHelper addString(final int configId, final Func0<String> configProvider, boolean valueIsCached) {
        return mWrappedContainer.addString(configId, configProvider, valueIsCached);
    }

    @Override
    public ConfigurationTweakHelper addDouble(final int configId, final Func0<Double> configProvider, boolean valueIsCached) {
        return mWrappedContainer.addDouble(configId, configProvider, valueIsCached);
    }

    /**
     * Two-argument Func0 overloads pass no caching flag, so the wrapped provider's own choice
     * applies.
     */
    @Override
    public ConfigurationTweakHelper addInteger(final int configId, final Func0<Integer> configProvider) {
        return mWrappedContainer.addInteger(configId, configProvider);
    }

    @Override
    public ConfigurationTweakHelper addBoolean(final int configId, final Func0<Boolean> configProvider) {
        return mWrappedContainer.addBoolean(configId, configProvider);
    }

    @Override
    public ConfigurationTweakHelper addString(final int configId, final Func0<String> configProvider) {
        return mWrappedContainer.addString(configId, configProvider);
    }

    @Override
    public ConfigurationTweakHelper addDouble(final int configId, final Func0<Double> configProvider) {
        return mWrappedContainer.addDouble(configId, configProvider);
    }

    @Override
    public ConfigurationTweakHelper addLong(final int configId, final Func0<Long> configProvider) {
        return mWrappedContainer.addLong(configId, configProvider);
    }

    /**
     * Forwards an id with no value or default attached.
     */
    @Override
    public ConfigurationTweakHelper addAction(final int configId) {
        return mWrappedContainer.addAction(configId);
    }

    /**
     * Lookup is done entirely by the wrapped provider; this class keeps no map of helpers.
     */
    @Override
    public ConfigurationTweakHelper getConfigTweakHelper(int configId) {
        return mWrappedContainer.getConfigTweakHelper(configId);
    }

    /**
     * For example, addFeature(42) becomes addFeature(42, true), so a feature added without a flag
     * is requested as enabled.
     */
    public T addFeature(final int configId) {
        return addFeature(configId, true);
    }

    /**
     * Subclasses decide how the id and enabled flag are stored and which T is returned for further
     * chaining.
     */
    public abstract T addFeature(final int configId, boolean enabled);
}
