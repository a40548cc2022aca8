package net.brasaro.platform.flights.datahandler.polling.model;

import com.brasaro.sdk.flightssdk.model.PriceListSession;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.PriceListResultV3;

/**
 * This class is used to wrap the api result with the corresponding api session
 * and whether polling is complete
 */
public class FlightsPricesResult {
    /**
     * Package-private, so code in this package can replace these values after construction.
     */
    PriceListResultV3 result;
    PriceListSession session;
    boolean isComplete;

    public FlightsPricesResult(PriceListResultV3 result, PriceListSession session, boolean isComplete) {
        this.result = result;
        this.session = session;
        this.isComplete = isComplete;
    }

    public PriceListResultV3 getResult() {
        return result;
    }

    public PriceListSession getSession() {return session;}

    /**
     * True once polling has finished for this session.
     */
    public boolean isComplete() {return isComplete;}
}
