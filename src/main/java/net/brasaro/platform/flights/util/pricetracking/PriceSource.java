/*
 * Names the app screens a tracked price can come from. toString returns a readable title, which is
 * sent as the estimated and actual price source in every track result event.
 */
package net.brasaro.platform.flights.util.pricetracking;

public enum PriceSource {
    BrowseDestinationCountries("Browse Destination Everywhere"),
    BrowseDestinationCities("Browse Destination Country"),
    BrowseOriginCities("Browse Origin Country"),
    DayView("Day View"),
    Calendar("Calendar"),
    BarChart("Bar Chart"),
    PriceAlert("Price Alert");

    private String title;

    PriceSource(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
