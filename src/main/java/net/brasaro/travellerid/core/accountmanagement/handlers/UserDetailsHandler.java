/*
 * Callbacks for account data in two shapes, the detailed record and the user object. The detailed
 * record has both download and update outcomes, while the user object has only a download outcome.
 * Each failure passes an account-details error and a login error.
 */
package net.brasaro.travellerid.core.accountmanagement.handlers;

import net.brasaro.travellerid.core.accountmanagement.UserDetailsError;
import net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails.User;
import net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails.UserDetails;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

public interface UserDetailsHandler {

    void userDetailsDownloadComplete(UserDetails userDetails);

    void userDetailsDownloadFailed(UserDetailsError userError, AuthenticationLoginError loginError);

    void userDetailsUpdateComplete();

    void userDetailsUpdateFailed(UserDetailsError userError, AuthenticationLoginError loginError);

    void userDownloadComplete(User user);

    void userDownloadFailed(UserDetailsError userError, AuthenticationLoginError loginError);
}
