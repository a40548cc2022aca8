/*
 * Tracks a booking's price as a base price plus named FaBPrice entries, recomputing the total
 * after every change so getTotalPrice is a plain read. Entries with a positive percentage or fixed
 * surcharge are fees, computed from the running total and written back over their stored price.
 * Amounts are formatted with the default locale's currency format, set to the given currency code
 * when it is recognised. Parcelling writes and reads the fields in one fixed order.
 */
package net.brasaro.facilitatedbooking.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import net.brasaro.facilitatedbooking.data.model.FaBPrice;

/**
 * Fab price Handler to encapsulate all Facilitated booking Price operations.
 */

public class FaBPriceHandler implements Parcelable, PriceHandler {
    public final static String PRICE_HANDLER_KEY = "FaBPriceHandler";

    public static final Parcelable.Creator<FaBPriceHandler> CREATOR
            = new Parcelable.Creator<FaBPriceHandler>() {
        public FaBPriceHandler createFromParcel(Parcel in) {
            return new FaBPriceHandler(in);
        }

        public FaBPriceHandler[] newArray(int size) {
            return new FaBPriceHandler[size];
        }
    };

    final String currency;
    /**
     * Entries keyed by a caller-chosen id; putting an existing id replaces its entry.
     */
    Map<String, FaBPrice> priceMap;
    double totalPrice;
    double basePrice;
    NumberFormat priceFormat;

    /**
     * Instantiates a new Fab price handler.
     *
     * @param currency the currency
     * @param basePrice the base price
     */
    public FaBPriceHandler(String currency, double basePrice) {
        this.currency = currency;
        this.basePrice = basePrice;
        priceMap = new HashMap<>();
        priceFormat = NumberFormat.getCurrencyInstance();
        // A null or unknown currency code leaves the locale's default currency in place; the
        // exception is only printed.
        if (currency != null) {
            try {
                Currency curr = Currency.getInstance(currency);
                priceFormat.setCurrency(curr);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        updateTotalPrice();
    }


    @Override
    public double addPrice(String id, FaBPrice price) {
        priceMap.put(id, price);
        updateTotalPrice();
        return getTotalPrice();
    }


    @Override
    public double removePrice(String id) {
        priceMap.remove(id);
        updateTotalPrice();
        return getTotalPrice();
    }


    @Override
    public double getPrice(String id) {
        // Absent ids give 0; for fee entries this is the amount stored by the last recompute.
        return getPriceOrDefault(id, 0);
    }

    @Override
    public String getFormattedPrice(String id) {

        return formatPrice(getPriceOrDefault(id, 0));
    }

    @Override
    public double getBasePrice() {
        return basePrice;
    }

    @Override
    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
        updateTotalPrice();
    }

    @Override
    public String getFormattedBasePrice() {
        return formatPrice(basePrice);
    }

    @Override
    public double getTotalPrice() {
        return totalPrice;
    }

    @Override
    public String getFormattedTotalPrice() {
        return formatPrice(totalPrice);
    }

    @Override
    public String formatPrice(double price) {
        return priceFormat.format(price);
    }

    private double getPriceOrDefault(String id, double defaultPrice) {
        return priceMap.containsKey(id) ? priceMap.get(id).getPrice() : defaultPrice;
    }

    private void updateTotalPrice() {
        double totalPrice = basePrice;
        /*
        two pass calculation
        (1) all prices that are not surcharges or fees are added
        (2) surcharges/fees are calculated from the running total and added in a second pass
         */

        Map<String, FaBPrice> surchargesAndFeesPrices = new HashMap<>();

        for (Map.Entry<String, FaBPrice> entry : priceMap.entrySet()) {
            String id = entry.getKey();
            FaBPrice value = entry.getValue();
            // An entry is a fee when its percentage or fixed surcharge is positive; all other
            // entries are summed first.
            if (!(value.getPercentage() > 0) && !(value.getFixedSurcharge() > 0)) {
                totalPrice += value.getPrice();
            } else {
                surchargesAndFeesPrices.put(id, value);
            }
        }

        //calculate the surcharges and fees based on the running total price
        for (Map.Entry<String, FaBPrice> entry : surchargesAndFeesPrices.entrySet()) {
            String id = entry.getKey();
            FaBPrice value = entry.getValue();

            // Fees use the running total, which already includes fees added earlier in this loop,
            // in HashMap order. Example: base 100 and a plain entry of 50 give 150; a fee of 2%
            // with fixed surcharge 1 gives 3.00 + 1 = 4, for a total of 154.
            double calculatedSurcharge = calculatePercentagePrice(totalPrice, value.getPercentage(), value.getMaxPercentagePrice());
            if (value.getMaxPercentagePrice() > 0) {
                calculatedSurcharge = Math.min(calculatedSurcharge, value.getMaxPercentagePrice());
            }

            // The fixed part is added after capping, so the cap limits only the percentage part.
            calculatedSurcharge += value.getFixedSurcharge();

            // Percentage, cap and fixed surcharge are kept, so later recomputes still classify the
            // entry as a fee and recompute it rather than adding the stored amount as a plain
            // price.
            FaBPrice updatedPrice = new FaBPrice(calculatedSurcharge, value.getPercentage(), value.getMaxPercentagePrice(), value.getFixedSurcharge());

            priceMap.put(id, updatedPrice);

            totalPrice += calculatedSurcharge;
        }

        this.totalPrice = totalPrice;
    }

    /**
     * Takes the percentage of the given amount, caps it at maxPrice when maxPrice is positive,
     * then rounds to cents: 150 at 2% gives 3.0, or 2.5 with a cap of 2.5.
     */
    double calculatePercentagePrice(double basePrice, double percentage, double maxPrice) {

        double value = basePrice * percentage / 100;
        if (maxPrice > 0 && value >= maxPrice) {
            value = maxPrice;
        }
        return (Math.round(value * 100)) / 100.0;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the reads in the private Parcel constructor.
        parcel.writeString(currency);
        // Write out the PriceMap
        parcel.writeInt(priceMap.size());
        for (Map.Entry<String, FaBPrice> entry : priceMap.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeParcelable(entry.getValue(), i);
        }
        parcel.writeDouble(totalPrice);
        parcel.writeDouble(basePrice);
        parcel.writeSerializable(priceFormat);
    }

    /**
     * The total is read back as stored rather than recomputed.
     */
    private FaBPriceHandler(Parcel in) {
        currency = in.readString();

        int mapSize = in.readInt();
        priceMap = new HashMap<>(mapSize);

        for (int i = 0; i < mapSize; i++) {
            String key = in.readString();
            FaBPrice value = in.readParcelable(FaBPrice.class.getClassLoader());
            priceMap.put(key, value);
        }

        totalPrice = in.readDouble();
        basePrice = in.readDouble();
        priceFormat = (NumberFormat) in.readSerializable();
    }
}
