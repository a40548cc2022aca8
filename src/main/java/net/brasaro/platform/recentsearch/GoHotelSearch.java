/*
 * Holds one recent hotel search: the base record fields plus the place id and name, the check-in
 * and check-out dates, and the guest and room counts, all set once in the constructor and read
 * through getters. equals and hashCode are inherited, so hotel searches compare by base id and
 * added time only.
 */
package net.brasaro.platform.recentsearch;

import java.util.Date;

public class GoHotelSearch extends GoRecentSearchModel {

    int mPlace;
    String mPlaceName;
    Date mCheckInDate;
    Date mCheckOutDate;
    int mGuests;
    int mRooms;

    public GoHotelSearch(String pId, String pDeepLinkUrlPart, String pType, Date pUtcDateTimeAdded, int pPlace, String pPlaceName, Date pCheckInDate, Date pCheckOutDate, int pGuests, int pRooms) {
        super(pId, pDeepLinkUrlPart, pType, pUtcDateTimeAdded);
        this.mPlace = pPlace;
        this.mPlaceName = pPlaceName;
        this.mCheckInDate = pCheckInDate;
        this.mCheckOutDate = pCheckOutDate;
        this.mGuests = pGuests;
        this.mRooms = pRooms;
    }

    public int getPlace() {
        return mPlace;
    }

    public String getPlaceName() {
        return mPlaceName;
    }

    public Date getCheckInDate() {
        return mCheckInDate;
    }

    public Date getCheckOutDate() {
        return mCheckOutDate;
    }

    public int getGuests() {
        return mGuests;
    }

    public int getRooms() {
        return mRooms;
    }
}
