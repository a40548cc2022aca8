package net.brasaro.go.module.app;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import net.brasaro.platform.util.PlayServicesUtil;

/**
 * This module contains the dependencies for Google Play Services
 */
@Module
public class PlayServicesModule {

    /**
     * Creates a new PlayServicesUtil bound to the injected Context on each call.
     */
    @Provides
    PlayServicesUtil providePlayServicesUtil(Context pContext) {
        return new PlayServicesUtil(pContext);
    }
}
