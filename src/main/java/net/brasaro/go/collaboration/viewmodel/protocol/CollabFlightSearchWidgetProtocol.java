/*
 * Converts a flight-search widget between its stored key/value map and a
 * CollabFlightSearchWidgetItem, and back again. wrap parses the start and end date strings, builds
 * a day-view deeplink through getDeeplink when none was stored, and formats the date range through
 * getDate. transformSharedItem rebuilds a freshly shared item from its SearchConfig. It first
 * resolves an image URL, using the item's own URL or, when that is empty, the destination's best
 * image from the places database, and then zips that with the item. getValues writes the fields
 * back with a version of 1, using the same keys wrap reads.
 */
package net.brasaro.go.collaboration.viewmodel.protocol;

import android.text.TextUtils;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.brasaro.go.collaboration.R;
import net.brasaro.go.collaboration.cell.CollabFlightSearchWidgetCell;
import net.brasaro.go.collaboration.cell.base.CollabPresenter;
import net.brasaro.go.collaboration.pojo.GroupUser;
import net.brasaro.go.collaboration.pojo.Message;
import net.brasaro.go.collaboration.pojo.widget.CollabFlightSearchSharedItem;
import net.brasaro.go.collaboration.pojo.widget.CollabFlightSearchWidgetItem;
import net.brasaro.go.collaboration.util.CollabDataConverter;
import net.brasaro.go.collaboration.viewmodel.CollabWidgetItem;
import net.brasaro.go.collaboration.viewmodel.WidgetProtocol;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.database.model.DbPlaceDto;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.ImageLoadingUtil;
import net.brasaro.platform.flights.util.PlaceUtil;
import net.brasaro.platform.flights.util.deeplink.DeeplinkUrlParser;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Widget protocol for the "flightSearchWidget" type. The deeplink key here is "deeplink", not the
 * "deeplinkUrl" key used by the detail protocol.
 */
public class CollabFlightSearchWidgetProtocol implements WidgetProtocol<CollabFlightSearchWidgetItem> {

    private LocalizationManager mLocalizationManager;
    /**
     * Used only to look up the destination's image when a shared item has no image URL.
     */
    private GoPlacesDatabase mGoPlacesDatabasel;
    /**
     * Turns a place's best image into a URI, which is then read back as a string.
     */
    private ImageLoadingUtil mImageLoadingUtil;
    private DeeplinkUrlParser mDeeplinkUrlParser;
    private CollabDataConverter mCollabDataConverter;

    public CollabFlightSearchWidgetProtocol(LocalizationManager localizationManager,
                                            DeeplinkUrlParser deeplinkUrlParser,
                                            GoPlacesDatabase goPlacesDatabasel,
                                            ImageLoadingUtil imageLoadingUtil,
                                            CollabDataConverter collabDataConverter) {
        mLocalizationManager = localizationManager;
        mDeeplinkUrlParser = deeplinkUrlParser;
        mGoPlacesDatabasel = goPlacesDatabasel;
        mImageLoadingUtil = imageLoadingUtil;
        mCollabDataConverter = collabDataConverter;
    }

    @Override
    public String getMessageOrDescription(GroupUser user, Message message) {
        // Dereferences user, so a null user throws; the message argument is ignored.
        return mLocalizationManager.getLocalizedString(R.string.collab_messages_widget_flightsearch, user.getUserName());
    }

    @Override
    public String getType() {
        return "flightSearchWidget";
    }

    @Override
    public Class<CollabFlightSearchWidgetItem> getItemClass() {
        return CollabFlightSearchWidgetItem.class;
    }

    @Override
    public CollabFlightSearchWidgetItem wrap(Map<String, Object> values) {

        // Both dates start as null. If the start date fails to parse, the end date is never
        // attempted, so both stay null and the failure is only logged.
        Date out = null;
        Date in = null;
        try {
            out = mCollabDataConverter.getDateFromString((String) values.get("startDate"));
            in = mCollabDataConverter.getDateFromString((String) values.get("endDate"));
        } catch (Exception e) {
            SLOG.e("CollabFlightSearchWidgetProtocol", "wrap/getDateFromString()", e);
        }
        // Going through String.valueOf accepts a Double, a Long or a numeric string; a missing key
        // throws NumberFormatException.
        double lastPrice = Double.valueOf(String.valueOf(values.get("lastPrice")));
        String deepLink = (String) values.get("deeplink");
        //Build the deeplink from the stored values when none was stored
        if (TextUtils.isEmpty(deepLink)) {
            // getDeeplink returns null when it fails, so deepLink can still be null after this
            // call.
            deepLink = getDeeplink((String) values.get("originId"),
                                   (String) values.get("destinationId"),
                                   (String) values.get("startDate"),
                                   (String) values.get("endDate"));
        }

        // Same fallback as the detail widget: 120.0 with "EUR" gives "120.0 EUR".
        String priceString = (String) values.get("formattedPrice");

        // getDate takes the return date first. The start and end strings are parsed a second time
        // here, outside the try, so an exception from the converter leaves wrap. isDirect is
        // unboxed twice, once for the label and once for the flag, and a missing key throws
        // NullPointerException.
        CollabFlightSearchWidgetItem item = new CollabFlightSearchWidgetItem((String) values.get("destinationId"),
                                                (String) values.get("originId"),
                                                (String) values.get("destinationTitle"),
                                                (String) values.get("originTitle"),
                                                (String) values.get("destinationSubtitle"),
                                                (String) values.get("originSubtitle"),
                                                (String) values.get("imageUrl"),
                                                getDate(in, out),
                                                mCollabDataConverter.getDateFromString((String) values.get("startDate")),
                                                mCollabDataConverter.getDateFromString((String) values.get("endDate")),
                                                lastPrice,
                                                priceString != null ? priceString : (lastPrice + " " + values.get("currency")),
                                                mLocalizationManager.getLocalizedString((boolean) values.get("isDirect") ? R.string.common_direct : R.string.common_stops_1plus),
                                                (boolean) values.get("isDirect"),
                                                (String) values.get("currency"),
                                                deepLink,
                                                (String) values.get("priceUpdateDate"));
        return item;
    }

