/*
 * Gives callers the ThirdPartyProvider used for phone-number sign-in.
 */
package net.brasaro.travellerid.providers.accountkit.bridge;

import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;

public interface AccountKitSdk {

    ThirdPartyProvider getProvider();

}
