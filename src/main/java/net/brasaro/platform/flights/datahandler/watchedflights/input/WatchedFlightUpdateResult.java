/*
 * Pairs a list of stored flights with an int code saying why that list changed. Both values are
 * fixed at construction, and the constructor does not check the code against the constants below.
 */
package net.brasaro.platform.flights.datahandler.watchedflights.input;

import java.util.List;

import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;

public class WatchedFlightUpdateResult {
    private final List<GoStoredFlight> mFlightList;
    private final int mChangeReason;

    /**
     * Change-reason codes run from 0 to 3, and getChangeReason returns whichever int was passed
     * in.
     */
    public static final int ADDED = 0;
    public static final int REMOVED = 1;
    public static final int PRICE_UPDATED = 2;
    public static final int JUST_CREATED = 3;

    public WatchedFlightUpdateResult(List<GoStoredFlight> flightList, int changeReason){
        mFlightList = flightList;
        mChangeReason = changeReason;
    }

    public int getChangeReason(){return mChangeReason;}

    public List<GoStoredFlight> getFlightList(){return mFlightList;}
}
