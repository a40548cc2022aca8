/*
 * Identifies an experiment by name only: equality, hashing and toString all use the name, so it
 * works as a map or set key.
 */
package net.brasaro.go.core.experimentation;

/**
 * An experiment, known by its name on the experimentation service. Two instances with the same
 * name are the same experiment, so variants built from a fresh instance still match the
 * constants.
 */
public class Experiment {

    private final String mName;

    public Experiment(String name) {
        // Rejecting null here lets equals and hashCode use mName without checks.
        if (name == null) throw new IllegalArgumentException();
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int hashCode() {
        return mName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Experiment && mName.equals(((Experiment) obj).mName);
    }

    @Override
    public String toString() {
        return mName;
    }
}
