/*
 * Holds one payment option read from JSON by Jackson: a method name, an id, a card format and
 * three surcharge amounts stored as floats. Jackson builds it through the annotated six-argument
 * constructor and matches properties by the KEY_ constants. It skips any JSON property those
 * constants do not cover. The same constants name the properties on the annotated getters and
 * label the toString output. The no-argument constructor and the setters let code fill an instance
 * by hand instead. equals, hashCode and toString cover the same six fields, so two options read
 * from identical JSON compare equal and hash alike.
 */
package net.brasaro.facilitatedbooking.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Payment option model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaBPaymentOption {
    /**
     * JSON property names shared by the constructor, the getters and toString; renaming one
     * changes the wire name in every place at once.
     */
    public static final String KEY_PAYMENT_METHOD = "paymentMethod";
    public static final String KEY_MAX_SURCHARGE = "maxSurcharge";
    public static final String KEY_PERCENTAGE_SURCHARGE = "percentageSurcharge";
    public static final String KEY_ID = "id";
    public static final String KEY_FIXED_SURCHARGE = "fixedSurcharge";
    public static final String KEY_CARD_FORMAT = "cardFormat";

    private String paymentMethod;
    private float maxSurcharge;
    private float percentageSurcharge;
    private String id;
    private float fixedSurcharge;
    private FaBCardFormat cardFormat;

    /**
     * Leaves every float at 0 and every reference null until setters run.
     */
    public FaBPaymentOption() {
    }

    /**
     * Jackson matches each parameter by its KEY_ name; a float whose property is absent from the
     * JSON arrives as 0.
     */
    @JsonCreator
    public FaBPaymentOption(@JsonProperty(KEY_PAYMENT_METHOD) String paymentMethod,
                            @JsonProperty(KEY_MAX_SURCHARGE) float maxSurcharge,
                            @JsonProperty(KEY_PERCENTAGE_SURCHARGE) float percentageSurcharge,
                            @JsonProperty(KEY_ID) String id,
                            @JsonProperty(KEY_FIXED_SURCHARGE) float fixedSurcharge,
                            @JsonProperty(KEY_CARD_FORMAT) FaBCardFormat cardFormat) {
        this.paymentMethod = paymentMethod;
        this.maxSurcharge = maxSurcharge;
        this.percentageSurcharge = percentageSurcharge;
        this.id = id;
        this.fixedSurcharge = fixedSurcharge;
        this.cardFormat = cardFormat;
    }

    @JsonProperty(KEY_PAYMENT_METHOD)
    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @JsonProperty(KEY_MAX_SURCHARGE)
    public float getMaxSurcharge() {
        return maxSurcharge;
    }

    public void setMaxSurcharge(float maxSurcharge) {
        this.maxSurcharge = maxSurcharge;
    }

    @JsonProperty(KEY_PERCENTAGE_SURCHARGE)
    public float getPercentageSurcharge() {
        return percentageSurcharge;
    }

    /**
     * Takes an int while the field is a float, so the value widens on assignment; for example, 3
     * is stored as 3.0f.
     */
    public void setPercentageSurcharge(int percentageSurcharge) {
        this.percentageSurcharge = percentageSurcharge;
    }

    @JsonProperty(KEY_ID)
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty(KEY_FIXED_SURCHARGE)
    public float getFixedSurcharge() {
        return fixedSurcharge;
    }

    public void setFixedSurcharge(float fixedSurcharge) {
        this.fixedSurcharge = fixedSurcharge;
    }

    @JsonProperty(KEY_CARD_FORMAT)
    public FaBCardFormat getCardFormat() {
        return cardFormat;
    }

    public void setCardFormat(FaBCardFormat cardFormat) {
        this.cardFormat = cardFormat;
    }

    @Override
    public boolean equals(Object obj) {
        boolean retVal = false;

        // Uses instanceof rather than a class comparison, so an instance of a subclass can compare
        // equal to this one; null fails the test and gives false.
        if (obj instanceof FaBPaymentOption) {
            FaBPaymentOption auxObj = (FaBPaymentOption) obj;

            EqualsBuilder equalsBuilder = new EqualsBuilder();

            // EqualsBuilder compares floats through their bit patterns, so two NaN values count as
            // equal while 0.0f and -0.0f do not.
            equalsBuilder
                    .append(this.paymentMethod, auxObj.paymentMethod)
                    .append(this.maxSurcharge, auxObj.maxSurcharge)
                    .append(this.percentageSurcharge, auxObj.percentageSurcharge)
                    .append(this.id, auxObj.id)
                    .append(this.fixedSurcharge, auxObj.fixedSurcharge)
                    .append(this.cardFormat, auxObj.cardFormat);

            retVal = equalsBuilder.isEquals();
        }

        return retVal;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();

        // Appends the same fields as equals, so equal options always get equal hash codes;
        // HashCodeBuilder's default seed and multiplier apply here.
        hashCodeBuilder
                .append(this.paymentMethod)
                .append(this.maxSurcharge)
                .append(this.percentageSurcharge)
                .append(this.id)
                .append(this.fixedSurcharge)
                .append(this.cardFormat);

        return hashCodeBuilder.toHashCode();
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this);

        toStringBuilder
                .append(KEY_PAYMENT_METHOD, paymentMethod)
                .append(KEY_MAX_SURCHARGE, maxSurcharge)
                .append(KEY_PERCENTAGE_SURCHARGE, percentageSurcharge)
                .append(KEY_ID, id)
                .append(KEY_FIXED_SURCHARGE, fixedSurcharge)
                .append(KEY_CARD_FORMAT, cardFormat);

        return toStringBuilder.toString();
    }
}
