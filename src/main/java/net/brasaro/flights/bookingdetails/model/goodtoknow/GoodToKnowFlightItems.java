/*
 * Builds, from a list of flight legs, warnings about overnight segments and about early or late
 * departures and arrivals, grouped into up to five top-level entries returned by getItems. The
 * constructor does all the work: it sorts each leg and segment into five lists, turns each list
 * into a root entry through getRootItem, and keeps the roots that are not null. Times are judged
 * by hour and minute in UTC. Titles and subtitles are localized, with HTML bold and line-break
 * tags around times and place names. This object's own title, subtitle, icon and directionality
 * come from the no-argument base constructor and keep their defaults.
 */
package net.brasaro.flights.bookingdetails.model.goodtoknow;

import android.content.res.Resources;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.Flight;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.utils.GoodToKnowUtils;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * Provides a container to house the various types of GoodToKnow items associated with flights that may be shown within the Good To Know Panel
 */
public class GoodToKnowFlightItems extends GoodToKnowBase {

    /**
     * Holds the non-null root entries in a fixed order: early departures, late departures, early
     * arrivals, late arrivals, overnight flights. getItems returns this list as is.
     */
    private List<GoodToKnowItem> mRootItems = new ArrayList<>();

    // define the start and end of "early morning" in hours of the day
    private final static int EARLY_START = 3;
    /**
     * EARLY_START is exclusive and EARLY_END inclusive on the hour, so early covers 04:00 to
     * 07:59.
     */
    private final static int EARLY_END = 7;

    // define the start of "late night" in hours and mins of the day
    private final static int LATE_START_HOUR = 22;
    /**
     * Late covers 22:30 to 22:59, all of hour 23, and 00:00 to 03:59. Early and late therefore
     * never overlap, and 08:00 to 22:29 counts as neither.
     */
    private final static int LATE_START_MINS = 30;

