/*
 * Immutable, serializable description of a booking agent, with identity based on its id alone. The
 * two-argument constructor fills in defaults for every optional detail.
 */
package com.brasaro.sdk.flightssdk.model;

import com.brasaro.sdk.flightssdk.model.enums.AgentType;

import java.io.Serializable;

/**
 * An agent that can be booked through.
 */
public class Agent implements Serializable {

    private final String id;
    private final String name;
    private final String imageUrl;
    /**
     * Boxed so it can be null, as the short constructor leaves it.
     */
    private final Boolean optimizedForMobile;
    private final String bookingNumber;
    private final AgentType agentType;
    private final boolean showLogo;

    public Agent(String id, String name, String imageUrl, Boolean optimizedForMobile, String bookingNumber, AgentType agentType, boolean showLogo) {
        this.showLogo = showLogo;
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.optimizedForMobile = optimizedForMobile;
        this.bookingNumber = bookingNumber;
        this.agentType = agentType;
    }

    public Agent(String id, String name) {
        // Leaves the image, the mobile flag and the booking number null, sets the type to UNKNOWN
        // and hides the logo.
        this(id, name, null, null, null, AgentType.UNKNOWN, false);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean isOptimizedForMobile() {
        return optimizedForMobile;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public AgentType getAgentType() {
        return agentType;
    }

    public boolean isShowLogo() {
        return showLogo;
    }

    @Override
    public String toString() {
        // Returns the name, which may be null.
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Agent agent = (Agent) o;

        // Only the id is compared, so agents with the same id but different names are equal; id
        // must be non-null here and in hashCode.
        return id.equals(agent.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

}
