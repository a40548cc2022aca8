/*
 * Converts a flight-detail widget between the flat key/value map it is stored as and a
 * CollabFlightDetailWidgetItem, and back again. wrap reads the map and rebuilds each leg with
 * getLeg, which passes the leg through fillLeg to add localized display text. When no deeplink was
 * stored, wrap builds a booking deeplink from the stored ids, dates and passenger counts.
 * getValues writes the same keys back, with nested leg maps from getLegValues and a version of 1.
 * transformSharedItem turns a freshly shared item that carries a SearchConfig into a plain widget
 * item with a new deeplink and the current time. The three collaborators are set once in the
 * constructor and shared by every method.
 */
package net.brasaro.go.collaboration.viewmodel.protocol;

import android.text.TextUtils;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.cell.CollabFlightDetailWidgetCell;
import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.pojo.GroupUser;
import net.brasaro.go.collaboration.pojo.Message;
import net.brasaro.go.collaboration.pojo.widget.CollabFlightDetailItineraryLeg;
import net.brasaro.go.collaboration.pojo.widget.CollabFlightDetailShareItem;
import net.brasaro.go.collaboration.pojo.widget.CollabFlightDetailWidgetItem;
import net.brasaro.go.collaboration.util.CollabDataConverter;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.collaboration.viewmodel.WidgetProtocol;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.deeplink.BookingDeeplinkParams;
import net.brasaro.platform.flights.util.TimeUtils;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;

import rx.Observable;
import rx.functions.Func1;

/**
 * Widget protocol for the "flightDetailWidget" type. The key names read in wrap and getLeg must
 * stay the same as those written in getValues and getLegValues, or stored widgets stop reading
 * back.
 */
public class CollabFlightDetailWidgetProtocol implements WidgetProtocol<CollabFlightDetailWidgetItem> {


    private LocalizationManager mLocalizationManager;
    private DeeplinkUrlParser mDeeplinkUrlParser;
    /**
     * Used in both directions: getLegValues turns dates into strings and getLeg turns the same
     * strings back into dates, so both sides rely on this one converter's format.
     */
    private CollabDataConverter mCollabDataConverter;

    public CollabFlightDetailWidgetProtocol(LocalizationManager localizationManager,
                                            DeeplinkUrlParser deeplinkUrlParser,
                                            CollabDataConverter collabDataConverter) {
        mLocalizationManager = localizationManager;
        mDeeplinkUrlParser = deeplinkUrlParser;
        mCollabDataConverter = collabDataConverter;
    }

    @Override
    public String getMessageOrDescription(GroupUser user, Message message) {
        // Dereferences user, so a null user throws; the message argument is ignored.
        return mLocalizationManager.getLocalizedString(R.string.collab_messages_widget_flightdetal, user.getUserName());
    }

    @Override
    public String getType() {
        return "flightDetailWidget";
    }

    @Override
    public Class<CollabFlightDetailWidgetItem> getItemClass() {
        return CollabFlightDetailWidgetItem.class;
    }

    @Override
    public CollabFlightDetailWidgetItem wrap(Map<String, Object> values) {

        // Going through String.valueOf lets the stored price be a Double, a Long or a numeric
        // string; for example a stored 120L becomes "120" and then 120.0. A missing key gives
        // "null", and parsing that throws NumberFormatException.
        double lastPrice = Double.valueOf(String.valueOf(values.get("lastPrice")));
        String deepLink = (String) values.get("deeplinkUrl");
        // Each count is unboxed as a Long. A missing key throws NullPointerException, and a value
        // stored as an Integer throws ClassCastException.
        long adults = (long) values.get("numberOfAdults");
        long child = (long) values.get("numberOfChildren");
        long infant = (long) values.get("numberOfInfants");

        // getLeg returns null when the map has no such leg, so a null inLeg marks a one-way trip.
        // outLeg is dereferenced below and must be present whenever the deeplink has to be
        // rebuilt.
        CollabFlightDetailItineraryLeg outLeg = getLeg((Map) values.get("outboundLeg"));
        CollabFlightDetailItineraryLeg inLeg = getLeg((Map) values.get("inboundLeg"));

        //Build the deeplink from the stored values when none was stored
        if (TextUtils.isEmpty(deepLink)) {
            // The places carry only their ids. The return flag and the inbound date follow whether
            // an inbound leg exists. CabinClass.valueOf throws if the stored cabin name is null or
            // matches no enum constant.
            SearchConfig searchConfig = SearchConfig.newInstance()
                                                    .changeCabinClass(CabinClass.valueOf((String) values.get("cabinClass")))
                                                    .changeDestinationPlace(new Place.Builder().setId((String) values.get("destinationId")).build())
                                                    .changeRetour(inLeg != null)
                                                    .changeOutboundDate(new SkyDate(outLeg.getOutboundDate(), SkyDateType.DAY))
                                                    .changeInboundDate(inLeg != null ? new SkyDate(inLeg.getOutboundDate(), SkyDateType.DAY) : null)
                                                    .changeOriginPlace(new Place.Builder().setId((String) values.get("originId")).build());

            // The long counts are narrowed to int here. The inbound leg id is null for a one-way
            // trip.
            BookingDeeplinkParams deeplinkParams = new BookingDeeplinkParams(searchConfig,
                                                                             (int) adults,
                                                                             (int) child,
                                                                             (int) infant,
                                                                             searchConfig.getCabinClass(),
                                                                             outLeg.getLegId(),
                                                                             inLeg != null ? inLeg.getLegId() : null);


            // Replaces the empty link, so the item carries a deeplink in both branches.
            deepLink = mDeeplinkUrlParser.createBookingDeeplink(deeplinkParams);
        }

        // The stored formatted price is used unchanged when present. Otherwise a fallback is
        // built, for example 120.0 with "EUR" gives "120.0 EUR", and a missing currency gives
        // "120.0 null".
        String priceString = (String) values.get("formattedPrice");

        // The argument order is destination before origin, and the inbound leg before the outbound
        // leg. The counts are narrowed to int.
        return new CollabFlightDetailWidgetItem((String) values.get("destinationId"),
                                                (String) values.get("originId"),
                                                (String) values.get("destinationTitle"),
                                                (String) values.get("originTitle"),
                                                lastPrice,
                                                priceString != null ? priceString : (lastPrice + " " + values.get("currency")),
                                                (String) values.get("currency"),
                                                (String) values.get("priceUpdateDate"),
                                                deepLink,
                                                (String) values.get("itineraryId"),
                                                (String) values.get("cabinClass"),
                                                (int) adults,
                                                (int) child,
                                                (int) infant,
                                                inLeg,
                                                outLeg);
    }

