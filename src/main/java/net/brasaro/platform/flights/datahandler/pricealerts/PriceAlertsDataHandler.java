package net.brasaro.platform.flights.datahandler.pricealerts;

import java.util.List;

import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.pricealerts.PriceAlert;

import rx.Observable;

/**
 * Interface of PriceAlert data
 */
public interface PriceAlertsDataHandler {

    /**
     * retrieves the price alerts for the authenticated user
     *
     * @return Price Alerts
     */
    Observable<List<PriceAlert>> getPriceAlerts();

    /**
     * Creates a price alert based on the information inserted in the search config
     *
     * @param pSearchConfig        Search config with the information
     * @param pDirectOnlyRequested if the alert is only for direct flights or not
     * @return the result if the operation was successful or an error if there was a problem trying it
     */
    Observable<String> pushPriceAlert(SearchConfig pSearchConfig, boolean pDirectOnlyRequested);

    /**
     * Removes from the server the alert that we are passing its id
     *
     * @param pId PriceAlert id on the server
     * @return observable
     */
    Observable<String> deletePriceAlert(String pId);

    /**
     * Clear the cached price alerts to force a new fetch
     */
    void clearCacheHistory();
}
