/*
 * Wraps the array of Offer objects found under the "offers" JSON key and lets it move between
 * Android components as a Parcelable. Jackson builds it through the annotated constructor. The
 * Parcel constructor rebuilds it from what writeToParcel wrote, using Offer.CREATOR for each
 * element.
 */
package net.brasaro.facilitatedbooking.data.api.v3.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Fares implements Parcelable {

    public static final String KEY_OFFERS = "offers";

    /**
     * The getter returns this same array, so callers share it with the instance.
     */
    private final Offer[] offers;

    @JsonCreator
    public Fares(
            @JsonProperty(KEY_OFFERS) Offer[] offers
    ) {
        this.offers = offers;
    }

    @JsonProperty(KEY_OFFERS)
    public Offer[] getOffers() {
        return offers;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEquals;
        if (this == o) {
            isEquals = true;
        } else if (o == null || getClass() != o.getClass()) {
            isEquals = false;
        } else {
            Fares fares = (Fares) o;

            // EqualsBuilder compares arrays element by element, so two Fares built from separate
            // arrays of equal offers are equal.
            isEquals = new EqualsBuilder()
                    .append(offers, fares.offers)
                    .isEquals();
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(offers)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append(KEY_OFFERS, offers)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null array is written as length -1 and comes back as null from createTypedArray, so a
        // missing offers list survives the round trip.
        dest.writeTypedArray(this.offers, flags);
    }


    protected Fares(Parcel in) {
        this.offers = in.createTypedArray(Offer.CREATOR);
    }

    public static final Parcelable.Creator<Fares> CREATOR = new Parcelable.Creator<Fares>() {
        @Override
        public Fares createFromParcel(Parcel source) {
            return new Fares(source);
        }

        @Override
        public Fares[] newArray(int size) {
            return new Fares[size];
        }
    };
}
