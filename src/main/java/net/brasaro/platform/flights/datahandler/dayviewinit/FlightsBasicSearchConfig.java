/*
 * Holds a shared basic search config together with the flights Place resolved for it.
 * FlightsDayViewInitDataHandlerImpl produces these, and SearchConfig turns them into a search
 * config. Both parts can be replaced through setters and may be null.
 */
package net.brasaro.platform.flights.datahandler.dayviewinit;

import com.brasaro.sdk.flightssdk.model.Place;

import net.brasaro.platform.datahandler.dayviewinit.BasicSearchConfig;

/**
 * Object with all the data to init SearchConfig for Flights
 */
public class FlightsBasicSearchConfig {
    private BasicSearchConfig config;
    private Place mPlace;

    public BasicSearchConfig getConfig() {
        return config;
    }

    public void setConfig(BasicSearchConfig config) {
        this.config = config;
    }

    public Place getPlace() {
        return mPlace;
    }

    public void setPlace(Place place) {
        mPlace = place;
    }

    public FlightsBasicSearchConfig(BasicSearchConfig config, Place place) {
        this.config = config;
        mPlace = place;
    }
}
