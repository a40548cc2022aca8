/*
 * Holds one experiment constraint as a type name, a validate flag and an array of values. Jackson
 * maps it to and from JSON under the keys type, validate and values, in that order, and ignores
 * unknown keys. Equality and hash code both cover all three fields, so the two stay consistent.
 */
package net.brasaro.experimentation.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents a single constraint of a Jekyll experiment
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ JekyllConstraint.KEY_TYPE, JekyllConstraint.KEY_VALIDATE, JekyllConstraint.KEY_VALUES })
public class JekyllConstraint
{
    public static final String KEY_TYPE = "type";
    public static final String KEY_VALIDATE = "validate";
    public static final String KEY_VALUES = "values";

    private String mType;
    private boolean mValidate;
    private String[] mValues;

    // Jackson builds instances through this constructor. A missing validate key gives false, and a
    // missing values key leaves the array null.
    @JsonCreator
    public JekyllConstraint(@JsonProperty(KEY_TYPE) String type, @JsonProperty(KEY_VALIDATE) boolean validate,
                            @JsonProperty(KEY_VALUES) String[] values)
    {
        mType = type;
        mValidate = validate;
        mValues = values;
    }

    @JsonProperty(KEY_TYPE)
    public String getType()
    {
        return mType;
    }

    @JsonProperty(KEY_VALIDATE)
    public boolean getValidate()
    {
        return mValidate;
    }

    @JsonProperty(KEY_VALUES)
    public String[] getValues()
    {
        // Returns the stored array itself, so a caller that changes its elements also changes this
        // constraint's equality and hash code.
        return mValues;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;
        if (obj instanceof JekyllConstraint)
        {
            JekyllConstraint other = (JekyllConstraint) obj;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(mType, other.mType);
            builder.append(mValidate, other.mValidate);
            // EqualsBuilder compares arrays element by element, so two constraints with separately
            // built but equal value arrays are equal.
            builder.append(mValues, other.mValues);
            result = builder.isEquals();
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(mType);
        builder.append(mValidate);
        // Arrays are hashed by content, matching the element-wise comparison in equals.
        builder.append(mValues);
        return builder.toHashCode();
    }
}
