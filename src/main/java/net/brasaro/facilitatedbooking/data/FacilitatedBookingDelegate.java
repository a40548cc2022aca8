/*
 * Callbacks a host app supplies to facilitated booking to receive the booking outcome, trigger a
 * new search, log analytics events and redirect to web.
 */
package net.brasaro.facilitatedbooking.data;

import java.io.Serializable;
import java.util.Map;

/**
 * Delegate class for the Facilitated Booking Package.
 */
public interface FacilitatedBookingDelegate extends Serializable {
    public void onComplete(final FacilitatedBookingResult facilitatedBookingResult);

    public void refreshSearch();

    public void logAnalytics(String eventName, Map<String, String> params);

    public void fallbackToWeb(String redirectUrl);
}
