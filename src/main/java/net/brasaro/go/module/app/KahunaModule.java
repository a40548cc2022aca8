/*
 * Dagger module that builds a KahunaConfiguratorImpl from the app configuration, context,
 * traveller identity handler, localization manager and configuration provider, then offers that
 * same object again as the ActivityStartStopCallback binding. The configurator also receives the
 * app's version name and version code, read from the package manager for the app's own package. If
 * that lookup fails, the helpers fall back to the string "NULL" and to 0 instead of throwing.
 */
package net.brasaro.go.module.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import dagger.Module;
import dagger.Provides;

import net.brasaro.go.application.GoConfiguration;
import net.brasaro.go.application.configurator.KahunaConfigurator;
import net.brasaro.go.application.configurator.KahunaConfiguratorImpl;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.core.activity.base.ActivityStartStopCallback;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;

/**
 * Module providing Kahuna SDK components.
 */
@Module
public class KahunaModule {

    @Provides
    KahunaConfigurator provideKahunaConfigurator(
        GoConfiguration pConfiguration,
        Context pContext,
        TravellerIdentityHandler pTravellerIdentity,
        LocalizationManager pLocalizationManager,
        GoConfigurationProvider goConfigurationProvider) {
        // Both the Kahuna id and the project number come from the same Kahuna configuration
        // section; only the project number lookup needs the context.
        return new KahunaConfiguratorImpl(pConfiguration.getKahunaConfiguration().getKahunaId(),
            pConfiguration.getKahunaConfiguration().getGcmProjectNumber(pContext),
            pTravellerIdentity,
            pLocalizationManager,
            getVersionName(pContext),
            getVersionCode(pContext),
            goConfigurationProvider);
    }

    @Provides
    ActivityStartStopCallback provideActivityStartStopCallback(KahunaConfigurator pKahunaConfigurator) {
        // The configurator itself is returned, so anything injecting ActivityStartStopCallback
        // receives the KahunaConfigurator built above.
        return pKahunaConfigurator;
    }

    private String getVersionName(Context pContext) {
        // The literal string "NULL", not a null reference, reaches the configurator when the app's
        // own package cannot be found.
        String versionName = "NULL";
        try {
            // Flag 0 asks for no extra package details, which is enough here because versionName
            // and versionCode are always filled in.
            PackageInfo pInfo = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    private int getVersionCode(Context pContext) {
        // Stays 0 if the package lookup throws NameNotFoundException.
        int versionCode = 0;
        try {
            PackageInfo pInfo = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }
}