    @Override
    public Observable<CollabFlightDetailWidgetItem> transformSharedItem(CollabWidgetItem sharedItem) {
        // Throws ClassCastException for any item that is not a CollabFlightDetailWidgetItem.
        final CollabFlightDetailWidgetItem item = (CollabFlightDetailWidgetItem) sharedItem;
        // Only share items, which still hold a SearchConfig, are rebuilt; every other item passes
        // straight through.
        if (item instanceof CollabFlightDetailShareItem) {

            // The rebuild sits inside map, so it runs when the Observable is subscribed, not when
            // this method is called.
            return Observable.just(item)
                             .map(new Func1<CollabFlightDetailWidgetItem, CollabFlightDetailWidgetItem>() {
                                 @Override
                                 public CollabFlightDetailWidgetItem call(CollabFlightDetailWidgetItem items) {

                                     // The passenger counts come from the item, and the cabin
                                     // class comes from its SearchConfig. The outbound leg must be
                                     // non-null; the inbound leg id is null for a one-way trip.
                                     BookingDeeplinkParams deeplinkParams = new BookingDeeplinkParams(((CollabFlightDetailShareItem) items).getSearchConfig(),
                                                                                                      items.getAdultsNum(),
                                                                                                      items.getChildsNum(),
                                                                                                      items.getInfantsNum(),
                                                                                                      ((CollabFlightDetailShareItem) items).getSearchConfig().getCabinClass(),
                                                                                                      items.getOutboundLeg().getLegId(),
                                                                                                      items.getInboundLeg() != null ? items.getInboundLeg().getLegId() : null);


                                     String deepLink = mDeeplinkUrlParser.createBookingDeeplink(deeplinkParams);
                                     // The price update date is set to the current time through
                                     // the converter. Both legs go through fillLeg to gain display
                                     // text, and a missing inbound leg stays null.
                                     CollabFlightDetailWidgetItem newWidget = new CollabFlightDetailWidgetItem(items.getDestinationId(),
                                                                                                               items.getOriginId(),
                                                                                                               items.getDestinationName(),
                                                                                                               items.getOriginName(),
                                                                                                               items.getPrice(),
                                                                                                               items.getPriceString(),
                                                                                                               items.getCurrencyCode(),
                                                                                                               mCollabDataConverter.getStringFromDate((Calendar.getInstance().getTime())),
                                                                                                               deepLink,
                                                                                                               items.getItineraryId(),
                                                                                                               items.getCabinClass(),
                                                                                                               items.getAdultsNum(),
                                                                                                               items.getChildsNum(),
                                                                                                               items.getInfantsNum(),
                                                                                                               items.getInboundLeg() != null ? fillLeg(items.getInboundLeg()) : null,
                                                                                                               fillLeg(items.getOutboundLeg()));
                                     return newWidget;
                                 }
                             });

        }
        // A non-share item is emitted unchanged.
        return Observable.just(item);
    }


