/*
 * Carrier whose id and name are fixed once in the constructor; equality follows the id alone.
 */
package com.brasaro.sdk.flightssdk.model;

import java.io.Serializable;

/**
 * A carrier (airline or other transport operator).
 */
public class Carrier implements Serializable {

    private final String id;
    private final String name;

    public Carrier(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Returns the name, which may be null.
        return name;
    }

    /**
     * Only the id takes part in equality and the hash, as for Agent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Carrier carrier = (Carrier) o;
        // Names are ignored, so ("X", "A") equals ("X", "B"), and two carriers with null ids are
        // equal.
        return id != null ? id.equals(carrier.id) : carrier.id == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals treating two null ids as equal.
        return id != null ? id.hashCode() : 0;
    }
}
