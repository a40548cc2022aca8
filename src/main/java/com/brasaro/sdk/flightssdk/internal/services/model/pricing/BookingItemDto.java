/*
 * Holds one bookable item. It records an agent id, a status string, a price and an alternate price
 * with its currency, and date-time and route strings plus segment-info lists for the outbound and
 * inbound legs. It also holds a deeplink URL. All fields are nullable references with plain
 * getters and setters. No value is parsed, validated or derived from another.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.pricing;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes both segment-info lists, so their contents must be serializable.
 */
public class BookingItemDto implements Serializable {
    private String agentId;
    /**
     * status is a free string, and no set of allowed values is checked here.
     */
    private String status;
    /**
     * price and alternatePrice are separate Doubles, and nothing converts one into the other using
     * alternateCurrency, so each is only as set.
     */
    private Double price;
    /**
     * Date-times stay as strings, and ordering minQuoteDateTime against a departure time needs
     * parsing outside this class.
     */
    private String minQuoteDateTime;
    private String outboundDepartureDateTime;
    private String outboundRoute;
    private String inboundDepartureDateTime;
    private String inboundRoute;
    private String deeplinkUrl;
    /**
     * The getters return the stored lists themselves, so adding a SegmentInfoDto through
     * getOutboundSegmentInfo changes this item.
     */
    private List<SegmentInfoDto> outboundSegmentInfo;
    private List<SegmentInfoDto> inboundSegmentInfo;
    private Double alternatePrice;
    private String alternateCurrency;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getMinQuoteDateTime() {
        return minQuoteDateTime;
    }

    public void setMinQuoteDateTime(String minQuoteDateTime) {
        this.minQuoteDateTime = minQuoteDateTime;
    }

    public String getOutboundDepartureDateTime() {
        return outboundDepartureDateTime;
    }

    public void setOutboundDepartureDateTime(String outboundDepartureDateTime) {
        this.outboundDepartureDateTime = outboundDepartureDateTime;
    }

    public String getOutboundRoute() {
        return outboundRoute;
    }

    public void setOutboundRoute(String outboundRoute) {
        this.outboundRoute = outboundRoute;
    }

    public String getInboundDepartureDateTime() {
        return inboundDepartureDateTime;
    }

    public void setInboundDepartureDateTime(String inboundDepartureDateTime) {
        this.inboundDepartureDateTime = inboundDepartureDateTime;
    }

    public String getInboundRoute() {
        return inboundRoute;
    }

    public void setInboundRoute(String inboundRoute) {
        this.inboundRoute = inboundRoute;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public List<SegmentInfoDto> getOutboundSegmentInfo() {
        return outboundSegmentInfo;
    }

    public void setOutboundSegmentInfo(List<SegmentInfoDto> outboundSegmentInfo) {
        this.outboundSegmentInfo = outboundSegmentInfo;
    }

    public List<SegmentInfoDto> getInboundSegmentInfo() {
        return inboundSegmentInfo;
    }

    public void setInboundSegmentInfo(List<SegmentInfoDto> inboundSegmentInfo) {
        this.inboundSegmentInfo = inboundSegmentInfo;
    }

    public Double getAlternatePrice() {
        return alternatePrice;
    }

    public void setAlternatePrice(Double alternatePrice) {
        this.alternatePrice = alternatePrice;
    }

    public String getAlternateCurrency() {
        return alternateCurrency;
    }

    public void setAlternateCurrency(String alternateCurrency) {
        this.alternateCurrency = alternateCurrency;
    }
}
