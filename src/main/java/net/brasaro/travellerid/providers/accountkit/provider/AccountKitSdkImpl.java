/*
 * The real AccountKitSdk builds one AccountKitProvider from the given settings at construction.
 * Every getProvider call returns that same instance, so its scope and handler state persist across
 * calls.
 */
package net.brasaro.travellerid.providers.accountkit.provider;

import net.brasaro.travellerid.core.thirdparty.ThirdPartyProvider;
import net.brasaro.travellerid.providers.accountkit.bridge.AccountKitSdk;

class AccountKitSdkImpl implements AccountKitSdk {

	private ThirdPartyProvider accountKitProvider;

	public AccountKitSdkImpl(boolean facebookNotificationsEnabled, String[] smsWhitelist, String[] smsBlacklist, Integer themeId) {
		accountKitProvider = new AccountKitProvider(facebookNotificationsEnabled, smsWhitelist, smsBlacklist, themeId);
	}

	@Override
	public ThirdPartyProvider getProvider() {
		return accountKitProvider;
	}
}
