package net.brasaro.travellerid.providers.facebook.bridge;

import android.content.Context;

import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;

/*
 * An interface to the various "magic" calls in the Facebook Android SDK.
 */
public interface FacebookSdkLibInterface {

    /**
     * Reports whether the real Facebook SDK was set up; the fallback returns false.
     */
    boolean isInstalled();

    void notifyInstall(Context context);

    ThirdPartyProvider getProvider();
}
