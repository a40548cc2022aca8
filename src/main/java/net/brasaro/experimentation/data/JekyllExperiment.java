/*
 * Holds one experiment: its analytics name, an optional array of constraints, its name and the
 * selected variant. Jackson reads and writes it as JSON, and JekyllRoot nests it in its
 * experiments map. Jackson uses the four-argument constructor. The three-argument one builds an
 * experiment in code and leaves the constraints null. Equality and hash code cover all four
 * fields.
 */
package net.brasaro.experimentation.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents a single Jekyll experiment
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ JekyllExperiment.KEY_ANALYTICS_NAME, "constraint",
        JekyllExperiment.KEY_EXPERIMENT_NAME, JekyllExperiment.KEY_SELECTED_VARIANT })
public class JekyllExperiment
{
    public static final String KEY_ANALYTICS_NAME = "analyticsName";
    public static final String KEY_CONSTRAINTS = "constraints";
    public static final String KEY_EXPERIMENT_NAME = "name";
    public static final String KEY_SELECTED_VARIANT = "selectedVariant";

    private String mAnalyticsName;
    private JekyllConstraint[] mConstraints;
    private String mExperimentName;
    private JekyllVariant mSelectedVariant;

    // Builds an experiment in code without constraints, so mConstraints stays null.
    public JekyllExperiment(String analyticsName, String name, JekyllVariant selectedVariant)
    {
        mAnalyticsName = analyticsName;
        mExperimentName = name;
        mSelectedVariant = selectedVariant;
    }

    @JsonCreator
    public JekyllExperiment(@JsonProperty(KEY_ANALYTICS_NAME) String analyticsName,
                            @JsonProperty(KEY_CONSTRAINTS) JekyllConstraint[] constraints,
                            @JsonProperty(KEY_EXPERIMENT_NAME) String experimentName,
                            @JsonProperty(KEY_SELECTED_VARIANT) JekyllVariant selectedVariant)
    {
        mAnalyticsName = analyticsName;
        mConstraints = constraints;
        mExperimentName = experimentName;
        mSelectedVariant = selectedVariant;
    }

    @JsonProperty(KEY_ANALYTICS_NAME)
    public String getAnalyticsName()
    {
        return mAnalyticsName;
    }

    // Because of NON_NULL, an experiment built without constraints is written with no constraints
    // key, while an empty array is still written as [].
    @JsonProperty(KEY_CONSTRAINTS)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public JekyllConstraint[] getConstraints()
    {
        return mConstraints;
    }

    @JsonProperty(KEY_EXPERIMENT_NAME)
    public String getExperimentName()
    {
        return mExperimentName;
    }

    // The annotation, not the method name, sets the JSON key, so this value is written and read as
    // selectedVariant.
    @JsonProperty(KEY_SELECTED_VARIANT)
    public JekyllVariant getVariant()
    {
        return mSelectedVariant;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;
        if (obj instanceof JekyllExperiment)
        {
            JekyllExperiment other = (JekyllExperiment) obj;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(mAnalyticsName, other.mAnalyticsName);
            // Constraint arrays are compared element by element, each pair through
            // JekyllConstraint.equals.
            builder.append(mConstraints, other.mConstraints);
            builder.append(mExperimentName, other.mExperimentName);
            // Variants are compared through JekyllVariant.equals, so two experiments holding equal
            // but distinct variant objects still match.
            builder.append(mSelectedVariant, other.mSelectedVariant);
            result = builder.isEquals();
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(mAnalyticsName);
        // The constraints array is hashed by content, in step with the element-wise check in
        // equals.
        builder.append(mConstraints);
        builder.append(mExperimentName);
        builder.append(mSelectedVariant);
        return builder.toHashCode();
    }
}
