/*
 * Wraps a platform boolean builder, forwarding each condition to it, and on build registers the
 * resulting function with the parent provider under its id. Sections and the non-cached choice are
 * kept here because they are used only at registration, so setSections must be called before build
 * to take effect.
 */
package net.brasaro.platform.configuration;

import net.brasaro.go.core.configuration.BaseConfigurationProvider;
import net.brasaro.go.core.configuration.ConfigurationTweakHelper;
import net.brasaro.go.core.experimentation.ExperimentVariant;

import rx.functions.Func0;

public class PlatformBooleanConfigurationBuilderWrapper implements PlatformBooleanConfigurationBuilder<PlatformBooleanConfigurationBuilderWrapper> {

    PlatformBooleanConfigurationBuilder mPlatformBooleanConfigurationBuilder;
    private int mSectionId;
    private int mCategoryId;
    private boolean mNonCached;
    private BaseConfigurationProvider mParent;
    private int mId;

    public PlatformBooleanConfigurationBuilderWrapper(PlatformBooleanConfigurationBuilder platformBooleanConfigurationBuilder, BaseConfigurationProvider parent, int id) {
        mPlatformBooleanConfigurationBuilder = platformBooleanConfigurationBuilder;
        mParent = parent;
        mId = id;
    }

    @Override
    public PlatformBooleanConfigurationBuilderWrapper withRemoteConfiguration(String remoteConfigurationId, int flag) {
        mPlatformBooleanConfigurationBuilder.withRemoteConfiguration(remoteConfigurationId, flag);
        return this;
    }

    @Override
    public PlatformBooleanConfigurationBuilderWrapper withExperimentEnabledVariant(ExperimentVariant experimentVariant, int flag) {
        mPlatformBooleanConfigurationBuilder.withExperimentEnabledVariant(experimentVariant, flag);
        return this;
    }

    @Override
    public PlatformBooleanConfigurationBuilderWrapper availableOnBuildWithDefault(int flag, boolean defaultValue) {
        mPlatformBooleanConfigurationBuilder.availableOnBuildWithDefault(flag, defaultValue);
        return this;
    }

    @Override
    public PlatformBooleanConfigurationBuilderWrapper onlyOnPhone() {
        mPlatformBooleanConfigurationBuilder.onlyOnPhone();
        return this;
    }

    @Override
    public PlatformBooleanConfigurationBuilderWrapper onlyOnLocales(String... locales) {
        mPlatformBooleanConfigurationBuilder.onlyOnLocales(locales);
        return this;
    }

    @Override
    public PlatformBooleanConfigurationBuilderWrapper nonCached() {
        mPlatformBooleanConfigurationBuilder.nonCached();
        // Recorded here as well as forwarded because build passes its inverse as the caching
        // argument to addBoolean.
        mNonCached = true;
        return this;
    }

    @Override
    public Func0<Boolean> build() {
        // Each build call builds and registers a new function.
        Func0<Boolean> resultFunction = mPlatformBooleanConfigurationBuilder.build();
        ConfigurationTweakHelper helper = mParent.addBoolean(mId, resultFunction, !mNonCached);
        // When addBoolean returns no helper, the section settings are dropped; the built function
        // is returned either way.
        if (helper != null) {
            helper.setSections(mSectionId, mCategoryId).setType(0);
        }
        return resultFunction;
    }

    @Override
    public PlatformBooleanConfigurationBuilderWrapper setSections(int title, int section) {
        mSectionId = title;
        mCategoryId = section;
        return this;
    }
}
