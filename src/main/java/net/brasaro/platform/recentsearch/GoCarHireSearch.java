/*
 * Holds one recent car hire search: the base record fields plus the pick-up and drop-off place ids
 * and names, the two date-times and the driver age. Values are set once in the constructor and
 * only read back through getters. Since equals and hashCode are not overridden, two car hire
 * searches compare equal by the base id and added time alone.
 */
package net.brasaro.platform.recentsearch;

import java.util.Date;

public class GoCarHireSearch extends GoRecentSearchModel {
    private int mPickUpPlace;
    private int mDropOffPlace;
    private int mDriverAge;
    private String mPickUpPlaceName;
    private String mDropOffPlaceName;
    private Date mPickUpDateTime;
    private Date mDropOffDateTime;

    /**
     * The base fields go to the superclass, and the Date arguments are stored as given rather than
     * copied.
     */
    public GoCarHireSearch(String pId, String pDeepLinkUrlPart, String pType, Date pUtcDateTimeAdded, int pPickUpPlace, int pDropOffPlace, int pDriverAge, String pPickUpPlaceName, String pDropOffPlaceName, Date pPickUpDateTime, Date pDropOffDateTime) {
        super(pId, pDeepLinkUrlPart, pType, pUtcDateTimeAdded);
        this.mPickUpPlace = pPickUpPlace;
        this.mDropOffPlace = pDropOffPlace;
        this.mDriverAge = pDriverAge;
        this.mPickUpPlaceName = pPickUpPlaceName;
        this.mDropOffPlaceName = pDropOffPlaceName;
        this.mPickUpDateTime = pPickUpDateTime;
        this.mDropOffDateTime = pDropOffDateTime;
    }

    public int getPickUpPlace() {
        return mPickUpPlace;
    }

    public int getDropOffPlace() {
        return mDropOffPlace;
    }

    public int getDriverAge() {
        return mDriverAge;
    }

    public String getPickUpPlaceName() {
        return mPickUpPlaceName;
    }

    public String getDropOffPlaceName() {
        return mDropOffPlaceName;
    }

    public Date getPickUpDateTime() {
        return mPickUpDateTime;
    }

    public Date getDropOffDateTime() {
        return mDropOffDateTime;
    }
}
