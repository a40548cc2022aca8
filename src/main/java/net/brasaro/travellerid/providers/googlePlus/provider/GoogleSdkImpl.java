/*
 * Wraps one GoogleProvider, created once from the given context, behind the GoogleSdk bridge
 * interface and reports the SDK as installed with no check.
 */
package net.brasaro.travellerid.providers.googlePlus.provider;

import android.content.Context;

import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.providers.googlePlus.bridge.GoogleSdk;

class GoogleSdkImpl implements GoogleSdk {

    private final GoogleProvider googleProvider;

    GoogleSdkImpl(Context context){
        googleProvider = new GoogleProvider(context);
    }

    @Override
    public boolean isInstalled() {
        return true;
    }

    @Override
    public ThirdPartyProvider getProvider() {
        return googleProvider;
    }
}
