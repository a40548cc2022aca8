/*
 * Holds values about a set of itineraries, namely minimum prices per stop count, a duration range,
 * the airlines and airports found, and a completed flag, in fields set only by the constructor.
 * Getters return them as stored, and setCompleted builds a copy with completed true instead of
 * changing this instance, so any holder of the old object keeps its old flag.
 */
package net.brasaro.flights.dayview.model.sortfilter;

import java.util.Collection;

import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;

/**
 * This class is used to store the itinerary state used by the filters
 */
public class ItineraryStateForFilter {
    private Double minPriceForDirect;
    private Double minPriceForOneStop;
    private Double minPriceForTwoOrMoreStop;
    private Integer minDuration;
    private Integer maxDuration;
    private boolean completed;
    private Collection<AirlinesAndAirportsModel> foundAirlines ;
    private Collection<AirlinesAndAirportsModel>  foundAirports;

    /**
     * Argument order matters: completed comes first, and minDuration precedes maxDuration even
     * though the body assigns max first; the nullable Double and Integer values and the
     * collections are stored without checks.
     */
    public ItineraryStateForFilter(boolean completed,Double minPriceForDirect, Double minPriceForOneStop, Double minPriceForTwoOrMoreStop, Integer minDuration, Integer maxDuration,Collection<AirlinesAndAirportsModel> foundAirlines,Collection<AirlinesAndAirportsModel> foundAirports) {
        this.completed = completed;
        this.minPriceForDirect = minPriceForDirect;
        this.minPriceForOneStop = minPriceForOneStop;
        this.minPriceForTwoOrMoreStop = minPriceForTwoOrMoreStop;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
        this.foundAirlines = foundAirlines;
        this.foundAirports = foundAirports;
    }

    public Integer getMaxDuration() {
        return maxDuration;
    }

    public Integer getMinDuration() {
        return minDuration;
    }

    public Double getMinPriceForOneStop() {
        return minPriceForOneStop;
    }

    public Double getMinPriceForTwoOrMoreStop() {
        return minPriceForTwoOrMoreStop;
    }

    public Collection<AirlinesAndAirportsModel>  getFoundAirlines() {
        return foundAirlines;
    }

    public Collection<AirlinesAndAirportsModel>  getFoundAirports() {
        return foundAirports;
    }

    public Double getMinPriceForDirect() {
        return minPriceForDirect;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * The copy receives the same collection references, so both instances share foundAirlines and
     * foundAirports.
     */
    public ItineraryStateForFilter setCompleted() {
        return new ItineraryStateForFilter(true, minPriceForDirect, minPriceForOneStop, minPriceForTwoOrMoreStop, minDuration, maxDuration, foundAirlines, foundAirports);
    }
}
