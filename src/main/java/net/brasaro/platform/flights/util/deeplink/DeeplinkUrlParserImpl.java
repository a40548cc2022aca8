/*
 * Converts between the app's deep-link URIs and search parameter objects. Parsers read query
 * parameters, most of them under both a full key and a short compressed key with the full key
 * winning, and build a SearchConfig in parseCommonDeeplinkParameters (places, dates, return flag).
 * Each link type then adds passenger counts, cabin class and its own extras on top. Creators go
 * the other way through getDefaultUribuilder, writing only the full keys under a fixed scheme with
 * a path naming the screen. Dates travel as UTC yyMMdd or yyMM strings and booleans as yes/no. The
 * class keeps no mutable state.
 */
package net.brasaro.platform.flights.util.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.deeplink.BookingDeeplinkParams;
import net.brasaro.platform.flights.pojo.deeplink.CollabDeeplinkData;
import net.brasaro.platform.flights.pojo.deeplink.DayViewDeeplinkParams;

public class DeeplinkUrlParserImpl implements DeeplinkUrlParser {
    /**
     * Scheme written by getDefaultUribuilder; the parsers never check the scheme of an incoming
     * link.
     */
    private static final String DEEPLINK_SCHEME = "skyscanner";

    /**
     * Full-length query keys. The create methods write only these, and the parsers look at them
     * first.
     */
    private static final String PARAM_KEY_ORIGIN_PLACE = "oplace";
    private static final String PARAM_KEY_DESTINATION_PLACE = "iplace";
    private static final String PARAM_KEY_OUTBOUND_DATE = "odate";
    private static final String PARAM_KEY_INBOUND_DATE = "idate";

    private static final String PARAM_KEY_UTM_CAMPAIGN = "utm_campaign";
    private static final String PARAM_KEY_UTM_MEDIUM = "utm_medium";
    private static final String PARAM_KEY_UTM_SOURCE = "utm_source";

    /**
     * Short forms of the keys above, read only when the full key is absent from the link.
     */
    private static final String PARAM_KEY_ORIGIN_PLACE_COMPRESSED = "o";
    private static final String PARAM_KEY_DESTINATION_PLACE_COMPRESSED = "i";
    private static final String PARAM_KEY_OUTBOUND_DATE_COMPRESSED = "od";
    private static final String PARAM_KEY_INBOUND_DATE_COMPRESSED = "id";

    private static final String PARAM_KEY_UTM_CAMPAIGN_COMPRESSED = "gc";
    private static final String PARAM_KEY_UTM_MEDIUM_COMPRESSED = "gm";
    private static final String PARAM_KEY_UTM_SOURCE_COMPRESSED = "gs";

    /**
     * Outbound and inbound dates are written in these two-digit-year patterns, and parseDate tries
     * them in this order: day first, then month.
     */
    private static final String DATE_FORMAT_DAY = "yyMMdd";
    private static final String DATE_FORMAT_MONTH = "yyMM";

    /**
     * Fallback pattern that tryParseDate uses when the input's length does not match the pattern
     * it was asked to try.
     */
    private static final String DATE_FORMAT_DAY_KAHUNA = "yyyy-MM-dd";

    private static final String PARAM_KEY_ADULT_NUMBER = "adult";
    private static final String PARAM_KEY_CHILD_NUMBER = "child";
    private static final String PARAM_KEY_INFANT_NUMBER = "infant";
    private static final String PARAM_KEY_IS_RETURN = "rtn";
    private static final String PARAM_KEY_CABIN_CLASS = "CabinClass";

    private static final String PARAM_KEY_BOOKING_OUT_ITINERARY_ID = "oitId";
    private static final String PARAM_KEY_BOOKING_IN_ITINERARY_ID = "iitId";

    private static final String PARAM_KEY_PRICE_ALERT = "pricealert";

    private static final String PARAM_KEY_AIRLINE_ID = "airlineId";

    /**
     * Compressed passenger, return-flag and cabin keys, read by the parsers as a fallback after
     * the full keys.
     */
    private static final String PARAM_KEY_ADULT_NUMBER_COMPRESSED = "a";
    private static final String PARAM_KEY_CHILD_NUMBER_COMPRESSED = "c";
    private static final String PARAM_KEY_INFANT_NUMBER_COMPRESSED = "n";
    private static final String PARAM_KEY_IS_RETURN_COMPRESSED = "r";
    private static final String PARAM_KEY_CABIN_CLASS_COMPRESSED = "cc";

