/*
 * Contract for reading and building flight deeplinks. The constants are the host values that
 * DeeplinkDataProvider switches on, and each parse method turns a URI into the payload for one
 * host. The UTM getters feed analytics, and the create methods build link strings from a config.
 */
package net.brasaro.platform.flights.util.deeplink;

import android.net.Uri;

import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.deeplink.BookingDeeplinkParams;
import net.brasaro.platform.flights.pojo.deeplink.CollabDeeplinkData;
import net.brasaro.platform.flights.pojo.deeplink.DayViewDeeplinkParams;

public interface DeeplinkUrlParser {
    String PATH_KEY_DAYVIEW = "dayview";
    String PATH_KEY_BROWSE = "browse";
    /**
     * Single-letter hosts are short aliases handled exactly like their full names; day view,
     * browse and booking have none.
     */
    String PATH_KEY_SEARCH_COMPRESSED = "s";
    String PATH_KEY_SEARCH = "search";

    String PATH_KEY_WATCHEDFLIGHTS_COMPRESSED = "w";
    String PATH_KEY_WATCHEDFLIGHTS = "watched";

    String PATH_KEY_HOME = "home";
    String PATH_KEY_HOME_COMPRESSED = "h";

    String PATH_KEY_BOOKING = "booking";

    String PATH_KEY_COLLABORATION = "collab";
    String PATH_KEY_COLLABORATION_COMPRESSED = "c";

    DayViewDeeplinkParams parseDayViewDeeplink(Uri deeplinkUri);

    BookingDeeplinkParams parseBookingDeeplink(Uri uri);

    SearchConfig parseBrowseDeeplink(Uri deeplinkUri);

    SearchConfig parseSearchDeeplink(Uri deeplinkUri);

    CollabDeeplinkData parseCollaborationId(Uri deeplinkUri);

    /**
     * The two overloads check the same rule, one from a parsed config and one from a URI.
     */
    boolean doesContainValidDatesForDayView(SearchConfig searchConfig);

    boolean doesContainValidDatesForDayView(Uri uriDetails);

    String getUtmSource(Uri uriDetails);

    String getUtmCampaign(Uri uriDetails);

    String getUtmMedium(Uri uriDetails);

    String getGaCampaingParams(Uri uriDetails);

    String createBookingDeeplink(BookingDeeplinkParams searchConfig);

    String createDayViewDeeplink(SearchConfig searchConfig, String[] airlineIds);

    String createSearchDeeplink(SearchConfig searchConfig, boolean includeOneWayPrice);
}
