/*
 * Reports whether Google sign-in is usable and supplies its provider.
 */
package net.brasaro.travellerid.providers.googlePlus.bridge;

import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;

public interface GoogleSdk {
    boolean isInstalled();

    ThirdPartyProvider getProvider();
}
