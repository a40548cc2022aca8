package com.brasaro.sdk.carhiresdk.internal.services.model.quotes;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Echo of the search terms as the service returns them. Dates stay as strings in the service's own
 * format and are not parsed or validated here.
 */
public class QueryDto implements Serializable {

    @JsonProperty("age")
    private Integer driversAge;

    @JsonProperty("ccy")
    private String currency;

    @JsonProperty("chnl")
    private String channel;

    @JsonProperty("do_dt")
    private String dropOffDate;

    @JsonProperty("lang")
    private String language;

    @JsonProperty("pu_dt")
    private String pickUpDate;

    /**
     * The key ucy maps to country, so keep the annotation value if the field is renamed.
     */
    @JsonProperty("ucy")
    private String country;

    /**
     * @return the drivers age
     */
    public Integer getDriversAge() {
        return driversAge;
    }

    /**
     * @return the currency of the search terms
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @return the channel of the search terms
     */
    public String getChannel() {
        return channel;
    }

    /**
     * @return the drop off date of the search terms
     */
    public String getDropOffDate() {
        return dropOffDate;
    }

    /**
     * @return the language of the search terms
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @return the pick up date of the search terms
     */
    public String getPickUpDate() {
        return pickUpDate;
    }

    /**
     * @return the country of the search terms
     */
    public String getCountry() {
        return country;
    }

}