    private static final String PARAM_KEY_ASSOCIATE_ID = "associateId";
    /**
     * The group key "id" is the same string as the compressed inbound-date key, so a link carrying
     * it is read by both parseCollaborationId and parseDate.
     */
    private static final String PARAM_KEY_COLLABORATION_GROUP_ID = "id";
    private static final String PARAM_KEY_COLLABORATION_FROM_ID = "from";
    private static final String PARAM_KEY_OPEN_CALENDAR = "ocalendar";

    /**
     * Cabin names matched case-insensitively when parsing, and written exactly as shown when
     * creating links.
     */
    private static final String CABIN_CLASS_PREMIUM_ECONOMY = "PremiumEconomy";
    private static final String CABIN_CLASS_BUSINESS = "Business";
    private static final String CABIN_CLASS_FIRST = "First";
    private static final String CABIN_CLASS_ECONOMY = "Economy";

    /**
     * Links are written with yes/no. When parsing, true/false are also accepted, in any letter
     * case.
     */
    private static final String BOOLEAN_TRUE = "yes";
    private static final String BOOLEAN_FALSE = "no";
    private static final String FALSE = "false";
    private static final String TRUE = "true";

    @Override
    public DayViewDeeplinkParams parseDayViewDeeplink(Uri deeplink) {
        // A null link yields null here, while a link whose common parse fails yields an empty
        // params object with alert false.
        if (deeplink == null) {
            return null;
        }

        SearchConfig searchConfig = parseCommonDeeplinkParameters(deeplink);

        if (searchConfig == null) {
            return new DayViewDeeplinkParams(null, null, false);
        }

        // Each passenger count overrides the SearchConfig value only when present and numeric;
        // otherwise the count from SearchConfig.newInstance stays.
        Integer adults = parseInteger(deeplink, PARAM_KEY_ADULT_NUMBER,
                PARAM_KEY_ADULT_NUMBER_COMPRESSED);

        if (adults != null) {
            searchConfig = searchConfig.changeAdults(adults);
        }

        Integer children = parseInteger(deeplink, PARAM_KEY_CHILD_NUMBER,
                PARAM_KEY_CHILD_NUMBER_COMPRESSED);
        if (children != null) {
            searchConfig = searchConfig.changeChildren(children);
        }

        Integer infants = parseInteger(deeplink, PARAM_KEY_INFANT_NUMBER, PARAM_KEY_INFANT_NUMBER_COMPRESSED);
        if (infants != null) {
            searchConfig = searchConfig.changeInfants(infants);
        }

        // Always applied, because parseCabinClass never returns null: a missing or unknown cabin
        // becomes ECONOMY.
        CabinClass cabinClass = parseCabinClass(deeplink, PARAM_KEY_CABIN_CLASS, PARAM_KEY_CABIN_CLASS_COMPRESSED);

        searchConfig = searchConfig.changeCabinClass(cabinClass);

        // Only the full key is read here. The value is the underscore-joined list written by
        // createDayViewDeeplink.
        String[] initialAirlines = parseInitialAirlineIds(deeplink, PARAM_KEY_AIRLINE_ID);

        // The same key is passed as both full and compressed key. The result is null when the
        // parameter is absent or not yes/no/true/false.
        Boolean alert = parseBoolean(deeplink, PARAM_KEY_PRICE_ALERT, PARAM_KEY_PRICE_ALERT);

        return new DayViewDeeplinkParams(searchConfig, initialAirlines, alert);
    }

    @Override
    public SearchConfig parseBrowseDeeplink(Uri deeplink) {
        // Browse and search links carry only the common place, date and return parameters.
        if (deeplink == null) {
            return null;
        }

        SearchConfig searchConfig = parseCommonDeeplinkParameters(deeplink);
        return searchConfig;
    }

    @Override
    public SearchConfig parseSearchDeeplink(Uri deeplink) {
        if (deeplink == null) {
            return null;
        }

        SearchConfig searchConfig = parseCommonDeeplinkParameters(deeplink);
        return searchConfig;
    }

