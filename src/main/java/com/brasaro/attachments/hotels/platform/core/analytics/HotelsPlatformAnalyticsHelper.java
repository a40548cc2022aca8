/*
 * Empty class with no fields or methods, built by HotelsPlatformAnalyticsHelper_Factory.
 */
package com.brasaro.attachments.hotels.platform.core.analytics;

public class HotelsPlatformAnalyticsHelper {

}
