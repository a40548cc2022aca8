/*
 * Builds the text placed in a share Intent: a localized message naming origin and destination,
 * then on a new line a web link back to the same flight search. Both public entry points record in
 * storage that a share happened, build the text, and route the Intent to one app package. The link
 * comes from one builder that either returns a plain web search URL or, when a configuration flag
 * is on, wraps that URL in a durable link that also carries an in-app dayview link. Market,
 * language and currency are read from the localization manager at call time, so the link follows
 * the current selection.
 */
package net.brasaro.platform.flights.share;

import android.content.Intent;

import com.squareup.okhttp.HttpUrl;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.parameter.BookingDetailsParameters;
import net.brasaro.platform.flights.parameter.SearchConfig;

public class ShareContentProviderImpl implements ShareContentProvider {
    /**
     * Sent as utm_source on every link, in both the plain and the durable form.
     */
    private static final String UTM_SOURCE = "android app";
    /**
     * Appended to the lowercased market code to form utm_campaign, so a market code "UK" yields
     * "uk-flights-appshare-dayview"; the booking suffix is used the same way.
     */
    private static final String UTM_CAMPAIGN_DAYVIEW = "-flights-appshare-dayview";
    private static final String UTM_CAMPAIGN_BOOKING = "-flights-appshare-booking";

    private final LocalizationManager mLocalizationManager;
    private final FlightsPlatformConfigurationProvider mPlatformConfigurationProvider;
    /**
     * Written with true at the start of every share call; this class only writes it and never
     * reads it.
     */
    private final Storage<Boolean> mShareHappenedStorage;

    public ShareContentProviderImpl(LocalizationManager localizationManager, FlightsPlatformConfigurationProvider platformConfigurationProvider, Storage<Boolean> shareHappenedStorage) {
        mLocalizationManager = localizationManager;
        mPlatformConfigurationProvider = platformConfigurationProvider;
        mShareHappenedStorage = shareHappenedStorage;
    }

    @Override
    public void fillShareContentForBooking(SearchConfig searchConfig, Intent intent, String itemId, String label) {
        mShareHappenedStorage.save(true);
        intent.putExtra(Intent.EXTRA_TEXT, getFormattedShareText(searchConfig.getOriginPlace().getName(), searchConfig.getDestinationPlace().getName(), getDeepLink(searchConfig, label, false)));
        // Routes the Intent only to the package named by itemId.
        intent.setPackage(itemId);
    }

    @Override
    public void fillShareContentForDayview(SearchConfig searchConfig, Intent intent, String itemId, String label) {
        mShareHappenedStorage.save(true);
        intent.putExtra(Intent.EXTRA_TEXT, getFormattedShareText(searchConfig.getOriginPlace().getName(), searchConfig.getDestinationPlace().getName(), getRawListPriceDeepLink(searchConfig, label)));
        intent.setPackage(itemId);
    }

    /**
     * Joins message and link with a newline; a null link becomes an empty string, leaving the
     * message followed by a bare newline.
     */
    private String getFormattedShareText(String originPlaceCode, String destinationPlaceCode, String deepLink) {
        return String.format("%s\n%s", getShareContent(originPlaceCode, destinationPlaceCode), (deepLink == null) ? "" : deepLink);
    }

    /**
     * Fills the localized share template with the two names in order, origin first.
     */
    private String getShareContent(final String originPlaceCode, final String destinationPlaceCode) {
        final String shareMessage = mLocalizationManager.getLocalizedString(R.string.common_sharesimplemessage, new String[]{originPlaceCode, destinationPlaceCode});
        return shareMessage;
    }

    private String getRawListPriceDeepLink(final BookingDetailsParameters parameters, String label) {
        return parameters != null && parameters.getBookingOptions() != null && parameters.getBookingOptions().getPricesOptions() != null ?
                getDeepLink(parameters.getSearchConfig(), label, true) : null;
    }

    /**
     * Returns null for a null config; otherwise returns the dayview-tagged link.
     */
    private String getRawListPriceDeepLink(final SearchConfig searchConfig, String label) {
        return searchConfig == null ? null : getDeepLink(searchConfig, label, true);
    }


