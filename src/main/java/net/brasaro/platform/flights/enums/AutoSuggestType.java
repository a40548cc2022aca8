/*
 * Says which location chooser an autosuggest serves; BOTH counts as neither origin nor destination
 * in the two checks below.
 */
package net.brasaro.platform.flights.enums;

public enum AutoSuggestType {
    ORIGIN_CHOOSER,
    DESTINATION_CHOOSER,
    ORIGIN_CHOOSER_ONBOARDING,
    BOTH;

    public boolean isOrigin() {
        return this == ORIGIN_CHOOSER_ONBOARDING || this == ORIGIN_CHOOSER;
    }

    public boolean isDestination() {
        return this == DESTINATION_CHOOSER;
    }

    public static final String BUNDLE_KEY = "bundle_key_autosuggesttype";
}