    @Override
    public BookingDeeplinkParams parseBookingDeeplink(Uri deeplink) {
        if (deeplink == null) {
            return null;
        }

        // Unlike the day view, passenger counts are returned separately with booking defaults of 1
        // adult, 0 children and 0 infants, and are not written into the SearchConfig.
        SearchConfig searchConfig = parseCommonDeeplinkParameters(deeplink);
        Integer adults = parseInteger(deeplink, PARAM_KEY_ADULT_NUMBER, PARAM_KEY_ADULT_NUMBER_COMPRESSED);
        adults = adults == null ? 1 : adults;
        Integer children = parseInteger(deeplink, PARAM_KEY_CHILD_NUMBER, PARAM_KEY_CHILD_NUMBER_COMPRESSED);
        children = children == null ? 0 : children;
        Integer infants = parseInteger(deeplink, PARAM_KEY_INFANT_NUMBER, PARAM_KEY_INFANT_NUMBER_COMPRESSED);
        infants = infants == null ? 0 : infants;

        CabinClass cabinClass = parseCabinClass(deeplink, PARAM_KEY_CABIN_CLASS, PARAM_KEY_CABIN_CLASS_COMPRESSED);
        cabinClass = cabinClass == null ? CabinClass.ECONOMY : cabinClass;

        // The cabin class is still returned in the params even when the SearchConfig could not be
        // built.
        if (searchConfig != null) {
            searchConfig = searchConfig.changeCabinClass(cabinClass);
        }

        // Itinerary ids have no compressed form, so the key is passed twice. Absent ids stay null.
        String outboundLegId = parseString(deeplink, PARAM_KEY_BOOKING_OUT_ITINERARY_ID, PARAM_KEY_BOOKING_OUT_ITINERARY_ID, null);
        String inboundLegId = parseString(deeplink, PARAM_KEY_BOOKING_IN_ITINERARY_ID, PARAM_KEY_BOOKING_IN_ITINERARY_ID, null);
        return new BookingDeeplinkParams(searchConfig, adults, children, infants, cabinClass, outboundLegId, inboundLegId);
    }

    @Override
    public String createDayViewDeeplink(SearchConfig searchConfig, String[] initialAirlines) {
        // Needs a SearchConfig with a non-null origin place, because getDefaultUribuilder reads
        // its id without a check.
        Uri.Builder builder = getDefaultUribuilder(searchConfig, "dayview");

        builder.appendQueryParameter(PARAM_KEY_ADULT_NUMBER, String.valueOf(searchConfig.getAdults()));
        builder.appendQueryParameter(PARAM_KEY_CHILD_NUMBER, String.valueOf(searchConfig.getChildren()));
        builder.appendQueryParameter(PARAM_KEY_INFANT_NUMBER, String.valueOf(searchConfig.getInfants()));
        builder.appendQueryParameter(PARAM_KEY_CABIN_CLASS, parseCabinClassToString(searchConfig.getCabinClass()));

        // Set airlines if id passed
        if (initialAirlines != null && initialAirlines.length > 0) {
            // Ids are joined with underscores, for example {"x","y"} becomes "x_y", which
            // parseInitialAirlineIds splits back.
            builder.appendQueryParameter(PARAM_KEY_AIRLINE_ID, TextUtils.join("_", initialAirlines));
        }

        // Doubles every '/' in the built string, so a single slash becomes two. The other create
        // methods do the same.
        return builder.build().toString().replace("/", "//");
    }

    @Override
    public String createSearchDeeplink(SearchConfig searchConfig, boolean shouldOpenCalendar) {
        Uri.Builder builder = getDefaultUribuilder(searchConfig, "search");
        // Adds the calendar flag as yes/no on top of the common parameters.
        builder.appendQueryParameter(PARAM_KEY_OPEN_CALENDAR, parseBooleanToString(shouldOpenCalendar));

        return builder.build().toString().replace("/", "//");
    }