    /**
     * Derives the tracking tags before delegating: label becomes utm_medium, the market code plus
     * suffix becomes utm_campaign, and the lowercased origin and destination ids joined by a
     * hyphen become utm_content, e.g. ids "LOND" and "PARI" give "lond-pari". Both places must be
     * non-null here because their ids are read without checks. Locale.ENGLISH keeps the
     * lowercasing independent of the device locale.
     */
    private String getDeepLink(SearchConfig searchConfig, String label, boolean dayView) {
        return getDeepLink(mLocalizationManager, searchConfig, UTM_SOURCE, label, mLocalizationManager.getSelectedMarket().getCode().toLowerCase(Locale.ENGLISH) + (dayView ? UTM_CAMPAIGN_DAYVIEW : UTM_CAMPAIGN_BOOKING), searchConfig.getOriginPlace().getId().toLowerCase(Locale.ENGLISH) + "-" + searchConfig.getDestinationPlace().getId().toLowerCase(Locale.ENGLISH));
    }

    private String getDeepLink(LocalizationManager localizationManager, SearchConfig searchConfig, String source, String medium, String campaign, String content) {

        final String deepLink;
        // A missing configuration provider counts as the flag being off, which leads to the plain
        // web link.
        boolean dayviewLinkEnabled = mPlatformConfigurationProvider != null && mPlatformConfigurationProvider.getBoolean(R.string.durable_link_dayview_share);

        if (dayviewLinkEnabled) {
            final HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder()
                    .scheme("http")
                    .host("www.travel-search.example");
            // App-scheme link that mirrors the search parameters of the web URL but leaves out
            // market, language, currency and tracking tags.
            StringBuilder goDeepLink = new StringBuilder();
            goDeepLink.append("travelsearch://dayview?");

            // Dates are written as two-digit year, month and day; a new formatter per call avoids
            // sharing a SimpleDateFormat, which is not thread-safe.
            final SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd", Locale.ENGLISH);
            // Each place and date is added only when present, so a one-way search simply has no
            // idate.
            if (searchConfig.getOriginPlace() != null) {
                httpUrlBuilder.addQueryParameter("oplace", searchConfig.getOriginPlace().getId());
                goDeepLink.append("oplace=");
                goDeepLink.append(searchConfig.getOriginPlace().getId());
            }
            if (searchConfig.getOutboundDate() != null && searchConfig.getOutboundDate().getDate() != null) {
                httpUrlBuilder.addQueryParameter("odate", formatter.format(searchConfig.getOutboundDate().getDate()));
                goDeepLink.append("&odate=");
                goDeepLink.append(formatter.format(searchConfig.getOutboundDate().getDate()));
            }
            if (searchConfig.getDestinationPlace() != null) {
                httpUrlBuilder.addQueryParameter("iplace", searchConfig.getDestinationPlace().getId());
                goDeepLink.append("&iplace=");
                goDeepLink.append(searchConfig.getDestinationPlace().getId());
            }
            // A present return date is the only thing that adds rtn=yes, and it adds it to both
            // links.
            if (searchConfig.getInboundDate() != null && searchConfig.getInboundDate().getDate() != null) {
                httpUrlBuilder.addQueryParameter("idate", formatter.format(searchConfig.getInboundDate().getDate()));
                httpUrlBuilder.addQueryParameter("rtn", "yes");
                goDeepLink.append("&idate=");
                goDeepLink.append(formatter.format(searchConfig.getInboundDate().getDate()));
                goDeepLink.append("&rtn=yes");
            }

            // Passenger counts, localization codes and cabin class are always added; the cabin
            // class is its enum constant name in lower case.
            httpUrlBuilder.addQueryParameter("adult", Integer.toString(searchConfig.getAdults()));
            httpUrlBuilder.addQueryParameter("child", Integer.toString(searchConfig.getChildren()));
            httpUrlBuilder.addQueryParameter("infant", Integer.toString(searchConfig.getInfants()));
            httpUrlBuilder.addQueryParameter("ucy", localizationManager.getSelectedMarket().getCode());
            httpUrlBuilder.addQueryParameter("lang", localizationManager.getSelectedLanguage().getLanguageCode());
            httpUrlBuilder.addQueryParameter("ccy", localizationManager.getSelectedCurrency().getCode());
            httpUrlBuilder.addQueryParameter("cabinclass", searchConfig.getCabinClass().name().toLowerCase());
            httpUrlBuilder.addQueryParameter("utm_source", source);
            httpUrlBuilder.addQueryParameter("utm_medium", medium);
            httpUrlBuilder.addQueryParameter("utm_campaign", campaign);
            httpUrlBuilder.addQueryParameter("utm_content", content);

            goDeepLink.append("&adult=");
            goDeepLink.append(Integer.toString(searchConfig.getAdults()));
            goDeepLink.append("&child=");
            goDeepLink.append(Integer.toString(searchConfig.getChildren()));
            goDeepLink.append("&infant=");
            goDeepLink.append(Integer.toString(searchConfig.getInfants()));
            goDeepLink.append("&cabinclass=");
            goDeepLink.append(searchConfig.getCabinClass().name().toLowerCase());

            // The finished web URL is passed twice below, under link and ifl; HttpUrl
            // percent-encodes it as a query value, so its own query string survives the nesting.
            String originalShareUrl = httpUrlBuilder.build().toString();

            final HttpUrl.Builder durableUrlBuilder = new HttpUrl.Builder()
                    .scheme("https")
                    .host("links.travel-search.example");

            durableUrlBuilder.addQueryParameter("link", originalShareUrl);
            durableUrlBuilder.addQueryParameter("ibi", "YOUR_IOS_BUNDLE_ID");
            durableUrlBuilder.addQueryParameter("isi", "YOUR_APP_STORE_ID");
            durableUrlBuilder.addQueryParameter("ad", "0");
            durableUrlBuilder.addQueryParameter("ifl", originalShareUrl);
            durableUrlBuilder.addQueryParameter("apn", "YOUR_ANDROID_PACKAGE_NAME");
            // The app-scheme link is carried as the al parameter and is percent-encoded like the
            // other values.
            durableUrlBuilder.addQueryParameter("al", goDeepLink.toString());

            // Tracking tags appear on the outer URL as well as inside the wrapped web URL.
            durableUrlBuilder.addQueryParameter("utm_source", source);
            durableUrlBuilder.addQueryParameter("utm_medium", medium);
            durableUrlBuilder.addQueryParameter("utm_campaign", campaign);
            durableUrlBuilder.addQueryParameter("utm_content", content);

            deepLink = durableUrlBuilder.build().toString();
        } else {
            // Flag off: builds the same web URL that the durable branch builds internally and
            // returns it unwrapped.
            final HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder()
                    .scheme("http")
                    .host("www.travel-search.example");

            final SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd", Locale.ENGLISH);
            if (searchConfig.getOriginPlace() != null) {
                httpUrlBuilder.addQueryParameter("oplace", searchConfig.getOriginPlace().getId());
            }
            if (searchConfig.getOutboundDate() != null && searchConfig.getOutboundDate().getDate() != null) {
                httpUrlBuilder.addQueryParameter("odate", formatter.format(searchConfig.getOutboundDate().getDate()));
            }
            if (searchConfig.getDestinationPlace() != null) {
                httpUrlBuilder.addQueryParameter("iplace", searchConfig.getDestinationPlace().getId());
            }
            if (searchConfig.getInboundDate() != null && searchConfig.getInboundDate().getDate() != null) {
                httpUrlBuilder.addQueryParameter("idate", formatter.format(searchConfig.getInboundDate().getDate()));
                httpUrlBuilder.addQueryParameter("rtn", "yes");
            }
            httpUrlBuilder.addQueryParameter("adult", Integer.toString(searchConfig.getAdults()));
            httpUrlBuilder.addQueryParameter("child", Integer.toString(searchConfig.getChildren()));
            httpUrlBuilder.addQueryParameter("infant", Integer.toString(searchConfig.getInfants()));
            httpUrlBuilder.addQueryParameter("ucy", localizationManager.getSelectedMarket().getCode());
            httpUrlBuilder.addQueryParameter("lang", localizationManager.getSelectedLanguage().getLanguageCode());
            httpUrlBuilder.addQueryParameter("ccy", localizationManager.getSelectedCurrency().getCode());
            httpUrlBuilder.addQueryParameter("cabinclass", searchConfig.getCabinClass().name().toLowerCase());

            httpUrlBuilder.addQueryParameter("utm_source", source);
            httpUrlBuilder.addQueryParameter("utm_medium", medium);
            httpUrlBuilder.addQueryParameter("utm_campaign", campaign);
            httpUrlBuilder.addQueryParameter("utm_content", content);


            deepLink = httpUrlBuilder.build().toString();
        }

        return deepLink;
    }
}
