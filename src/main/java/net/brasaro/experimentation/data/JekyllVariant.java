/*
 * Holds one variant of an experiment: an allocation kept as a string, a flag marking the control
 * variant, and a name. Jackson reads it through the annotated constructor and writes its keys in
 * the order allocation, control, name. Because of the class-level NON_NULL rule, a null allocation
 * or name is left out of the output, while the primitive control flag is always written. Equality
 * and hash code cover all three fields.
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
 * Represents a single variant of a Jekyll experiment
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ JekyllVariant.KEY_ALLOCATION, JekyllVariant.KEY_CONTROL,
        JekyllVariant.KEY_NAME })
public class JekyllVariant
{
    public static final String KEY_ALLOCATION = "allocation";
    public static final String KEY_CONTROL = "control";
    public static final String KEY_NAME = "name";

    // The allocation is held as text and never parsed in this class.
    private String mAllocation;
    private boolean mControl;
    private String mName;

    // A missing control key gives false, so a variant counts as the control only when its JSON
    // says so.
    @JsonCreator
    public JekyllVariant(@JsonProperty(KEY_ALLOCATION) String allocation,
            @JsonProperty(KEY_CONTROL) boolean control, @JsonProperty(KEY_NAME) String name)
    {
        mAllocation = allocation;
        mControl = control;
        mName = name;
    }

    @JsonProperty(KEY_ALLOCATION)
    public String getAllocation()
    {
        return mAllocation;
    }

    @JsonProperty(KEY_CONTROL)
    public boolean getControl()
    {
        return mControl;
    }

    @JsonProperty(KEY_NAME)
    public String getName()
    {
        return mName;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;
        if (obj instanceof JekyllVariant)
        {
            JekyllVariant other = (JekyllVariant) obj;
            EqualsBuilder builder = new EqualsBuilder();
            // The allocation and name are compared null-safely, so two variants that both lack an
            // allocation are still equal when the rest matches.
            builder.append(mAllocation, other.mAllocation);
            builder.append(mControl, other.mControl);
            builder.append(mName, other.mName);
            result = builder.isEquals();
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        HashCodeBuilder builder = new HashCodeBuilder();
        // The fields are hashed in the same set used by equals, so equal variants always get equal
        // hash codes.
        builder.append(mAllocation);
        builder.append(mControl);
        builder.append(mName);
        return builder.toHashCode();
    }
}