    @Override
    public String createBookingDeeplink(BookingDeeplinkParams bp) {
        Uri.Builder builder = getDefaultUribuilder(bp.getSearchConfig(), "booking");

        builder.appendQueryParameter(PARAM_KEY_ADULT_NUMBER, String.valueOf(bp.getAdults()));
        builder.appendQueryParameter(PARAM_KEY_CHILD_NUMBER, String.valueOf(bp.getChildren()));
        builder.appendQueryParameter(PARAM_KEY_INFANT_NUMBER, String.valueOf(bp.getInfants()));
        // The cabin class comes from the search config, not from bp's own cabin class field.
        builder.appendQueryParameter(PARAM_KEY_CABIN_CLASS, parseCabinClassToString(bp.getSearchConfig().getCabinClass()));
        builder.appendQueryParameter(PARAM_KEY_BOOKING_OUT_ITINERARY_ID, bp.getOutboundLegId());
        // The inbound itinerary id is written only for links that have one. The outbound id is
        // appended unconditionally.
        if (bp.getInboundLegId() != null) {
            builder.appendQueryParameter(PARAM_KEY_BOOKING_IN_ITINERARY_ID, bp.getInboundLegId());
        }

        return builder.build().toString().replace("/", "//");
    }

    @Override
    public String getGaCampaingParams(Uri uri) {
        // Plain text rewrite over the whole URI string, not per parameter. For example
        // "...&gc=spring" becomes "...&utm_campaign=spring". replaceAll treats the key as a regex,
        // and these keys hold no special characters.
        String deeplinkString = uri.toString();

        deeplinkString = deeplinkString.replaceAll(PARAM_KEY_UTM_SOURCE_COMPRESSED + "=", PARAM_KEY_UTM_SOURCE + "=");
        deeplinkString = deeplinkString.replaceAll(PARAM_KEY_UTM_MEDIUM_COMPRESSED + "=", PARAM_KEY_UTM_MEDIUM + "=");
        deeplinkString = deeplinkString.replaceAll(PARAM_KEY_UTM_CAMPAIGN_COMPRESSED + "=", PARAM_KEY_UTM_CAMPAIGN + "=");

        return deeplinkString;
    }

    @Override
    public String getUtmCampaign(Uri uri) {
        // Falls back to the literal text "NULL", not to a null reference, when neither key is
        // present. The medium and source getters below do the same.
        return parseString(uri, PARAM_KEY_UTM_CAMPAIGN, PARAM_KEY_UTM_CAMPAIGN_COMPRESSED, "NULL");
    }

    @Override
    public String getUtmMedium(Uri uri) {
        return parseString(uri, PARAM_KEY_UTM_MEDIUM, PARAM_KEY_UTM_MEDIUM_COMPRESSED, "NULL");
    }

    @Override
    public String getUtmSource(Uri uri) {
        return parseString(uri, PARAM_KEY_UTM_SOURCE, PARAM_KEY_UTM_SOURCE_COMPRESSED, "NULL");
    }

    @Override
    public boolean doesContainValidDatesForDayView(Uri deeplink) {
        // Reads the dates straight from the link, so a yyMM value gives a MONTH date, an
        // unparseable one gives any-time, and both fail the check.
        SkyDate outboundDate = parseDate(deeplink, PARAM_KEY_OUTBOUND_DATE, PARAM_KEY_OUTBOUND_DATE_COMPRESSED);
        SkyDate inboundDate = parseDate(deeplink, PARAM_KEY_INBOUND_DATE, PARAM_KEY_INBOUND_DATE_COMPRESSED);
        Boolean isReturn = parseBoolean(deeplink, PARAM_KEY_IS_RETURN, PARAM_KEY_IS_RETURN_COMPRESSED);
        return doesContainValidDatesForDayView(outboundDate, inboundDate, isReturn);
    }

    @Override
    public boolean doesContainValidDatesForDayView(SearchConfig searchConfig) {
        // Same rule applied to an already-built config. The config must be non-null.
        return doesContainValidDatesForDayView(searchConfig.getOutboundDate(), searchConfig.getInboundDate(), searchConfig.isRetour());
    }

    @Override
    public CollabDeeplinkData parseCollaborationId(Uri deeplink) {
        CollabDeeplinkData collabDeeplinkData = new CollabDeeplinkData(parseString(deeplink, PARAM_KEY_COLLABORATION_GROUP_ID, PARAM_KEY_COLLABORATION_GROUP_ID, null),
                parseString(deeplink, PARAM_KEY_COLLABORATION_FROM_ID, PARAM_KEY_COLLABORATION_FROM_ID, null));
        return collabDeeplinkData;
    }

