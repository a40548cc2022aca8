/*
 * Holds a contest's id and markets, and decides through isActive whether the contest applies to
 * the current market and locale. It writes itself to a Parcel as the id followed by a typed market
 * array, and the private Parcel constructor reads them back in that order, using
 * ContestMarket.CREATOR for the array.
 */
package net.brasaro.go.contest.managers.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One contest of the contests list: its id and the markets (with their locales) it runs in.
 * Jackson fills it through the setters; it is Parcelable so it can travel in fragment arguments
 * and saved state.
 */
public class Contest implements Parcelable {

    private String contestId;
    private ContestMarket[] markets;

    /**
     * Empty values rather than nulls, like ContestMarket: a fresh instance is active nowhere.
     */
    public Contest() {
        contestId = "";
        markets = new ContestMarket[0];
    }

    /**
     * Reads fields in the order writeToParcel writes them: contestId, then markets.
     */
    private Contest(Parcel in) {
        contestId = in.readString();
        // createTypedArray pairs with writeTypedArray. A null array that was written comes back as
        // null, and isActive treats that as no markets.
        markets = in.createTypedArray(ContestMarket.CREATOR);
    }

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public ContestMarket[] getMarkets() {
        return markets;
    }

    public void setMarkets(ContestMarket[] markets) {
        // null may be set here. isActive treats it the same as an empty array.
        this.markets = markets;
    }

    /**
     * True when any of the contest's markets is active for this market and locale (see
     * ContestMarket.isActive). No markets means never active.
     */
    public boolean isActive(String currentMarket, String currentLocale) {
        if (markets == null || markets.length == 0) {
            return false;
        }
        for (int i = 0; i < markets.length; i++) {
            // Null entries are skipped, and the first active market ends the search.
            if (markets[i] != null && markets[i].isActive(currentMarket, currentLocale)) {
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
        dest.writeString(contestId);
        dest.writeTypedArray(markets, flags);
    }

    public static final Parcelable.Creator<Contest> CREATOR = new Parcelable.Creator<Contest>() {
        @Override
        public Contest createFromParcel(Parcel source) {
            return new Contest(source);
        }

        @Override
        public Contest[] newArray(int size) {
            return new Contest[size];
        }
    };
}
