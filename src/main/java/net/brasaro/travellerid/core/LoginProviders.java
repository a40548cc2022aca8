/*
 * Looks up the third-party login provider for a provider name.
 */
package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;

interface LoginProviders {
    public ThirdPartyProvider providerFor(final String provider);
}