    @Override
    public Observable<CollabFlightSearchWidgetItem> transformSharedItem(CollabWidgetItem sharedItem) {
        // Throws ClassCastException for any item that is not a CollabFlightSearchWidgetItem.
        final CollabFlightSearchWidgetItem searchSharedItem = (CollabFlightSearchWidgetItem) sharedItem;


        // Only shared items, which hold a SearchConfig, are rebuilt; every other item passes
        // straight through.
        if (searchSharedItem instanceof CollabFlightSearchSharedItem) {
            // Emits one image string: the item's own URL when it is non-empty, or else the result
            // of a database lookup for the destination place.
            Observable<String> imageObs = Observable.just(searchSharedItem.getImageUrl())
                                                    .flatMap(new Func1<String, Observable<String>>() {

                                                        @Override
                                                        public Observable<String> call(String s) {
                                                            // The lookup uses the destination id from the
                                                            // SearchConfig. A null DbPlaceDto passes a null
                                                            // image to getPlaceImageUri, and the resulting URI
                                                            // is turned into a string.
                                                            return TextUtils.isEmpty(s) ? mGoPlacesDatabasel.getPlaceByStringId(((CollabFlightSearchSharedItem) searchSharedItem).getSearchConfig()
                                                                                                                                                                                .getDestinationPlace()
                                                                                                                                                                                .getId())
                                                                                                            .map(new Func1<DbPlaceDto, String>() {
                                                                                                                @Override
                                                                                                                public String call(DbPlaceDto dbPlaceDto) {
                                                                                                                    return mImageLoadingUtil.getPlaceImageUri(dbPlaceDto != null ? dbPlaceDto.getBestImage() : null)
                                                                                                                                            .toString();
                                                                                                                }
                                                                                                            }).onErrorReturn(new Func1<Throwable, String>() {
                                                                                                          @Override
                                                                                                          public String call(Throwable throwable) {
                                                                                                              // An error in the lookup becomes a null image
                                                                                                              // instead of failing the zip, so the item is still
                                                                                                              // built, just without an image.
                                                                                                              return null;
                                                                                                          }
                                                                                                      }) : Observable.just(s);
                                                        }
                                                    });

            // zip pairs the single shared item with the single image string and emits once both
            // have emitted. If the database Observable completes without emitting, zip emits
            // nothing and completes.
            return Observable.zip(Observable.just((CollabFlightSearchSharedItem) searchSharedItem),
                                  imageObs,
                                  new Func2<CollabFlightSearchSharedItem, String, CollabFlightSearchWidgetItem>() {
                                      @Override
                                      public CollabFlightSearchWidgetItem call(CollabFlightSearchSharedItem collabFlightSearchWidgetItem,
                                                                               String bestImage) {


                                          SearchConfig config = collabFlightSearchWidgetItem.getSearchConfig();

                                          // Every field is rebuilt from the SearchConfig. The
                                          // subtitles are the names of each place's country
                                          // parent, and getParentPlace's result is dereferenced
                                          // directly. The price is formatted in the selected
                                          // currency. The deeplink is a day view for one adult,
                                          // economy, round trip. The update date is set to now.
                                          CollabFlightSearchWidgetItem item = new CollabFlightSearchWidgetItem(config.getDestinationPlace().getId(),
                                                                                                               config.getOriginPlace().getId(),
                                                                                                               config.getDestinationPlace().getName(),
                                                                                                               config.getOriginPlace().getName(),
                                                                                                               PlaceUtil.getParentPlace(config.getDestinationPlace(), PlaceType.COUNTRY).getName(),
                                                                                                               PlaceUtil.getParentPlace(config.getOriginPlace(), PlaceType.COUNTRY).getName(),
                                                                                                               bestImage,
                                                                                                               getDate(config.getInBoundDate(), config.getOutBoundDate()),
                                                                                                               config.getOutBoundDate(),
                                                                                                               config.getInBoundDate(),
                                                                                                               collabFlightSearchWidgetItem.getPrice(),
                                                                                                               mLocalizationManager.getLocalizedCurrency(collabFlightSearchWidgetItem.getPrice(),
                                                                                                                                                         true,
                                                                                                                                                         0),
                                                                                                               mLocalizationManager.getLocalizedString(collabFlightSearchWidgetItem.isDirect() ? R.string.common_direct : R.string.common_stops_1plus),
                                                                                                               collabFlightSearchWidgetItem.isDirect(),
                                                                                                               mLocalizationManager.getSelectedCurrency().getCode(),
                                                                                                               mDeeplinkUrlParser.createDayViewDeeplink(SearchConfig.newInstance(config.getOriginPlace(),
                                                                                                                                                                                 config.getDestinationPlace(),
                                                                                                                                                                                 true,
                                                                                                                                                                                 config.getOutboundDate(),
                                                                                                                                                                                 config.getInboundDate(),
                                                                                                                                                                                 1, 0, 0,
                                                                                                                                                                                 CabinClass.ECONOMY), null),
                                                                                                               mCollabDataConverter.getStringFromDate(Calendar.getInstance().getTime()));
                                          // The rebuilt plain item replaces the shared item in the
                                          // stream.
                                          return item;

                                      }
                                  });

        } else {
            // A non-shared item is emitted unchanged.
            return Observable.just(searchSharedItem);
        }


    }

