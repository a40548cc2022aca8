/*
 * AccountKitBridge instantiates this public factory by class name through its implicit no-argument
 * constructor. Each call builds a fresh AccountKitSdkImpl with the given settings.
 */
package net.brasaro.travellerid.providers.accountkit.provider;

import net.brasaro.travellerid.providers.accountkit.bridge.AccountKitSdk;
import net.brasaro.travellerid.providers.accountkit.bridge.AccountKitSdkFactory;

public class SimpleAccountKitSdkFactory implements AccountKitSdkFactory {

	@Override
	public AccountKitSdk newInstance(boolean facebookNotificationsEnabled, String[] smsWhitelist, String[] smsBlacklist,Integer themeId) {
		return new AccountKitSdkImpl(facebookNotificationsEnabled, smsWhitelist, smsBlacklist,themeId);
	}

}
