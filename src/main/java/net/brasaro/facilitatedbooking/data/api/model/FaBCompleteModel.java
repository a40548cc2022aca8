/*
 * Extends the library's complete model with a total price and a card fee read from the same JSON
 * object. The meta and data parts go to the superclass. Equality, hashing and the string form each
 * combine the superclass result with the two price fields, so they stay consistent with the
 * parent's own rules.
 */
package net.brasaro.facilitatedbooking.data.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.brasaro.totem.android.lib.data.model.TotemCompleteModel;
import net.brasaro.totem.android.lib.data.model.TotemDataModel;
import net.brasaro.totem.android.lib.data.model.TotemMetaData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FaBCompleteModel extends TotemCompleteModel {

    public static final String KEY_TOTAL_PRICE = "totalPrice";
    public static final String KEY_CARD_FEE = "cardFee";
    private final double totalPrice;
    private final double cardFee;

    /**
     * With Jackson's default settings an absent totalPrice or cardFee becomes 0.0.
     */
    @JsonCreator
    public FaBCompleteModel(@JsonProperty("meta") TotemMetaData totemMetaData,
                            @JsonProperty("data") TotemDataModel totemDataModel,
                            @JsonProperty(KEY_TOTAL_PRICE) double totalPrice,
                            @JsonProperty(KEY_CARD_FEE) double cardFee) {
        super(totemMetaData, totemDataModel);
        this.totalPrice = totalPrice;
        this.cardFee = cardFee;
    }

    @JsonProperty(KEY_TOTAL_PRICE)
    public double getTotalPrice() {
        return totalPrice;
    }

    @JsonProperty(KEY_CARD_FEE)
    public double getCardFee() {
        return cardFee;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final FaBCompleteModel that = (FaBCompleteModel) o;

        // EqualsBuilder compares doubles by their bit patterns, so NaN equals NaN but 0.0 and -0.0
        // differ. hashCode uses the same bits, which keeps the two methods in agreement.
        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(totalPrice, that.totalPrice)
                .append(cardFee, that.cardFee)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(totalPrice)
                .append(cardFee)
                .toHashCode();
    }

    @Override
    public String toString() {
        // The parent's string is appended without a field name, so it appears as an unnamed entry
        // ahead of the two prices.
        return new ToStringBuilder(this)
                .append(super.toString())
                .append(KEY_TOTAL_PRICE, totalPrice)
                .append(KEY_CARD_FEE, cardFee)
                .toString();
    }
}