    @Override
    public Map<String, Object> getValues(CollabWidgetItem object) {
        // Writes the keys that wrap reads, so the two methods must change together.
        CollabFlightSearchWidgetItem item = (CollabFlightSearchWidgetItem) object;

        Map<String, Object> values = new HashMap<>();
        values.put("destinationId", item.getDestinationId());
        values.put("originId", item.getOriginId());
        values.put("destinationTitle", item.getDestinationName());
        values.put("originTitle", item.getOriginName());
        values.put("destinationSubtitle", item.getDestinationSubtitle());
        values.put("originSubtitle", item.getOriginSubtitle());
        values.put("imageUrl", item.getImageUrl());
        // The dates are stored as converter strings; wrap parses them back with the same
        // converter's getDateFromString.
        values.put("startDate", mCollabDataConverter.getStringFromDate(item.getDepatureDate()));
        values.put("endDate", mCollabDataConverter.getStringFromDate(item.getReturnDate()));

        values.put("lastPrice", item.getPrice());
        values.put("formattedPrice", item.getPriceString());
        values.put("isDirect", item.isDirect());
        values.put("currency", item.getCurrencyCode());
        // Stored under "deeplink", the key wrap reads before it falls back to getDeeplink.
        values.put("deeplink", item.getDeepLinkUrl());
        values.put("priceUpdateDate", item.getPriceUpdateDate());
        // Marks the layout of the payload; wrap does not read it.
        values.put("version", 1L);
        return values;
    }

    @Override
    public CollabPresenter getWidgetPresenter() {
        // Returns a new cell on every call.
        return new CollabFlightSearchWidgetCell();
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
     * The parameters are (in, out), but the text shows the departure first and then the return,
     * joined by the separator string. Any exception is logged and leaves the result as an empty
     * string.
     */
    private String getDate(Date in, Date out) {
        String date = "";
        try {
            date = mLocalizationManager.getComplexString(R.string.common_separator,
                                                         mLocalizationManager.getLocalizedDate(out, R.string.search_widget_date_format),
                                                         mLocalizationManager.getLocalizedDate(in, R.string.search_widget_date_format));
        } catch (Exception e) {
            SLOG.e("CollabFlightSearchWidgetProtocol", "getDate", e);
        }
        return date;
    }

    /**
     * Both places are built as airports with only their ids set. The search is fixed as a round
     * trip for one adult, no children or infants, in economy. Any exception, including a date
     * string that fails to parse, is logged and the method returns null.
     */
    private String getDeeplink(String originId, String destId, String departDate, String returnDate) {
        String deepLink = null;
        try {
            deepLink = mDeeplinkUrlParser.createDayViewDeeplink(SearchConfig.newInstance(new Place(originId, "", "", PlaceType.AIRPORT),
                                                                                         new Place(destId, "", "", PlaceType.AIRPORT),
                                                                                         true,
                                                                                         new SkyDate(mCollabDataConverter.getDateFromString(departDate), SkyDateType.DAY),
                                                                                         new SkyDate(mCollabDataConverter.getDateFromString(returnDate), SkyDateType.DAY),
                                                                                         1, 0, 0, CabinClass.ECONOMY), null);
        } catch (Exception e) {
            SLOG.e("CollabFlightSearchWidgetProtocol", "getDeeplink", e);
        }
        return deepLink;
    }

}
