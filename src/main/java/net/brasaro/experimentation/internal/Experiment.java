/*
 * Immutable holder of an experiment's name, its chosen variant name and its analytics name, read
 * through plain getters. It has no JSON mapping and no equality override.
 */
package net.brasaro.experimentation.internal;

public class Experiment
{
    final String name;
    final String variant;
    final String analyticsName;

    public Experiment(String name, String variant, String analyticsName)
    {
        this.name = name;
        this.variant = variant;
        this.analyticsName = analyticsName;
    }

    public String getName()
    {
        return name;
    }

    public String getVariant()
    {
        return variant;
    }

    public String getAnalyticsName()
    {
        return analyticsName;
    }
}
