/*
 * Builds a boolean feature switch that is on only when the wrapped core condition holds and the
 * running build, remote configuration and experiment state all allow it. The with and available
 * methods record build-flag masks in two maps and two int fields. build returns a function that
 * reads those fields at each call, so registrations made after build still change its answers.
 * Every gate is checked with BuildFlagDef.isAvailable, so an entry scoped to another build is
 * ignored.
 */
package net.brasaro.platform.configuration;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.configuration.CoreBooleanConfigurationBuilder;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.experimentation.ExperimentVariant;
import net.brasaro.platform.analytics.ErrorEvent;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.remoteconfig.RemoteConfigurationManager;

import rx.functions.Func0;

public class PlatformBooleanConfigurationBuilderImpl implements PlatformBooleanConfigurationBuilder<PlatformBooleanConfigurationBuilder> {

    CoreBooleanConfigurationBuilder mCoreBooleanConfigurationBuilder;
    /**
     * Maps each variant or remote key to the OR of all flags it was registered with.
     */
    Map<ExperimentVariant, Integer> mExperimentMap = new HashMap<>();
    Map<String, Integer> mRemoteConfigMap = new HashMap<>();
    /**
     * mAvailableFlag is the OR of every availableOnBuildWithDefault mask; mDefaultTrueFlag holds
     * only the masks given a true default.
     */
    int mAvailableFlag;
    int mDefaultTrueFlag;
    private ExperimentManagerHolder mExperimentManagerHolder;
    private RemoteConfigurationManager mRemoteConfigManager;

    public PlatformBooleanConfigurationBuilderImpl(CoreBooleanConfigurationBuilder coreBooleanConfigurationBuilder,
                                                   ExperimentManagerHolder experimentManagerHolder,
                                                   RemoteConfigurationManager featureConfigurator) {
        this.mCoreBooleanConfigurationBuilder = coreBooleanConfigurationBuilder;
        mExperimentManagerHolder = experimentManagerHolder;
        mRemoteConfigManager = featureConfigurator;
    }

    @Override
    public PlatformBooleanConfigurationBuilder withRemoteConfiguration(String remoteConfigurationId, int flag) {
        // A repeated id merges rather than replaces: registering the same key with DEBUG and then
        // RELEASE stores 1 | 8388608.
        if (mRemoteConfigMap.containsKey(remoteConfigurationId)) {
            mRemoteConfigMap.put(remoteConfigurationId, mRemoteConfigMap.get(remoteConfigurationId) | flag);
        } else {
            mRemoteConfigMap.put(remoteConfigurationId, flag);
        }
        return this;
    }

    @Override
    public PlatformBooleanConfigurationBuilder withExperimentEnabledVariant(ExperimentVariant experimentVariant, @BuildFlagDef.BuildFlag int flag) {
        if (mExperimentMap.containsKey(experimentVariant)) {
            mExperimentMap.put(experimentVariant, mExperimentMap.get(experimentVariant) | flag);
        } else {
            mExperimentMap.put(experimentVariant, flag);
        }
        return this;
    }

    @Override
    public PlatformBooleanConfigurationBuilder availableOnBuildWithDefault(int flag, boolean defaultValue) {
        // The mask joins the available set whatever the default, so a false default still makes
        // the feature available on those builds.
        mAvailableFlag = mAvailableFlag | flag;
        if (defaultValue) {
            mDefaultTrueFlag = mDefaultTrueFlag | flag;
        }
        return this;
    }

    @Override
    public PlatformBooleanConfigurationBuilder onlyOnPhone() {
        mCoreBooleanConfigurationBuilder.onlyOnPhone();
        return this;
    }

    @Override
    public PlatformBooleanConfigurationBuilder onlyOnLocales(String... locales) {
        mCoreBooleanConfigurationBuilder.onlyOnLocales(locales);
        return this;
    }

    @Override
    public PlatformBooleanConfigurationBuilder nonCached() {
        mCoreBooleanConfigurationBuilder.nonCached();
        return this;
    }

