/*
 * Picks which AccountKitSdk the app uses. Setup initializes the AccountKit library, loads the
 * factory class by name through reflection and builds the real SDK from it; if any step throws,
 * the no-op fallback is kept. Until setup succeeds, getAccountKitSdk returns that fallback.
 */
package net.brasaro.travellerid.providers.accountkit.bridge;

import android.content.Context;
import android.util.Log;

import com.facebook.accountkit.AccountKit;

public class AccountKitBridge {

	public static final String PROVIDER_NAME = "FacebookMobileNumberAuth";

	private static final String TAG = AccountKitBridge.class.getSimpleName();

	private static AccountKitSdk accountKitSdk = new NoAccountKitSdk();

	public static void setupAccountKitSdk(Context applicationContext, boolean facebookNotificationsEnabled, String[] mSMSWhitelist, String[] mSMSBlacklist, Integer themeId) {
		try {
			AccountKit.initialize(applicationContext);
			// Loading by name keeps this package free of a compile-time link to the provider
			// package; a missing class ends in the catch below.
			AccountKitSdkFactory accountKitSdkFactory = (AccountKitSdkFactory) Class.forName("net.brasaro.travellerid.providers.accountkit.provider.SimpleAccountKitSdkFactory").newInstance();
			accountKitSdk = accountKitSdkFactory.newInstance(facebookNotificationsEnabled, mSMSWhitelist, mSMSBlacklist, themeId);
			Log.d(TAG, "Provider FOUND - AccountKit");
		} catch (Exception e) {
			Log.e(TAG, "Provider MISSING - AccountKit");
			accountKitSdk = new NoAccountKitSdk();
		}
	}

	public static AccountKitSdk getAccountKitSdk() {
		return accountKitSdk;
	}

}
