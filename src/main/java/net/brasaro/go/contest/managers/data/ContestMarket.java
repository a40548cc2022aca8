/*
 * Holds one market code and the locales accepted in it, answers whether a given market and locale
 * pair matches, and passes between Android components as a Parcelable. The no-arg constructor
 * starts with an empty locale array and an empty market, so isActive returns false until the
 * setters fill both.
 */
package net.brasaro.go.contest.managers.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ContestMarket implements Parcelable {

    private String[] locales;
    private String market;

    public ContestMarket() {
        locales = new String[0];
        market = "";
    }

    private ContestMarket(Parcel in) {
        locales = in.createStringArray();
        market = in.readString();
    }

    public String[] getLocales() {
        return locales;
    }

    public String getMarket() {
        return market;
    }

    public void setLocales(String[] locales) {
        this.locales = locales;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    /**
     * Both market and locale compare case-insensitively. For example, market "UK" with locales
     * {"en-GB"} gives true for ("uk", "EN-gb") and false for ("uk", "fr-FR"). A null currentMarket
     * makes equalsIgnoreCase false, so the result is false.
     */
    public boolean isActive(String currentMarket, String currentLocale) {
        if (market == null || locales == null || locales.length == 0 || !market.equalsIgnoreCase(currentMarket)) {
            return false;
        }
        for (int i = 0; i < locales.length; i++) {
            if (locales[i].equalsIgnoreCase(currentLocale)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, which reads the locale array first
        // and the market second.
        dest.writeStringArray(locales);
        dest.writeString(market);
    }

    public static final Parcelable.Creator<ContestMarket> CREATOR = new Parcelable.Creator<ContestMarket>() {
        @Override
        public ContestMarket createFromParcel(Parcel source) {
            return new ContestMarket(source);
        }

        @Override
        public ContestMarket[] newArray(int size) {
            return new ContestMarket[size];
        }
    };
}