    public GoodToKnowFlightItems(LocalizationManager localizationManager, Resources resources, List<DetailedFlightLeg> flights) {

        // create sub collections
        List<GoodToKnowItem> overnightFlights = new ArrayList<>();
        List<GoodToKnowItem> earlyDepartures = new ArrayList<>();
        List<GoodToKnowItem> lateDepartures = new ArrayList<>();
        List<GoodToKnowItem> earlyArrivals = new ArrayList<>();
        List<GoodToKnowItem> lateArrivals = new ArrayList<>();

        // the first leg (index 0) is outbound, every later leg inbound
        for (int index = 0; index < flights.size(); index++) {

            DetailedFlightLeg flightLeg = flights.get(index);

            Directionality directionality = index == 0 ? Directionality.OUTBOUND : Directionality.INBOUND;
            // A null leg, or one with null segments, adds nothing, and the early and late time
            // checks that follow are skipped for it too.
            if (flightLeg != null && flightLeg.getSegments() != null) {
                for (Flight flight : flightLeg.getSegments()) {
                    // Overnight is judged per segment, so one leg can add several overnight
                    // entries, each carrying that leg's directionality.
                    if (GoodToKnowUtils.isOvernightFlight(flight)) {
                        // The subtitle is formatted with the segment's origin and destination
                        // names wrapped in bold tags.
                        overnightFlights.add(new GoodToKnowBase(
                                localizationManager.getLocalizedString(R.string.goodtoknow_overnightflight_title) /* the overnight flight title*/,
                                localizationManager.getLocalizedString(R.string.goodtoknow_overnightflight_subtitle,
                                        new String[]{
                                                "<b>" + flight.getOrigin().getName() + "</b>" /* origin, for more information */,
                                                "<b>" + flight.getDestination().getName() + "</b>" /* destination, for more information*/
                                        }),
                                resources.getString(R.string.analytics_name_goodtoknow_overnightflight),
                                R.drawable.ic_goodtoknow_overnight_flight_36dp,
                                directionality));
                    }
                }
                // One calendar is reused: the arrival's hour and minute are read before setTime
                // switches it to the departure date.
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone("UTC")); //hours and minutes are taken in UTC
                calendar.setTime(flightLeg.getArrivalDate());
                int arrival_hour = calendar.get(Calendar.HOUR_OF_DAY);
                int arrival_mins = calendar.get(Calendar.MINUTE);
                calendar.setTime(flightLeg.getDepartureDate());
                int departure_hour = calendar.get(Calendar.HOUR_OF_DAY);
                int departure_mins = calendar.get(Calendar.MINUTE);

                // Example: a 07:45 departure has hour 7, which is above 3 and at most 7, so it is
                // early; a 08:10 departure has hour 8 and is not.
                if (departure_hour > EARLY_START && departure_hour <= EARLY_END) {
                    // Newline characters in the localized subtitle are replaced with <br /> tags,
                    // so the line breaks are expressed in the same HTML markup as the bold time.
                    earlyDepartures.add(new GoodToKnowBase(
                            localizationManager.getLocalizedString(
                                    R.string.goodtoknow_earlydeparture_title,
                                    new String[]{flightLeg.getOrigin().getParent().getName()} /* the early departure title */),
                            localizationManager.getLocalizedString(
                                    R.string.goodtoknow_earlylatedeparture_subtitle,
                                    new String[]{"<b>" + localizationManager.getLocalizedTime(flightLeg.getDepartureDate()) + "</b>" /* departure time, for more information */})
                                    .replaceAll("\n", "<br />"),
                            resources.getString(R.string.analytics_name_goodtoknow_earlydeparture),
                            R.drawable.ic_goodtoknow_early_departure_36dp,
                            directionality));
                }
                // Example: 22:45 passes the third test, 23:10 the second and 02:00 the first,
                // while 22:15 fails all three and gets no entry.
                if (departure_hour <= EARLY_START || departure_hour > LATE_START_HOUR || (departure_hour == LATE_START_HOUR && departure_mins >= LATE_START_MINS)) {
                    lateDepartures.add(new GoodToKnowBase(
                            localizationManager.getLocalizedString(
                                    R.string.goodtoknow_latedeparture_title,
                                    new String[]{flightLeg.getOrigin().getParent().getName()} /* the late departure title */),
                            localizationManager.getLocalizedString(
                                    R.string.goodtoknow_earlylatedeparture_subtitle,
                                    new String[]{"<b>" + localizationManager.getLocalizedTime(flightLeg.getDepartureDate()) + "</b>" /* departure time, for more information */})
                                    .replaceAll("\n", "<br />"),
                            resources.getString(R.string.analytics_name_goodtoknow_latearrival),
                            R.drawable.ic_goodtoknow_late_arrival_36dp,
                            directionality));
                }
                // Arrivals use the same hour windows as departures, and their titles name the
                // destination's parent place instead of the origin's.
                if (arrival_hour > EARLY_START && arrival_hour <= EARLY_END) {
                    earlyArrivals.add(new GoodToKnowBase(
                            localizationManager.getLocalizedString(
                                    R.string.goodtoknow_earlyarrival_title,
                                    new String[]{flightLeg.getDestination().getParent().getName()} /* the early arrival title */),
                            localizationManager.getLocalizedString(
                                    R.string.goodtoknow_earlylatearrival_subtitle,
                                    new String[]{"<b>" + localizationManager.getLocalizedTime(flightLeg.getArrivalDate()) + "</b>" /* arrival time, for more information */})
                                    .replaceAll("\n", "<br />"),
                            resources.getString(R.string.analytics_name_goodtoknow_earlydeparture),
                            R.drawable.ic_goodtoknow_early_departure_36dp,
                            directionality));
                }
                // Example: an arrival at 03:59 has hour 3, which is at most EARLY_START, so it
                // counts as late, not early.
                if (arrival_hour <= EARLY_START || arrival_hour > LATE_START_HOUR || (arrival_hour == LATE_START_HOUR && arrival_mins >= LATE_START_MINS)) {
                    lateArrivals.add(new GoodToKnowBase(
                            localizationManager.getLocalizedString(
                                    R.string.goodtoknow_latearrival_title,
                                    new String[]{flightLeg.getDestination().getParent().getName()} /* the late arrival title */),
                            localizationManager.getLocalizedString(
                                    R.string.goodtoknow_earlylatearrival_subtitle,
                                    new String[]{"<b>" + localizationManager.getLocalizedTime(flightLeg.getArrivalDate()) + "</b>" /* arrival time, for more information */})
                                    .replaceAll("\n", "<br />"),
                            resources.getString(R.string.analytics_name_goodtoknow_latearrival),
                            R.drawable.ic_goodtoknow_late_arrival_36dp,
                            directionality));
                }
            }
        }

