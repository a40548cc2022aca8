/*
 * Builds an AccountKitSdk from the notification flag, SMS allow and block lists, and theme.
 */
package net.brasaro.travellerid.providers.accountkit.bridge;

public interface AccountKitSdkFactory {

	AccountKitSdk newInstance(boolean facebookNotificationsEnabled, String[] smsWhitelist, String[] smsBlacklist, Integer themeId);

}
