/*
 * Walks each leg's consecutive flight segments and puts each connection into one of five warning
 * categories: unknown airport, airport change, overnight, long or short transfer. Each classified
 * connection becomes a detail item tagged outbound for the first leg and inbound for the rest.
 * Each of the five lists is then passed to getRootItem together with a summary item, in the fixed
 * order change airport, unknown, overnight, long, short. Null results are dropped before the rest
 * are stored in mRootItems, which getItems returns.
 */
package net.brasaro.flights.bookingdetails.model.goodtoknow;

import android.content.res.Resources;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.Flight;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.flights.bookingdetails.utils.GoodToKnowUtils;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.util.TimeUtils;

public class GoodToKnowTransferItems extends GoodToKnowBase{

    /**
     * Root items in display order, filled only by the constructor.
     */
    private List<GoodToKnowItem> mRootItems = new ArrayList<>();

    /**
     * detailedFlightLegs must be non-null; legs whose segment list is null are skipped. Only the
     * leg at index 0 counts as outbound; every later leg is tagged inbound.
     */
    public GoodToKnowTransferItems(LocalizationManager localizationManager, Resources resources, List<DetailedFlightLeg> detailedFlightLegs){

        // One list per category collects detail items across all legs. A round trip with one long
        // transfer each way therefore yields two items under a single long-transfer summary.
        List<GoodToKnowItem> changeAirportItems = new ArrayList<>();
        List<GoodToKnowItem> overnightTransferItems = new ArrayList<>();
        List<GoodToKnowItem> longTransferItems = new ArrayList<>();
        List<GoodToKnowItem> shortTransferItems = new ArrayList<>();
        List<GoodToKnowItem> unknownTransferItems = new ArrayList<>();

        for(int j = 0; j < detailedFlightLegs.size(); j++) {
            DetailedFlightLeg detailedFlightLeg = detailedFlightLegs.get(j);
            List<Flight> flights = detailedFlightLeg.getSegments();

            if (flights != null) {
                // Stopping at size minus one pairs each segment with the next one. A leg with zero
                // or one segment has no connection and adds nothing.
                for (int i = 0; i < flights.size()-1; i++) {
                    Flight flight1 = flights.get(i);
                    Flight flight2 = flights.get(i+1);

                    Directionality dir = j==0?Directionality.OUTBOUND:Directionality.INBOUND;

                    // if something unknown, add warning row with UnknownAirport image and dont add anything else
                    if(GoodToKnowUtils.isMissingInformation(flight1) || GoodToKnowUtils.isMissingInformation(flight2)){
                        // The unknown-airport item uses the warning icon and carries the
                        // connection's direction.
                        unknownTransferItems.add(new GoodToKnowBase(
                                localizationManager.getLocalizedString(R.string.booking_unknownairport),
                                localizationManager.getLocalizedString(R.string.booking_transferunavailable),
                                resources.getString(R.string.analytics_name_goodtoknow_unknownairport),
                                R.drawable.ic_goodtoknow_transfer_warning_36dp,
                                dir
                        ));
                        // Breaking skips the remaining connections of this leg only; the outer
                        // loop still goes on to the next leg.
                        break;
                    }

                    // Gap in milliseconds between the first flight's arrival and the second
                    // flight's departure.
                    long diff = flight2.getDepartureDate().getTime() - flight1.getArrivalDate().getTime();
                    // Both conversions truncate. A 9 h 30 min gap of 34,200,000 ms gives 570
                    // minutes and 9 hours.
                    int transferTimeInMins = (int) TimeUnit.MILLISECONDS.toMinutes(diff);
                    int transferTimeInHours = (int) TimeUnit.MILLISECONDS.toHours(diff);

                    // add to the returning lists
                    if(GoodToKnowUtils.isDifferentAirports(flight1, flight2)){
                        // Airport changes are checked first, so such a connection is reported only
                        // here even if it is also overnight or long. The title names the first
                        // flight's destination parent; the subtitle names the arrival airport and
                        // the next departure airport in bold.
                        changeAirportItems.add(new GoodToKnowBase(
                                localizationManager.getLocalizedString(R.string.goodtoknow_changeairport_title, flight1.getDestination().getParent().getName()),
                                localizationManager.getLocalizedString(R.string.goodtoknow_changeairport_subtitle, "<b>" + flight1.getDestination().getName() + "</b>", "<b>" + flight2.getOrigin().getName() + "</b>"),
                                resources.getString(R.string.analytics_name_goodtoknow_changeairport),
                                R.drawable.ic_goodtoknow_transfer_warning_36dp,
                                dir
                        ));

                    } else if(GoodToKnowUtils.isOvernightTransfer(flight1.getArrivalDate(), flight2.getDepartureDate())){
                        // The subtitle for an overnight gap depends on its length.
                        String tmpSubtitle;

                        // Uses the truncated hour count, so a gap needs 9 whole hours to get the
                        // alternate subtitle with its duration. 8 h 59 min gives 8 and takes the
                        // plain subtitle, while the 9 h 30 min example gives 9 and shows 570
                        // minutes formatted by minuteToTime.
                        if(transferTimeInHours>8){
                            // IF THE TIME GETS LONG ENOUGH TO BE AN ADDITIONAL NIGHT, NORMALLY MORE THAN 8 H TRANSFERS
                            tmpSubtitle = localizationManager.getLocalizedString(R.string.goodtoknow_overnighttransfer_summary_alt_subtitle, "<b>" + flight1.getDestination().getName() + "</b>", "<b>" + TimeUtils.minuteToTime(localizationManager, transferTimeInMins, true) + "</b>");
                        } else {
                            // OVERNIGHT TRANSFER
                            tmpSubtitle = localizationManager.getLocalizedString(R.string.goodtoknow_overnighttransfer_subtitle, "<b>" + flight1.getDestination().getName() + "</b>");
                        }

                        // Overnight items use their own icon and the first flight's destination
                        // parent in the title.
                        overnightTransferItems.add(new GoodToKnowBase(
                                localizationManager.getLocalizedString(R.string.goodtoknow_overnighttransfer_title, flight1.getDestination().getParent().getName()),
                                tmpSubtitle,
                                resources.getString(R.string.analytics_name_goodtoknow_overnighttransfer),
                                R.drawable.ic_goodtoknow_overnight_transfer_36dp,
                                dir
                        ));

                    } else if(GoodToKnowUtils.isLongTransfer(flight1, flight2)){
                        // Reached only when the connection is neither an airport change nor
                        // overnight. The subtitle shows the gap formatted from whole minutes.
                        longTransferItems.add(new GoodToKnowBase(
                                localizationManager.getLocalizedString(R.string.goodtoknow_longtransfer_title, flight1.getDestination().getParent().getName()),
                                localizationManager.getLocalizedString(R.string.goodtoknow_longtransfer_subtitle, "<b>" + TimeUtils.minuteToTime(localizationManager, transferTimeInMins, true) +"</b>"),
                                resources.getString(R.string.analytics_name_goodtoknow_longtransfer),
                                R.drawable.ic_goodtoknow_long_transfer_36dp,
                                dir
                        ));

                    } else if(GoodToKnowUtils.isShortTransfer(flight1, flight2)){
                        // Last check in the chain; a connection that fits none of the four checks
                        // adds no item to any list.
                        shortTransferItems.add(new GoodToKnowBase(
                                localizationManager.getLocalizedString(R.string.goodtoknow_shorttransfer_title,flight1.getDestination().getParent().getName()),
                                localizationManager.getLocalizedString(R.string.goodtoknow_shorttransfer_subtitle, "<b>" + TimeUtils.minuteToTime(localizationManager, transferTimeInMins, true) + "</b>"),
                                resources.getString(R.string.analytics_name_goodtoknow_shorttransfer),
                                R.drawable.ic_goodtoknow_short_transfer_36dp,
                                dir
                        ));

                    }
                }
            }
        }

        // NOW WE CREATE THE ROOT ITEMS

        List<GoodToKnowItem> tmpList = new ArrayList<>();

        // Change airport
        tmpList.add(getRootItem(
                changeAirportItems,
                new GoodToKnowBase(
                        localizationManager.getLocalizedString(R.string.goodtoknow_changeairport_summary_title, changeAirportItems.size()),
                        localizationManager.getLocalizedString(R.string.goodtoknow_changeairport_summary_subtitle),
                        resources.getString(R.string.analytics_name_goodtoknow_changeairport),
                        R.drawable.ic_goodtoknow_transfer_warning_36dp,
                        Directionality.NON_APPLICABLE))
        );

        // Unknown airport
        tmpList.add(getRootItem(
                unknownTransferItems,
                new GoodToKnowBase(
                        localizationManager.getLocalizedString(R.string.booking_unknownairport),
                        localizationManager.getLocalizedString(R.string.booking_transferunavailable),
                        resources.getString(R.string.analytics_name_goodtoknow_unknownairport),
                        R.drawable.ic_goodtoknow_transfer_warning_36dp,
                        Directionality.NON_APPLICABLE))
        );

        // Overnight transfer
        tmpList.add(getRootItem(
                overnightTransferItems,
                new GoodToKnowBase(
                        localizationManager.getLocalizedString(R.string.goodtoknow_overnighttransfer_summary_title, overnightTransferItems.size()),
                        localizationManager.getLocalizedString(R.string.goodtoknow_overnighttransfer_summary_subtitle),
                        resources.getString(R.string.analytics_name_goodtoknow_overnighttransfer),
                        R.drawable.ic_goodtoknow_overnight_transfer_36dp,
                        Directionality.NON_APPLICABLE))
        );

        // Long transfer
        tmpList.add(getRootItem(
                longTransferItems,
                new GoodToKnowBase(
                        localizationManager.getLocalizedString(R.string.goodtoknow_longtransfer_summary_title, longTransferItems.size()),
                        localizationManager.getLocalizedString(R.string.goodtoknow_longtransfer_summary_subtitle),
                        resources.getString(R.string.analytics_name_goodtoknow_longtransfer),
                        R.drawable.ic_goodtoknow_long_transfer_36dp,
                        Directionality.NON_APPLICABLE))
        );

        // Short transfer
        tmpList.add(getRootItem(
                shortTransferItems,
                new GoodToKnowBase(
                        localizationManager.getLocalizedString(R.string.goodtoknow_shorttransfer_summary_title, shortTransferItems.size()),
                        localizationManager.getLocalizedString(R.string.goodtoknow_shorttransfer_summary_subtitle),
                        resources.getString(R.string.analytics_name_goodtoknow_shorttransfer),
                        R.drawable.ic_goodtoknow_short_transfer_36dp,
                        Directionality.NON_APPLICABLE))
        );

        // ADDING THE NON-EMPTY LISTS
        for(GoodToKnowItem item : tmpList){
            // Null results from getRootItem are skipped, and the remaining roots keep the order
            // change airport, unknown, overnight, long, short. The summary titles for airport
            // change, overnight, long and short are given their list sizes as counts. The unknown
            // summary reuses the fixed strings of its detail items.
            if(item != null){
                mRootItems.add(item);
            }
        }
    }

    /**
     * Returns the root list built in the constructor.
     */
    @Override
    public List<GoodToKnowItem> getItems() {
        return mRootItems;
    }
}
