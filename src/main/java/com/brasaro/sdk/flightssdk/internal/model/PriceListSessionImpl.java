/*
 * Serializable session for one price listing. It holds a session key, mutable polling state and
 * optionally preserved results. It is the PriceListSession that callers later pass back, for
 * example to booking details requests.
 */
package com.brasaro.sdk.flightssdk.internal.model;

import com.brasaro.sdk.flightssdk.internal.services.prices.ListPricesSessionState;
import com.brasaro.sdk.flightssdk.internal.services.prices.PriceListPreservedResults;
import com.brasaro.sdk.flightssdk.model.PriceListSession;

import java.io.Serializable;

public class PriceListSessionImpl implements PriceListSession, Serializable {

    private String sessionKey;
    private ListPricesSessionState listPricesSessionState;
    private PriceListPreservedResults priceListPreservedResults;

    /**
     * The state object is created here and has no setter, so every session built with this
     * constructor keeps the same non-null state object. sessionKey and preserved results stay null
     * until set.
     */
    public PriceListSessionImpl() {
        this.listPricesSessionState = new ListPricesSessionState();
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public ListPricesSessionState getListPricesSessionState() {
        return listPricesSessionState;
    }

    public PriceListPreservedResults getPriceListPreservedResults() {
        return priceListPreservedResults;
    }

    public void setPriceListPreservedResults(PriceListPreservedResults priceListPreservedResults) {
        this.priceListPreservedResults = priceListPreservedResults;
    }

}
