/*
 * Sort orders for day-view results. Each constant carries an analytics name, fixed in its
 * constructor and returned by getAnalyticsName; for example, OUTBOUND_DEPARTURE yields
 * OutboundDepartureTime.
 */
package net.brasaro.flights.dayview.pojo.enums;

public enum SortType {
    PRICE("Price"),
    DURATION("Duration"),
    RATING("Rating"),
    OUTBOUND_DEPARTURE("OutboundDepartureTime"),
    OUTBOUND_ARRIVAL("OutboundArrivalTime"),
    INBOUND_DEPARTURE("InboundDepartureTime"),
    INBOUND_ARRIVAL("InboundArrivalTime");

    String analyticsName;

    SortType(String analyticsName) {
        this.analyticsName = analyticsName;
    }

    public String getAnalyticsName() {
        return analyticsName;
    }

}
