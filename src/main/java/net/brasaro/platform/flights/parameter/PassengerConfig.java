/*
 * Counts of adults, children and infants, compared by value, so two configs with the same three
 * counts are interchangeable as hash keys.
 */
package net.brasaro.platform.flights.parameter;

import java.io.Serializable;

public class PassengerConfig implements Serializable {
    private int mAdults;
    private int mChildren;
    private int mInfants;

    public PassengerConfig(int adults, int children, int infants) {
        mAdults = adults;
        mChildren = children;
        mInfants = infants;
    }

    public int getAdults() {
        return mAdults;
    }

    public int getChildren() {
        return mChildren;
    }

    public int getInfants() {
        return mInfants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PassengerConfig that = (PassengerConfig) o;

        // All three counts must match. No range is checked, so zero or negative counts are stored
        // and compared as given.
        return (mAdults == that.mAdults) && (mChildren == that.mChildren) && (mInfants == that.mInfants);
    }

    @Override
    public int hashCode() {
        // Example: 2 adults, 1 child and 0 infants give (2*31+1)*31+0 = 1953.
        int result = mAdults;
        result = 31 * result + mChildren;
        result = 31 * result + mInfants;
        return result;
    }

    @Override
    public String toString() {

        return "PassengerConfig{" +
                "mAdults=" + mAdults +
                ", mChildren=" + mChildren +
                ", mInfants=" + mInfants +
                '}';
    }
}