        // add the collections to the parent item where applicable
        List<GoodToKnowItem> rootItems = new ArrayList<>();

        // A summary entry is built for every category, with the category's count formatted into
        // its title. getRootItem returns it only when the list has more than one item; otherwise
        // it returns the single item itself or null.
        GoodToKnowItem earlyDepatureRootItem = getRootItem(earlyDepartures, new GoodToKnowBase(
                localizationManager.getLocalizedString(R.string.goodtoknow_earlydeparture_summary_title, new Integer[]{earlyDepartures.size()}) /* Title */,
                localizationManager.getLocalizedString(R.string.goodtoknow_common_limited_transport) /* Subtitle */,
                resources.getString(R.string.analytics_name_goodtoknow_earlydeparture),
                R.drawable.ic_goodtoknow_early_departure_36dp,
                Directionality.NON_APPLICABLE));
        // This may add null; nulls are dropped when rootItems is copied into mRootItems.
        rootItems.add(earlyDepatureRootItem);

        GoodToKnowItem lateDepartureRootItem = getRootItem(lateDepartures, new GoodToKnowBase(
                localizationManager.getLocalizedString(R.string.goodtoknow_latedeparture_summary_title, new Integer[]{lateDepartures.size()}) /* Title */,
                localizationManager.getLocalizedString(R.string.goodtoknow_common_limited_transport) /* Subtitle */,
                resources.getString(R.string.analytics_name_goodtoknow_latedeparture),
                R.drawable.ic_goodtoknow_late_arrival_36dp,
                Directionality.NON_APPLICABLE));
        rootItems.add(lateDepartureRootItem);

        GoodToKnowItem earlyArrivalRootItem = getRootItem(earlyArrivals, new GoodToKnowBase(
                localizationManager.getLocalizedString(R.string.goodtoknow_earlyarrival_summary_title, new Integer[]{earlyArrivals.size()}) /* Title */,
                localizationManager.getLocalizedString(R.string.goodtoknow_common_limited_transport) /* Subtitle */,
                resources.getString(R.string.analytics_name_goodtoknow_earlyarrival),
                R.drawable.ic_goodtoknow_early_departure_36dp,
                Directionality.NON_APPLICABLE));

        rootItems.add(earlyArrivalRootItem);

        GoodToKnowItem lateArrivalRootItem = getRootItem(lateArrivals, new GoodToKnowBase(
                localizationManager.getLocalizedString(R.string.goodtoknow_latearrival_summary_title, new Integer[]{lateArrivals.size()}) /* Title */,
                localizationManager.getLocalizedString(R.string.goodtoknow_common_limited_transport) /* Subtitle */,
                resources.getString(R.string.analytics_name_goodtoknow_latearrival),
                R.drawable.ic_goodtoknow_late_arrival_36dp,
                Directionality.NON_APPLICABLE));
        rootItems.add(lateArrivalRootItem);

        // Example: an outbound leg with two overnight segments gives two outbound entries, so the
        // overnight summary is kept with both as outbound sub items.
        GoodToKnowItem overnightFlightRootItem = getRootItem(overnightFlights, new GoodToKnowBase(
                localizationManager.getLocalizedString(R.string.goodtoknow_overnightflight_summary_title, new Integer[]{overnightFlights.size()}) /* Title */,
                localizationManager.getLocalizedString(R.string.goodtoknow_overnightflight_summary_subtitle) /* Subtitle */,
                resources.getString(R.string.analytics_name_goodtoknow_overnightflight),
                R.drawable.ic_goodtoknow_overnight_flight_36dp,
                Directionality.NON_APPLICABLE));
        rootItems.add(overnightFlightRootItem);

        // add root items only if they have subitems using a presence check
        for (GoodToKnowItem rootItem : rootItems) {
            // Null marks an empty category. Every entry built above is outbound or inbound, so
            // getRootItem returns a lone entry itself.
            if (rootItem != null){
                mRootItems.add(rootItem);
            }
        }
    }

    /**
     * Get all of the GoodToKnow items related to the flights available
     *
     * @return list of GoodToKnowItem items
     */
    @Override
    public List<GoodToKnowItem> getItems() {
        // Returns the internal list, not a copy, so any changes callers make alter this object's
        // entries.
        return mRootItems;
    }
}
