/*
 * Holds one flight price record as plain values: origin and destination ids, titles and subtitles,
 * travel dates, an image address, a direct flag, the last price with its currency, when that price
 * was updated, and a version. Values are set once through the all-arguments constructor and then
 * only read through getters, since there are no setters. Because every field is a String or a
 * primitive, the whole record can pass through Java serialization.
 */
package net.brasaro.go.collaboration.pojo.dto;

import java.io.Serializable;

public class FlightDetailDto implements Serializable {

    String currency;
    String destinationId;
    String destinationSubtitle;
    String destinationTitle;
    String endDate;
    String imageUrl;
    /**
     * Kept as a long rather than a boolean; this class does not map its values to any meaning.
     */
    long isDirect;
    double lastPrice;
    String originId;
    String originSubtitle;
    String originTitle;
    String priceUpdateDate;
    String startDate;
    String version;

    /**
     * Leaves every String field null and isDirect and lastPrice at zero; with no setters, only
     * code in the same package or reflection can fill them afterwards.
     */
    public FlightDetailDto() {}


    public FlightDetailDto(String currency, String destinationId, String destinationSubtitle,
                           String destinationTitle, String endDate, String imageUrl, long isDirect, double lastPrice, String originId, String originSubtitle, String originTitle, String priceUpdateDate, String startDate, String version) {
        this.currency = currency;
        this.destinationId = destinationId;
        this.destinationSubtitle = destinationSubtitle;
        this.destinationTitle = destinationTitle;
        this.endDate = endDate;
        this.imageUrl = imageUrl;
        this.isDirect = isDirect;
        this.lastPrice = lastPrice;
        this.originId = originId;
        this.originSubtitle = originSubtitle;
        this.originTitle = originTitle;
        this.priceUpdateDate = priceUpdateDate;
        this.startDate = startDate;
        this.version = version;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getDestinationSubtitle() {
        return destinationSubtitle;
    }

    public String getDestinationTitle() {
        return destinationTitle;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getIsDirect() {
        return isDirect;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public String getOriginId() {
        return originId;
    }

    public String getOriginSubtitle() {
        return originSubtitle;
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public String getPriceUpdateDate() {
        return priceUpdateDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getVersion() {
        return version;
    }
}
