/*
 * Labels that can mark a flight in a day view, each tied to an Android string resource id, so the
 * shown text comes from the app's resources through getTextKey.
 */
package net.brasaro.platform.flights.enums;

import net.brasaro.platform.flights.R;

public enum DayViewTags {
    CHEAPEST(R.string.dayview_cheapest),
    SECOND_CHEAPEST(R.string.dayview_2ndcheapest),
    THIRD_CHEAPEST(R.string.dayview_3rdcheapest),
    SHORTEST(R.string.dayview_shortest),
    SECOND_SHORTEST(R.string.dayview_2ndshortest),
    THIRD_SHORTEST(R.string.dayview_3rdshortest),
    RED_EYE(R.string.dayview_redeye),
    NONMOBILEFRIENDLY(R.string.dayview_nonmobilefriendly),
    VIASKYSCANNER(R.string.dayview_viaskyscanner),
    /**
     * NONPROTECTED uses a common string rather than a dayview one.
     */
    NONPROTECTED(R.string.common_nonguaranteedflight);

    int mTextKey;

    DayViewTags(int textKey) {
        mTextKey = textKey;
    }

    public int getTextKey() {
        return mTextKey;
    }
}