    /**
     * The outbound date must be a DAY date in every case. The inbound date must also be a DAY date
     * only when the return flag is true. A null flag is treated like one-way.
     */
    private boolean doesContainValidDatesForDayView(SkyDate outboundDate, SkyDate inboundDate, Boolean isReturn) {
        boolean valid = true;

        if (isReturn != null) {
            if (isReturn) {
                if (outboundDate == null || outboundDate.getType() != SkyDateType.DAY ||
                        inboundDate == null || inboundDate.getType() != SkyDateType.DAY) {
                    valid = false;
                }
            } else {
                if (outboundDate == null || outboundDate.getType() != SkyDateType.DAY) {
                    valid = false;
                }
            }
        } else {
            if (outboundDate == null || outboundDate.getType() != SkyDateType.DAY) {
                valid = false;
            }
        }
        return valid;
    }

    private Uri.Builder getDefaultUribuilder(SearchConfig searchConfig, String uriPath) {
        // Every link gets origin, outbound date and the rtn flag. The destination and inbound date
        // are conditional.
        Uri.Builder builder = new Uri.Builder()
                .scheme(DEEPLINK_SCHEME)
                .path(uriPath)
                .appendQueryParameter(PARAM_KEY_ORIGIN_PLACE, searchConfig.getOriginPlace().getId());

        // A null or ANYWHERE destination is left out entirely rather than written as an id.
        if (searchConfig.getDestinationPlace() != null && searchConfig.getDestinationPlace().getType() != PlaceType.ANYWHERE) {
            builder.appendQueryParameter(PARAM_KEY_DESTINATION_PLACE, searchConfig.getDestinationPlace().getId());
        }

        builder.appendQueryParameter(PARAM_KEY_OUTBOUND_DATE, parseDateToString(searchConfig.getOutboundDate()));
        // The inbound date is written only for return trips, so parseCommonDeeplinkParameters will
        // see a one-way link when reading it back.
        if (searchConfig.isRetour()) {
            builder.appendQueryParameter(PARAM_KEY_INBOUND_DATE, parseDateToString(searchConfig.getInboundDate()));
        }
        builder.appendQueryParameter(PARAM_KEY_IS_RETURN, parseBooleanToString(searchConfig.isRetour()));

        return builder;
    }

    private SearchConfig parseCommonDeeplinkParameters(Uri deeplink) {
        // Starts from the SearchConfig.newInstance defaults, and each field below is replaced only
        // when the link supplies it.
        SearchConfig searchConfig = SearchConfig.newInstance();

        // parsePlace substitutes the everywhere place for a missing or empty value instead of
        // returning null.
        Place originPlace = parsePlace(deeplink, PARAM_KEY_ORIGIN_PLACE, PARAM_KEY_ORIGIN_PLACE_COMPRESSED);
        if (originPlace != null) {
            searchConfig.setOriginPlace(originPlace);
        } else {
            return null;
        }

        Place destinationPlace = parsePlace(deeplink, PARAM_KEY_DESTINATION_PLACE, PARAM_KEY_DESTINATION_PLACE_COMPRESSED);
        if (destinationPlace != null) {
            searchConfig.setDestinationPlace(destinationPlace);
        } else {
            return null;
        }

        // A missing outbound date keeps the default from newInstance.
        SkyDate outboundDate = parseDate(deeplink, PARAM_KEY_OUTBOUND_DATE, PARAM_KEY_OUTBOUND_DATE_COMPRESSED);
        if (outboundDate != null) {
            searchConfig.setOutboundDate(outboundDate);
        }

        // An inbound date implies a return trip, but setRetour is called only when rtn parses to a
        // boolean. Otherwise the flag keeps its newInstance value, and the local retour = true is
        // never applied.
        SkyDate inboundDate = parseDate(deeplink, PARAM_KEY_INBOUND_DATE, PARAM_KEY_INBOUND_DATE_COMPRESSED);
        if (inboundDate != null) {
            searchConfig.setInboundDate(inboundDate);
            boolean retour = true;
            Boolean isRetour = parseBoolean(deeplink, PARAM_KEY_IS_RETURN, PARAM_KEY_IS_RETURN_COMPRESSED);
            if (isRetour != null) {
                retour = isRetour;
                searchConfig.setRetour(retour);
            }
        } else {
            // No inbound date forces a one-way trip, whatever rtn says.
            searchConfig.setRetour(false);
        }

        // Calendar validation runs only for specific dates, not for the any-time setting.
        if (!searchConfig.isAnyTime()) {
            searchConfig.validateDatesForCalendar();
        }

        return searchConfig;
    }

