/*
 * Describes one price quote: route and calendar ids, a price with its currency id, a direct flag,
 * and two mirrored sets of agent ids, carrier ids, from and to station ids and a departure date,
 * one prefixed outbound_ and one inbound_. Every field is a boxed or reference type that starts
 * null. Arrays are stored and returned by reference, and no value is parsed or checked.
 */
package com.brasaro.sdk.flightssdk.internal.services.model.browse;

public class QuoteDto {

    /**
     * routeId and calendarId are Integer, unlike the int calendarId in CalendarDto, so they can be
     * null. Unboxing an unset one, for example in quote.getCalendarId() == entry.calendarId,
     * throws NullPointerException.
     */
    private Integer routeId;
    private Integer calendarId;
    /**
     * price carries no currency of its own and is read together with currencyId. Unboxing a null
     * price for arithmetic throws.
     */
    private Double price;
    private String currencyId;
    private Boolean direct;
    /**
     * The outbound_ and inbound_ groups are set independently, and nothing here requires both to
     * be filled, so a quote may carry only outbound values.
     */
    private String[] outbound_AgentIds;
    private String[] outbound_CarrierIds;
    private String outbound_FromStationId;
    private String outbound_ToStationId;
    /**
     * Departure dates stay as the raw strings they were set to, and any date comparison needs
     * parsing outside this class.
     */
    private String outbound_DepartureDate;
    private String[] inbound_AgentIds;
    private String[] inbound_CarrierIds;
    private String inbound_FromStationId;
    private String inbound_ToStationId;
    private String inbound_DepartureDate;

    public Integer getRouteId() {
        return routeId;
    }

    public void setRouteId(Integer pRouteId) {
        routeId = pRouteId;
    }

    public Integer getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(Integer pCalendarId) {
        calendarId = pCalendarId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double pPrice) {
        price = pPrice;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String pCurrencyId) {
        currencyId = pCurrencyId;
    }

    /**
     * Returns a Boolean that is null until setDirect is called, so if (quote.isDirect()) on a
     * fresh quote throws NullPointerException; Boolean.TRUE.equals(quote.isDirect()) treats null
     * as false.
     */
    public Boolean isDirect() {
        return direct;
    }

    public void setDirect(Boolean pDirect) {
        direct = pDirect;
    }

    /**
     * Returns the stored array itself, so writing into it changes this quote.
     */
    public String[] getOutbound_AgentIds() {
        return outbound_AgentIds;
    }

    public void setOutbound_AgentIds(String[] pOutbound_AgentIds) {
        outbound_AgentIds = pOutbound_AgentIds;
    }

    public String[] getOutbound_CarrierIds() {
        return outbound_CarrierIds;
    }

    public void setOutbound_CarrierIds(String[] pOutbound_CarrierIds) {
        outbound_CarrierIds = pOutbound_CarrierIds;
    }

    public String getOutbound_FromStationId() {
        return outbound_FromStationId;
    }

    public void setOutbound_FromStationId(String pOutbound_FromStationId) {
        outbound_FromStationId = pOutbound_FromStationId;
    }

    public String getOutbound_ToStationId() {
        return outbound_ToStationId;
    }

    public void setOutbound_ToStationId(String pOutbound_ToStationId) {
        outbound_ToStationId = pOutbound_ToStationId;
    }

    public String getOutbound_DepartureDate() {
        return outbound_DepartureDate;
    }

    public void setOutbound_DepartureDate(String pOutbound_DepartureDate) {
        outbound_DepartureDate = pOutbound_DepartureDate;
    }

    public String[] getInbound_AgentIds() {
        return inbound_AgentIds;
    }

    public void setInbound_AgentIds(String[] pInbound_AgentIds) {
        inbound_AgentIds = pInbound_AgentIds;
    }

    public String[] getInbound_CarrierIds() {
        return inbound_CarrierIds;
    }

    public void setInbound_CarrierIds(String[] pInbound_CarrierIds) {
        inbound_CarrierIds = pInbound_CarrierIds;
    }

    public String getInbound_FromStationId() {
        return inbound_FromStationId;
    }

    public void setInbound_FromStationId(String pInbound_FromStationId) {
        inbound_FromStationId = pInbound_FromStationId;
    }

    public String getInbound_ToStationId() {
        return inbound_ToStationId;
    }

    public void setInbound_ToStationId(String pInbound_ToStationId) {
        inbound_ToStationId = pInbound_ToStationId;
    }

    public String getInbound_DepartureDate() {
        return inbound_DepartureDate;
    }

    public void setInbound_DepartureDate(String pInbound_DepartureDate) {
        inbound_DepartureDate = pInbound_DepartureDate;
    }

}
