/*
 * Splits a recent-searches outcome across three methods: plain success, a login error, or an HTTP
 * error from its own enum.
 */
package net.brasaro.travellerid.core.callbacks;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.errors.RecentSearchesHttpError;

public interface RecentSearchesErrorHandler {

    void handleSuccess();

    void handleLoginError(AuthenticationLoginError loginError);

    void handleHttpError(RecentSearchesHttpError httpError);

}