    private Place parsePlace(Uri deeplink, String pathKey, String compressedPathKey) {
        String placePath = parseParameter(deeplink, pathKey, compressedPathKey);
        Place place;
        // Only the id is set on the built Place. Absent and empty values both map to the
        // everywhere place.
        if (placePath != null && placePath.length() > 0) {
            Place.Builder builder = new Place.Builder();
            builder.setId(placePath);
            place = builder.build();
        } else {
            place = Place.getEverywhere();
        }

        return place;
    }

    /**
     * Requires NON compressed and compressed param keys.
     */
    private SkyDate parseDate(Uri deeplink, String paramKey, String compressedParamKey) {
        // Both keys are read up front; the full key wins whenever it is present.
        String queryDateNonCompressed = deeplink.getQueryParameter(paramKey);
        String queryDateCompressed = deeplink.getQueryParameter(compressedParamKey);

        String queryDate;

        if (queryDateNonCompressed != null) {
            queryDate = queryDateNonCompressed;
        } else {
            queryDate = queryDateCompressed;
        }

        SkyDate date = null;
        // An absent parameter gives null, but a present value that fits neither pattern gives
        // any-time, not null. For example, a six-character value parses as DAY, a four-character
        // one fails the day attempt and parses as MONTH, and "soon" gives any-time.
        if (queryDate != null) {
            Date dateDay = tryParseDate(queryDate, DATE_FORMAT_DAY);
            if (dateDay != null) {
                date = new SkyDate(dateDay, SkyDateType.DAY);
            } else {
                Date dateMonth = tryParseDate(queryDate, DATE_FORMAT_MONTH);
                if (dateMonth != null) {
                    date = new SkyDate(dateMonth, SkyDateType.MONTH);
                } else {
                    date = SkyDate.getAnytime();
                }
            }
        }

        return date;
    }

    private String parseParameter(Uri deeplink, String... path) {
        // Keys are tried in the order given, and the first non-null value wins. With no keys the
        // result is null.
        if (path == null || path.length == 0) {
            return null;
        }

        String name = null;
        for (String pathKey : path) {
            name = deeplink.getQueryParameter(pathKey);
            if (name != null) {
                break;
            }
        }
        return name;
    }

