package net.brasaro.travellerid.core;

import net.brasaro.travellerid.core.callbacks.PriceAlertChangeAllHandler;
import net.brasaro.travellerid.core.callbacks.PriceAlertCreateHandler;
import net.brasaro.travellerid.core.callbacks.PriceAlertDownloadHandler;
import net.brasaro.travellerid.core.callbacks.PriceAlertSubscriptionChangeHandler;
import net.brasaro.travellerid.core.pricealert.pojo.Alert;

/**
 * Interface for PriceAlert management related methods.
 */
public interface TidPriceAlerts {

    /**
     * Retrieves price alerts from the current user.
     *
     * @param handler A callback to handle the response from the method.
     */
    void getPriceAlerts(PriceAlertDownloadHandler handler);

    /**
     * Create a new price alert for the current user.
     *
     * @param handler A callback to handle the response from the method.
     * @param alert new price-alert.
     */
    void createPriceAlert(PriceAlertCreateHandler handler, Alert alert);

    /**
     * Change all a user's price alert subscriptions.
     *
     * @param value    true or false. True enables the rule, false disables it.
     * @param handler A callback to handle the response from the method.
     * @param userId   the user's id.
     */
    void changeAllPriceAlertSubscriptionState(PriceAlertChangeAllHandler handler, String userId, boolean value);

    /**
     * Change one price alert subscription state.
     *
     * @param value    true or false. True enables the rule, false disables it.
     * @param handler A callback to handle the response from the method.
     * @param ruleId   the rule's id.
     */
    void changePriceAlertSubscriptionState(PriceAlertSubscriptionChangeHandler handler, String ruleId, boolean value);

}
