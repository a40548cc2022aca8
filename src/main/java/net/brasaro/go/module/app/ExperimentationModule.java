/*
 * Builds the experimentation objects. An ExperimentManagerImpl is wired from configuration,
 * storage, properties, analytics info, connectivity and post-join providers, and Android-backed
 * LocalStorage, ConnectionChecker and properties providers are created alongside it. Every Context
 * parameter is cast to Application, so callers must pass the application context or the cast
 * throws ClassCastException. provideExperimentManager also hands the new manager to an
 * ExperimentManagerHolder before returning it.
 */
package net.brasaro.go.module.app;

import android.app.Application;
import android.content.Context;

import net.brasaro.experimentation.ConnectionChecker;
import net.brasaro.experimentation.LocalStorage;
import net.brasaro.experimentation.android.AndroidConnectionChecker;
import net.brasaro.experimentation.android.AndroidLocalStorage;
import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.experimentation.ExperimentAnalyticsInfo;
import net.brasaro.go.core.experimentation.ExperimentManager;
import net.brasaro.go.core.experimentation.ExperimentManagerHolder;
import net.brasaro.go.core.experimentation.ExperimentPostJoinProvider;
import net.brasaro.go.experimentation.ExperimentManagerImpl;
import net.brasaro.go.experimentation.ExperimentationPropertiesProvider;
import net.brasaro.go.experimentation.ExperimentationPropertiesProviderImpl;
import net.brasaro.localization.manager.LocalizationManager;

public class ExperimentationModule {

    public ExperimentManager provideExperimentManager(GoConfigurationProvider goConfigurationProvider,
                                                      GoConfiguration configuration,
                                                      LocalStorage localStorage,
                                                      ExperimentationPropertiesProvider experimentationPropertiesProvider,
                                                      ExperimentAnalyticsInfo experimentAnalyticsInfo,
                                                      ConnectionChecker connectionChecker,
                                                      ExperimentPostJoinProvider experimentPostJoinProvider,
                                                      ExperimentManagerHolder experimentManagerHolder) {
        // Only the experiment-manager part of GoConfiguration is passed on. The constructor takes
        // the properties provider before local storage, which is the reverse of this method's
        // parameter order.
        ExperimentManagerImpl experimentManager = new ExperimentManagerImpl(goConfigurationProvider, configuration.getExperimentManagerConfiguration(), experimentationPropertiesProvider, localStorage, connectionChecker, experimentAnalyticsInfo, experimentPostJoinProvider);
        // This is a side effect beyond the return value: the holder receives the very instance
        // that is returned, so both refer to one manager.
        experimentManagerHolder.set(experimentManager);
        return experimentManager;
    }

    public ExperimentationPropertiesProvider provideExperimentationPropertiesProvider(Context ctx,
                                                                                      LocalizationManager localizationManager) {
        // The cast requires ctx to be an Application instance; an Activity context would throw
        // ClassCastException here.
        return new ExperimentationPropertiesProviderImpl(localizationManager, (Application) ctx);
    }

    public LocalStorage provideLocalStorage(Context context) {
        // Every LocalStorage built here uses the same SDK_NAME, and the context must be an
        // Application for the cast to succeed.
        return new AndroidLocalStorage((Application) context, SDK_NAME);
    }

    public ConnectionChecker providerConnectionChecker(Context context) {
        // The method name begins with "provider" rather than "provide"; the matching factory calls
        // it by this exact name, so renaming it means changing that factory too.
        return new AndroidConnectionChecker((Application) context);
    }

    /**
     * This name is passed to AndroidLocalStorage together with the Application in
     * provideLocalStorage.
     */
    private static final String SDK_NAME = "JEKYLL_SDK";

}
