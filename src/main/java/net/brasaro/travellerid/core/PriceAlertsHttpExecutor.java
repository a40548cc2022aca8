/*
 * Contract for the authenticated price-alert HTTP calls; each returns the raw response with the
 * login error, and PriceAlertsHttpClient reads a null response as NoConnection.
 */
package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.pricealert.pojo.Alert;

public interface PriceAlertsHttpExecutor {
    public PriceAlertsResponse getPriceAlerts();
    public PriceAlertsResponse createPriceAlert(Alert alert);
    public PriceAlertsResponse changePriceAlertSubscriptionState(String alertId, boolean isSubscriptionActive);
    public PriceAlertsResponse changeAllSubscriptionStates(String userId,boolean isSubscriptionActive);




}
