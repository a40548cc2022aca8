/*
 * Returns fixed strings: a name for the recents store and distinct keys for origin and
 * destination, so the two kinds of recent place are stored apart.
 */
package net.brasaro.platform.flights.configuration;

public class RecentPlacesConfigurationImpl implements RecentPlacesConfiguration {

    @Override
    public String getDestinationKey() {
        return "autosuggest_preference_key_destination";
    }

    @Override
    public String getName() {
        return "autosuggest_recents";
    }

    @Override
    public String getOriginKey() {
        return "autosuggest_preference_key_origin";
    }

}
