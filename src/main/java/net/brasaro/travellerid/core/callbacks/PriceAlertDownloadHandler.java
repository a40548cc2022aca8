/*
 * One callback covers both outcomes of a price alert download, passing the two error values beside
 * the downloaded alerts in the same call.
 */
package net.brasaro.travellerid.core.callbacks;

import net.brasaro.travellerid.core.errors.AuthenticationLoginError;
import net.brasaro.travellerid.core.errors.ServiceConnectionError;
import net.brasaro.travellerid.core.pricealert.pojo.PriceAlerts;

public interface PriceAlertDownloadHandler {

    void downloadComplete(ServiceConnectionError error, AuthenticationLoginError loginError, PriceAlerts priceAlerts);
}
