/*
 * Single completion callback for creating a price alert; the outcome is read from the connection
 * error, login error and message arguments.
 */
package net.brasaro.travellerid.core.callbacks;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.errors.ServiceConnectionError;

public interface PriceAlertCreateHandler {

    void creationComplete(ServiceConnectionError error, AuthenticationLoginError loginError, String userReadableError);

}