    @Override
    public Map<String, Object> getValues(CollabWidgetItem object) {
        // Writes the same keys that wrap reads, so the two methods must change together.
        CollabFlightDetailWidgetItem item = (CollabFlightDetailWidgetItem) object;
        Map<String, Object> values = new HashMap<>();

        values.put("destinationId", item.getDestinationId());
        values.put("originId", item.getOriginId());
        values.put("destinationTitle", item.getDestinationName());
        values.put("originTitle", item.getOriginName());
        values.put("cabinClass", item.getCabinClass());
        values.put("numberOfAdults", item.getAdultsNum());
        values.put("numberOfChildren", item.getChildsNum());
        values.put("numberOfInfants", item.getInfantsNum());
        // Stored as a double; wrap reads it back through String.valueOf, which accepts this value.
        values.put("lastPrice", item.getPrice());
        values.put("formattedPrice", item.getPriceString());
        values.put("itineraryId", item.getItineraryId());
        values.put("currency", item.getCurrencyCode());
        values.put("deeplinkUrl", item.getDeepLinkUrl());
        values.put("priceUpdateDate", item.getPriceUpdateDate());

        // Each leg is a nested map. A null leg is stored as a null value, and getLeg turns that
        // back into a null leg.
        values.put("outboundLeg", getLegValues(item.getOutboundLeg()));
        values.put("inboundLeg", getLegValues(item.getInboundLeg()));

        // Marks the layout of the payload; wrap does not read it.
        values.put("version", 1L);
        return values;
    }

    @Override
    public CollabPresenter getWidgetPresenter() {
        // Returns a new cell on every call.
        return new CollabFlightDetailWidgetCell();
    }

    @Override
    public boolean isHaveBackground() {
        return false;
    }

    @Override
    public boolean isSharedWidget() {
        return true;
    }


    /**
     * A null leg maps to null. Within one leg the inbound date is the arrival and the outbound
     * date is the departure, and getLeg reads them back with the same pairing.
     */
    private Map<String, Object> getLegValues(CollabFlightDetailItineraryLeg leg) {
        if (leg == null) {
            return null;
        }
        Map<String, Object> legValues = new HashMap<>();

        legValues.put("arrivalDate", mCollabDataConverter.getStringFromDate(leg.getInboundDate()));
        legValues.put("departureDate", mCollabDataConverter.getStringFromDate(leg.getOutboundDate()));
        legValues.put("carrierName", leg.getCarrierName());
        legValues.put("carrierUrl", leg.getCarrierImage());
        legValues.put("duration", leg.getDuration());
        // getLeg reads duration and stops back with long casts, so the stored values must unbox as
        // Long.
        legValues.put("legId", leg.getLegId());
        legValues.put("stops", leg.getStops());
        legValues.put("version", 1L);

        return legValues;
    }

    /**
     * Returns null for a null map. Otherwise it builds the raw leg from stored values and then
     * adds its display text through fillLeg.
     */
    private CollabFlightDetailItineraryLeg getLeg(Map<String, Object> values) {
        CollabFlightDetailItineraryLeg leg = null;
        if (values != null) {
            long stops;

            // Unboxed as a Long and then narrowed to int; a missing value throws
            // NullPointerException.
            stops = (long) values.get("stops");

            // The departure date comes first and the arrival date second, matching the pairing
            // used in getLegValues.
            leg = new CollabFlightDetailItineraryLeg(mCollabDataConverter.getDateFromString((String) values.get("departureDate")),
                                                     mCollabDataConverter.getDateFromString((String) values.get("arrivalDate")),
                                                     (String) values.get("carrierName"),
                                                     (String) values.get("carrierUrl"),
                                                     (long) values.get("duration"),
                                                     (String) values.get("legId"),
                                                     (int) stops);

            leg = fillLeg(leg);
        }
        return leg;
    }

    /**
     * Returns a new leg and leaves the argument untouched. It copies the raw values and adds
     * display text: the departure day in the detail date format, the departure and arrival times
     * joined by the separator string, the duration as text, and the stops label. The duration is
     * cast to int and passed to minuteToTime.
     */
    private CollabFlightDetailItineraryLeg fillLeg(CollabFlightDetailItineraryLeg leg) {
        leg = new CollabFlightDetailItineraryLeg(mLocalizationManager.getLocalizedDate(leg.getOutboundDate(), R.string.detail_widget_date_format),
                                                 mLocalizationManager.getComplexString(R.string.common_separator, mLocalizationManager.getLocalizedTime(leg.getOutboundDate()), mLocalizationManager.getLocalizedTime(leg.getInboundDate())),
                                                 leg.getOutboundDate(),
                                                 leg.getInboundDate(),
                                                 leg.getCarrierName(),
                                                 leg.getCarrierImage(),
                                                 leg.getDuration(),
                                                 TimeUtils.minuteToTime(mLocalizationManager, (int) leg.getDuration(), false),
                                                 leg.getLegId(),
                                                 leg.getStops(),
                                                 mLocalizationManager.getLocalizedString(getStopsResId(leg.getStops())));
        return leg;
    }

    private int getStopsResId(int stops) {
        // Only zero counts as direct; any other value, for example 2, gets the "1+ stops" label.
        return stops == 0 ? R.string.common_direct : R.string.common_stops_1plus;
    }

}
