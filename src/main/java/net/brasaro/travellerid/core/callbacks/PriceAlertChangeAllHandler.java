/*
 * Single callback reporting the outcome of changing all price alerts, passing a connection error,
 * a login error and a readable message.
 */
package net.brasaro.travellerid.core.callbacks;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.errors.ServiceConnectionError;

public interface PriceAlertChangeAllHandler {

    void changeAllComplete(ServiceConnectionError error, AuthenticationLoginError loginError, String userReadableError);

}
