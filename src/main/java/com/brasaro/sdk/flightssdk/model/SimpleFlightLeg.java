/*
 * Extends FlightLegBase with the carriers and agents for one leg; origin, destination and
 * departure date go to the base constructor. Both lists are stored and returned as the same
 * objects, so later changes to them show through the getters.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SimpleFlightLeg extends FlightLegBase implements Serializable {
    private final List<Carrier> carriers;
    private final List<Agent> agents;

    public SimpleFlightLeg(Place origin, Place destination, Date departureDate, List<Carrier> carriers, List<Agent> agents) {
        super(origin, destination, departureDate);
        this.carriers = carriers;
        this.agents = agents;
    }

    public List<Carrier> getCarriers() {
        return this.carriers;
    }

    public List<Agent> getAgents() {
        return this.agents;
    }

}
