package net.brasaro.travellerid.core.accountmanagement;

import net.brasaro.travellerid.core.accountmanagement.datamodels.changepassword.PasswordChange;
import net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails.UserDetails;
import net.brasaro.travellerid.core.accountmanagement.datamodels.userpreferences.UserPreferences;
import net.brasaro.travellerid.core.accountmanagement.handlers.ChangePasswordHandler;
import net.brasaro.travellerid.core.accountmanagement.handlers.UserDetailsHandler;
import net.brasaro.travellerid.core.accountmanagement.handlers.UserPreferencesHandler;

/**
 * Asynchronous client for the user record, details, preferences and password. Each call returns at
 * once, and the handler later gets either a completion or a failure callback. Failures carry a
 * UserDetailsError and the login error from the request.
 */
interface UserDetailsHttpClient {
    /**
     * Cancel all tasks of this type.
     */
    void cancelUserDetailsTasks();

    /**
     * Downloads the user data.
     * @param handler a handler for the download
     */
    void downloadUserAsync(UserDetailsHandler handler);

    /**
     * Downloads the user details asynchronously.
     * @param handler a handler for the download
     */
    void downloadUserDetailsAsync(UserDetailsHandler handler);

    /**
     * Updates the user details asynchronously.
     * @param updatedUserDetails the modified user details to upload
     * @param handler the handler to call once the update is complete
     */
    void updateUserDetailsAsync(UserDetails updatedUserDetails, UserDetailsHandler handler);

    /**
     * Downloads the user preferences asynchronously.
     * @param handler a handler for the download
     */
    void downloadUserPreferencesAsync(UserPreferencesHandler handler);

    /**
     * Updates the user preferences asynchronously.
     * @param updatedUserPreferences the modified user preferences to upload
     * @param handler for the upload
     */
    void updateUserPreferencesAsync(UserPreferences updatedUserPreferences, UserPreferencesHandler handler);

    /**
     * Changes a users password
     * @param passChange the change password details
     * @param handler the handler to call once the change is complete
     */
    void changePasswordAsync(PasswordChange passChange, ChangePasswordHandler handler);
}
