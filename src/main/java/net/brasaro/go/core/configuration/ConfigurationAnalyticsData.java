/*
 * Immutable record pairing a configuration name id with its value and a baked flag, the element
 * type of the provider peek lists.
 */
package net.brasaro.go.core.configuration;

public class ConfigurationAnalyticsData<T> {

    private int nameId;

    private T value;

    private boolean baked;

    public ConfigurationAnalyticsData(int nameId, T value, boolean baked) {
        this.nameId = nameId;
        this.value = value;
        this.baked = baked;
    }

    public int getNameId() {
        return nameId;
    }

    public T isValue() {
        return value;
    }

    public boolean isBaked() {
        return baked;
    }
}
