/*
 * Records the parameters of a car hire search: driver age, currency, channel, language, country
 * and the pick-up and drop-off dates, all set once in the constructor.
 */
package com.brasaro.sdk.carhiresdk.model.quotes;

import java.io.Serializable;
import java.util.Date;

public class Query implements Serializable{
    private int mDriversAge;
    private String mCurrency;
    private String mChannel;
    /**
     * Both dates are stored and returned as the same mutable Date objects, so changing a returned
     * date changes this query.
     */
    private Date mDropOffDate;
    private String mLanguage;
    private Date mPickUpDate;
    private String mCountry;

    public Query(int driversAge, String currency, String channel, Date dropOffDate, String language, Date pickUpDate, String country) {
        mDriversAge = driversAge;
        mCurrency = currency;
        mChannel = channel;
        mDropOffDate = dropOffDate;
        mLanguage = language;
        mPickUpDate = pickUpDate;
        mCountry = country;
    }
    public int getDriversAge() {
        return mDriversAge;
    }
    public String getCurrency() {
        return mCurrency;
    }
    public String getChannel() {
        return mChannel;
    }
    public Date getDropOffDate() {
        return mDropOffDate;
    }
    public String getLanguage() {
        return mLanguage;
    }
    public Date getPickUpDate() {
        return mPickUpDate;
    }
    public String getCountry() {
        return mCountry;
    }

}
