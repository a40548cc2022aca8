/*
 * Extends the core boolean builder with three conditions, each scoped by a build-flag mask: a
 * remote configuration key, an experiment variant and a build default; each returns T so calls can
 * be chained.
 */
package net.brasaro.platform.configuration;

import net.brasaro.go.core.configuration.CoreBooleanConfigurationBuilder;
import net.brasaro.go.core.experimentation.ExperimentVariant;

public interface PlatformBooleanConfigurationBuilder<T extends CoreBooleanConfigurationBuilder> extends CoreBooleanConfigurationBuilder<T> {

    T withRemoteConfiguration(String remoteConfigurationId, int flag);

    T withExperimentEnabledVariant(ExperimentVariant experiment, int flag);

    T availableOnBuildWithDefault(int flag, boolean defaultValue);
}
