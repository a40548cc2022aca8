/*
 * Immutable holder for a base price and its percentage, cap and fixed surcharge amounts as
 * doubles, which can be passed between Android components as a Parcelable. writeToParcel writes
 * the four values in one fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package net.brasaro.facilitatedbooking.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Object representing price type. Can be fixed or percentage.
 */
public class FaBPrice implements Parcelable {
    private final double price;
    private final double percentage;
    private final double maxPercentagePrice;
    private final double fixedSurcharge;

    public FaBPrice(Parcel in) {
        // Reads in the order writeToParcel writes: price, percentage, maxPercentagePrice,
        // fixedSurcharge. Reordering either side swaps the values without any error.
        this(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
    }

    public FaBPrice(double price, double percentage, double maxPercentagePrice, double fixedSurcharge) {
        this.price = price;
        this.percentage = percentage;
        this.maxPercentagePrice = maxPercentagePrice;
        this.fixedSurcharge = fixedSurcharge;
    }

    public FaBPrice(double price) {
        // A plain price with no surcharge; for example, new FaBPrice(12.5) holds 12.5, 0, 0, 0.
        this(price, 0, 0, 0);
    }

    public double getPrice() {
        return price;
    }

    public double getPercentage() {
        return percentage;
    }

    public double getMaxPercentagePrice() {
        return maxPercentagePrice;
    }

    public double getFixedSurcharge() {
        return fixedSurcharge;
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel has no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(price);
        dest.writeDouble(percentage);
        dest.writeDouble(maxPercentagePrice);
        dest.writeDouble(fixedSurcharge);
    }

    /**
     * Android reads this field to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public FaBPrice createFromParcel(Parcel in) {
            return new FaBPrice(in);
        }

        @Override
        public FaBPrice[] newArray(int size) {
            return new FaBPrice[size];
        }
    };
}
