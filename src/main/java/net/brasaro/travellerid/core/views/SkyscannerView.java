package net.brasaro.travellerid.core.views;

/**
 * View interface containing common methods to all "Activity host" view interfaces
 */
public interface SkyscannerView
{
	/**
	 * Shows a popup warning the user that they are currently logging in a user with
	 * a third party and indicating who that user is
	 *
	 * @param userEmail the user currently logged in to the third party
	 */
	void showLogoutFromProviderDialog(String userEmail);
}