    private Date tryParseDate(String s, String format) {
        // In case date is passed in query in other formats (eg. yyyy-MM-dd)
        String dateFormat = s.length() != format.length() ? DATE_FORMAT_DAY_KAHUNA : format;

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        // Parsing and formatting both use UTC, so a day read from a link and written back keeps
        // the same calendar day whatever the device time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = sdf.parse(s);
        } catch (ParseException e) {
            //Date format is not required one.
        }
        return date;
    }

    private String parseBooleanToString(Boolean bool) {
        // The argument is unboxed, so callers pass primitive values.
        return bool ? BOOLEAN_TRUE : BOOLEAN_FALSE;
    }

    private String parseCabinClassToString(CabinClass cc) {
        // Anything that is not BUSINESS, ECONOMY or PREMIUMECONOMY is written as "First".
        return cc == CabinClass.BUSINESS ? CABIN_CLASS_BUSINESS :
                (cc == CabinClass.ECONOMY ? CABIN_CLASS_ECONOMY :
                        (cc == CabinClass.PREMIUMECONOMY ? CABIN_CLASS_PREMIUM_ECONOMY : CABIN_CLASS_FIRST));
    }

    private String parseDateToString(SkyDate skyDate) {
        String dateString;
        // DAY dates are written in the 6-character pattern and MONTH dates in the 4-character one.
        // parseDate tells them apart by that length.
        if (skyDate.getType() == SkyDateType.DAY) {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DAY, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateString = sdf.format(skyDate.getDate());
        } else if (skyDate.getType() == SkyDateType.MONTH) {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_MONTH, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateString = sdf.format(skyDate.getDate());
        } else {
            // Any other date type, such as any-time, is written with its toString text.
            dateString = skyDate.toString();
        }

        return dateString;
    }

    private String parseDateToString(Date date) {
        // Formats a plain Date as UTC yyMMdd, the same form used for DAY dates.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DAY, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * Requires NON compressed and compressed param keys.
     */
    private Boolean parseBoolean(Uri deeplink, String paramKey, String compressedParamKey) {
        String queryParameterNonCompressed = deeplink.getQueryParameter(paramKey);
        String queryParameterCompressed = deeplink.getQueryParameter(compressedParamKey);

        String queryParameter;

        if (queryParameterNonCompressed != null) {
            queryParameter = queryParameterNonCompressed;
        } else {
            queryParameter = queryParameterCompressed;
        }

        Boolean result = null;

        // Matching ignores letter case, so "YES" and "True" both give true. Any other text, such
        // as "1", gives null, so callers cannot tell it apart from an absent parameter.
        if (queryParameter != null) {
            if (BOOLEAN_TRUE.equalsIgnoreCase(queryParameter) || TRUE.equalsIgnoreCase(queryParameter)) {
                result = true;
            } else if (BOOLEAN_FALSE.equalsIgnoreCase(queryParameter) || FALSE.equalsIgnoreCase(queryParameter)) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Requires NON compressed and compressed param keys.
     */
    private Integer parseInteger(Uri deeplink, String intKey, String compressedIntKey) {
        String queryParameterNonCompressed = deeplink.getQueryParameter(intKey);
        String queryParameterCompressed = deeplink.getQueryParameter(compressedIntKey);

        String queryParameter;

        if (queryParameterNonCompressed != null) {
            queryParameter = queryParameterNonCompressed;
        } else {
            queryParameter = queryParameterCompressed;
        }

        Integer result = null;
        // Non-numeric or out-of-int-range text gives null instead of throwing. Signs are accepted,
        // so "-1" gives -1.
        if (queryParameter != null) {
            try {
                result = Integer.valueOf(queryParameter);
            } catch (NumberFormatException ignored) {
            }
        }

        return result;
    }

    private String parseString(Uri deeplink, String paramKey, String compressedParamKey, String defaultValue) {
        String queryParameterNonCompressed = deeplink.getQueryParameter(paramKey);
        String queryParameterCompressed = deeplink.getQueryParameter(compressedParamKey);
        // Priority is full key, then compressed key, then defaultValue.
        String queryParameter = queryParameterNonCompressed != null ? queryParameterNonCompressed :
                queryParameterCompressed != null ? queryParameterCompressed : defaultValue;
        return queryParameter;
    }

    private String[] parseInitialAirlineIds(Uri deeplink, String airlineIdKey) {
        String queryParameter = deeplink.getQueryParameter(airlineIdKey);

        String[] result = null;
        if (queryParameter != null) {
            try {
                // Splits on underscores, so "x_y" gives {"x","y"}. No compressed key is read for
                // airlines.
                result = queryParameter.split("_");
            } catch (NumberFormatException ignored) {
            }
        }

        return result;
    }

    /**
     * Requires NON compressed and compressed param keys.
     */
    private CabinClass parseCabinClass(Uri deeplink, String cabinClassParamKey, String cabinClassCompressedParamKey) {
        String queryParameterNonCompressed = deeplink.getQueryParameter(cabinClassParamKey);
        String queryParameterCompressed = deeplink.getQueryParameter(cabinClassCompressedParamKey);

        String queryParameter;

        if (queryParameterNonCompressed != null) {
            queryParameter = queryParameterNonCompressed;
        } else {
            queryParameter = queryParameterCompressed;
        }

        // equalsIgnoreCase on a null argument returns false, so an absent parameter falls through
        // to ECONOMY. For example, "business" gives BUSINESS, while "economy", "coach" and absent
        // all give ECONOMY.
        CabinClass cabinClass =
                CABIN_CLASS_PREMIUM_ECONOMY.equalsIgnoreCase(queryParameter)
                        ? CabinClass.PREMIUMECONOMY :
                        CABIN_CLASS_BUSINESS.equalsIgnoreCase(queryParameter)
                                ? CabinClass.BUSINESS :
                                CABIN_CLASS_FIRST.equalsIgnoreCase(queryParameter)
                                        ? CabinClass.FIRST :
                                        CabinClass.ECONOMY;

        return cabinClass;
    }
}
