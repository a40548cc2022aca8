/*
 * Value type naming one variant of an experiment, with a shared None sentinel whose experiment and
 * name are both null. Equality compares experiment and name, except that None equals only itself.
 */
package net.brasaro.go.core.experimentation;

public class ExperimentVariant {

    /**
     * The only instance built by the private constructor, so identity checks against None are
     * reliable.
     */
    public static final ExperimentVariant None = new ExperimentVariant();

    Experiment mExperiment;
    String mName;

    /**
     * Constructor for non NONE experiment variants
     *
     * @param experiment Experiment the variant belongs to
     * @param name       Name of the variant.
     */
    public ExperimentVariant(Experiment experiment, String name) {
        if (experiment == null) throw new IllegalArgumentException();
        if (name == null) throw new IllegalArgumentException();

        mExperiment = experiment;
        mName = name;
    }

    /**
     * Constructor for NONE experiment variant
     */
    private ExperimentVariant() {
        mExperiment = null;
    }

    public Experiment getExperiment() {
        return mExperiment;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int hashCode() {
        // Hashes the name alone; variants with equal names but different experiments share a
        // bucket, which stays consistent with equals.
        return mName != null ? mName.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Non-variants are never equal. If either side is None, the result is identity, so None
        // equals only None. Otherwise the experiment and name must both match: for example, two
        // variants named "B" of the same experiment are equal.
        return obj instanceof ExperimentVariant
                ? obj != None && this != None
                ? mExperiment.equals(((ExperimentVariant) obj).mExperiment)
                && mName.equals(((ExperimentVariant) obj).mName)
                : this == obj
                : false;
    }

}