    @Override
    public Func0<Boolean> build() {
        return new Func0<Boolean>() {

            // The core function is built once, when build is called, and reused by every call.
            private Func0<Boolean> mCoreBuild = PlatformBooleanConfigurationBuilderImpl.this.mCoreBooleanConfigurationBuilder.build();

            @Override
            public Boolean call() {
                // The short-circuit order matters: the remote and experiment managers are only
                // consulted once the core condition and the build mask pass. The last term falls
                // back to the default when no remote key or experiment applies to this build.
                // Example: with only availableOnBuildWithDefault(RELEASE, true), a release build
                // gives true, while on a debug build isAvailable fails and the result is false.
                return mCoreBuild.call()
                        && isAvailable() &&
                        remoteConfigValid() &&
                        experimentValid() &&
                        (hasRemoteOrExperiment() || isDefaultTrue());
            }

            // Returns true for an empty map or when every key scoped to this build reads true; the
            // first false key ends the loop.
            private boolean remoteConfigValid() {
                boolean isRemoteConfigValid = true;
                for (String remoteConfigId : mRemoteConfigMap.keySet()) {
                    if (remoteConfigId == null) {
                        continue;
                    }
                    Integer availableFlag = mRemoteConfigMap.get(remoteConfigId);
                    if (BuildFlagDef.isAvailable(availableFlag)) {
                        // The default for this build is used when the key has no value or the
                        // lookup throws; a throw also builds a low-severity ErrorEvent.
                        boolean remoteConfigValue = isDefaultTrue();
                        try {
                            remoteConfigValue = mRemoteConfigManager.getConfigBoolValueForKey(remoteConfigId, remoteConfigValue);
                        } catch (Exception e) {
                            ErrorEvent.create(e, ErrorTypes.GeneralError, getClass())
                                    .withSubCategory("Experiment")
                                    .withSeverity(ErrorSeverity.Low)
                                    .withDescription("Could not get remote config.");
                        }
                        if (!remoteConfigValue) {
                            isRemoteConfigValid = false;
                            break;
                        }
                    }
                }
                return isRemoteConfigValid;
            }

            // Variants scoped to other builds are skipped, and an active variant passes.
            private boolean experimentValid() {
                boolean isExperimentValid = true;
                for (ExperimentVariant experimentVariant : mExperimentMap.keySet()) {
                    if (experimentVariant == null) {
                        continue;
                    }
                    Integer exeprimentBuildFlag = mExperimentMap.get(experimentVariant);
                    if (BuildFlagDef.isAvailable(exeprimentBuildFlag)) {
                        ExperimentManager experimentManager = mExperimentManagerHolder.get();
                        if (experimentManager == null) {
                            // Without an experiment manager the result falls back to the build
                            // default, and the remaining variants are not checked.
                            isExperimentValid = isDefaultTrue();
                            break;
                        }
                        if (!experimentManager.isActive(experimentVariant)) {
                            // An inactive variant passes only when the user is in no variant of
                            // that experiment and the default is true; being in a different
                            // variant always fails.
                            if (!ExperimentVariant.None.equals(experimentManager.getActiveVariant(experimentVariant.getExperiment())) ||
                                    !isDefaultTrue()) {
                                isExperimentValid = false;
                                // The first failing variant decides the result
                                break;
                            }
                        }
                    }
                }
                return isExperimentValid;
            }

            private boolean isAvailable() {
                return BuildFlagDef.isAvailable(mAvailableFlag);
            }
        };
    }

    @Override
    public PlatformBooleanConfigurationBuilder setSections(int title, int section) {
        mCoreBooleanConfigurationBuilder.setSections(title, section);
        return this;
    }

    /**
     * True if any non-null remote key or experiment variant is scoped to the current build.
     */
    private boolean hasRemoteOrExperiment() {
        for (String remoteConfigId : mRemoteConfigMap.keySet()) {
            if (remoteConfigId == null) {
                continue;
            }
            Integer remoteConfigBuildFlag = mRemoteConfigMap.get(remoteConfigId);
            if (BuildFlagDef.isAvailable(remoteConfigBuildFlag)) {
                return true;
            }
        }
        for (ExperimentVariant experimentVariant : mExperimentMap.keySet()) {
            if (experimentVariant != null) {
                Integer exeprimentBuildFlag = mExperimentMap.get(experimentVariant);
                if (BuildFlagDef.isAvailable(exeprimentBuildFlag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the current build matches a mask that was registered with a true default.
     */
    private boolean isDefaultTrue() {
        return BuildFlagDef.isAvailable(mDefaultTrueFlag);
    }
}
