package net.brasaro.platform.flights.datahandler.pricealerts;

import java.util.List;

import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.pricealerts.PriceAlert;
import net.brasaro.travellerid.core.pricealert.pojo.Alert;
import net.brasaro.travellerid.core.pricealert.pojo.Currency;
import net.brasaro.travellerid.core.pricealert.pojo.Place;

import rx.Observable;

/**
 *  Interface for the converter that will transform a Price Alert Coming from TID to a well structured Price Alert Object
 */
public interface PriceAlertConverter {
    /**
     * Method to transform the price alert that we extract from tid to the object that we want
     *
     * @param pAlert Alert information
     * @param pCurrencies A list of currencies
     * @param pPlaces A list of places, to look up the alert's origin and destination
     * @return PriceAlerts object already filled with the information
     */
    Observable<PriceAlert> convertPriceAlert(Alert pAlert, List<Currency> pCurrencies, List<Place> pPlaces);
    /**
     * Method that converts a Search Config Object into the Alert object that TID is able to read
     *
     * @param pSearchConfig SearchConfig information
     * @param pDirectOnlyRequested If the alerts are only for direct flights or not
     * @return Alert object asynchronous
     */
    Observable<Alert> convertPriceAlertForTid(SearchConfig pSearchConfig, boolean pDirectOnlyRequested);
}
