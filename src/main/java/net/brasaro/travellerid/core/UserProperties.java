/*
 * Supplies the user agent, device type, language code and country code.
 */
package net.brasaro.travellerid.core;

public interface UserProperties {
    String getUserAgent();

    String getDeviceType();

    String getLanguageCode();

    String getCountryCode();
}
