/*
 * Completion callback for changing a price alert subscription status, passing a connection error,
 * a login error and a readable message.
 */
package net.brasaro.travellerid.core.callbacks;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.errors.ServiceConnectionError;

public interface PriceAlertSubscriptionChangeHandler {

    void onSubscriptionStatusChangedComplete(ServiceConnectionError error, AuthenticationLoginError loginError, String userReadableError);

}
