/*
 * Adds a single time-zone warning item when GoodToKnowUtils.getTimeZoneDifference, given the
 * outbound leg's duration and its departure and arrival dates, reports a non-zero number of hours.
 * getItems returns the list, which holds zero or one item.
 */
package net.brasaro.flights.bookingdetails.model.goodtoknow;

import android.content.res.Resources;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.utils.GoodToKnowUtils;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.TimeUtils;

public class GoodToKnowTimezoneItems extends GoodToKnowBase {

    List<GoodToKnowItem> mRootItems = new ArrayList<GoodToKnowItem>();

    /**
     * outboundLeg must be non-null. When the difference is non-zero, its origin and destination
     * must also have parents, since all of these are dereferenced without checks.
     */
    public GoodToKnowTimezoneItems(LocalizationManager localizationManager, Resources resources, DetailedFlightLeg outboundLeg) {

        GoodToKnowItem timezoneRootItem = null;
        int tzDifferenceInHours = GoodToKnowUtils.getTimeZoneDifference(outboundLeg.getDurationMinutes(), outboundLeg.getDepartureDate(), outboundLeg.getArrivalDate());

        // A zero difference leaves the list empty.
        if (tzDifferenceInHours != 0) {
            // The hour count is turned into minutes for TimeUtils.minuteToTime, so a 3-hour
            // difference is passed as 180. The subtitle wraps the origin and destination parent
            // names in bold HTML tags.
            timezoneRootItem = new GoodToKnowBase(
                    localizationManager.getLocalizedString(R.string.goodtoknow_timezonetitlewithouthours, TimeUtils.minuteToTime(localizationManager, (tzDifferenceInHours * 60), true)),
                    localizationManager.getLocalizedString(R.string.goodtoknow_timezone_subtitle, "<b>" + outboundLeg.getOrigin().getParent().getName() + "</b>", "<b>" + outboundLeg.getDestination().getParent().getName() + "</b>"),
                    resources.getString(R.string.analytics_name_goodtoknow_timezone),
                    R.drawable.ic_goodtoknow_timezone_difference_36dp,
                    Directionality.NON_APPLICABLE
            );


        }

        if (timezoneRootItem != null) {
            mRootItems.add(timezoneRootItem);
        }

    }

    @Override
    public List<GoodToKnowItem> getItems() {
        return mRootItems;
    }
}
