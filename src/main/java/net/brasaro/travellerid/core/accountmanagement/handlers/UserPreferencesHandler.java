/*
 * Callbacks for user preferences, covering download and update. A download success hands over the
 * preferences object, an update success carries no data, and both failures pass an account-details
 * error and a login error.
 */
package net.brasaro.travellerid.core.accountmanagement.handlers;

import net.brasaro.travellerid.core.accountmanagement.UserDetailsError;
import net.brasaro.travellerid.core.accountmanagement.datamodels.userpreferences.UserPreferences;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

public interface UserPreferencesHandler {

    void userPreferencesDownloadComplete(UserPreferences userPreferences);

    void userPreferencesDownloadFailed(UserDetailsError userError, AuthenticationLoginError loginError);

    void userPreferencesUpdateComplete();

    void userPreferencesUpdateFailed(UserDetailsError userError, AuthenticationLoginError loginError);

}
