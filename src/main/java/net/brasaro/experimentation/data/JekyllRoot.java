/*
 * Top-level JSON object of the experiment data: a single experiments map from a key string to a
 * JekyllExperiment. Any other top-level keys are ignored on read. Equality and hash code pass
 * through to the map, so two roots match when their maps hold equal entries.
 */
package net.brasaro.experimentation.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents the root of the Jekyll experiment data, keyed by experiment.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JekyllRoot
{
    public static final String KEY_EXPERIMENTS = "experiments";

    private Map<String, JekyllExperiment> mExperiments;

    /**
     * The map is null when the JSON has no experiments key.
     */
    @JsonCreator
    public JekyllRoot(@JsonProperty(KEY_EXPERIMENTS) Map<String, JekyllExperiment> experiments)
    {
        mExperiments = experiments;
    }

    @JsonProperty(KEY_EXPERIMENTS)
    public Map<String, JekyllExperiment> getExperiments()
    {
        // Returns the map itself, so entries a caller adds or removes become part of this root.
        return mExperiments;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;
        if (obj instanceof JekyllRoot)
        {
            JekyllRoot other = (JekyllRoot) obj;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(mExperiments, other.mExperiments);
            result = builder.isEquals();
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(mExperiments);
        return builder.toHashCode();
    }
}
