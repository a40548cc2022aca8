/*
 * Callback pair for a password change: one method signals completion with no data, the other
 * receives failure details.
 */
package net.brasaro.travellerid.core.accountmanagement.handlers;

import net.brasaro.travellerid.core.accountmanagement.UserDetailsError;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

public interface ChangePasswordHandler {

    void changePasswordComplete();

    /**
     * A failure carries three values together: an account-details error, a user-readable message
     * string and a login error.
     */
    void changePasswordFailed(UserDetailsError userError, String userReadableError, AuthenticationLoginError loginError);

}
