/*
 * Chooses Facebook and Twitter page URLs from the selected market code first, then the selected
 * language code, then a generic page. It builds a help-centre URL from the selected language,
 * currency and market plus device details. Every public method reads the localization manager when
 * called, so a changed selection affects the next call. The tablet flag and the navigation
 * experiment handler are fixed at construction and feed only the help URL's cookie and version
 * parameters.
 */
package net.brasaro.platform.flights.share;

import android.os.Build;

import com.squareup.okhttp.HttpUrl;

import net.brasaro.go.core.share.SocialUrlProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

/**
 * Provides social media urls based on currently selected market and language.
 */
public class SocialUrlProviderImpl implements SocialUrlProvider {

    private final LocalizationManager mLocalizationManager;
    /**
     * Selects deviceType phone or tablet in the help cookie.
     */
    private final boolean mIsTablet;
    private final NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;

    public SocialUrlProviderImpl(LocalizationManager localizationManager, boolean isTablet, NewNavigationExperimentationHandler newNavigationExperimentationHandler) {
        mNewNavigationExperimentationHandler = newNavigationExperimentationHandler;
        mLocalizationManager = localizationManager;
        mIsTablet = isTablet;
    }

    @Override
    public String getFacebookUrl() {
        String market = mLocalizationManager.getSelectedMarket().getCode();
        String language = mLocalizationManager.getSelectedLanguage().getLanguageCode();

        switch (market) {
            case "PH":
                return "http://facebook.com/TravelSearchPhilippines";
            case "AU":
                return "http://www.facebook.com/TravelSearchAustralia";
            case "NZ":
                return "http://www.facebook.com/TravelSearchNewZealand";
            case "IN":
                return "http://www.facebook.com/TravelSearchIndia";
            default:
                switch (language) {
                    case "de":
                        return "http://facebook.com/TravelSearchDeutschland";
                    case "es":
                        return "http://facebook.com/TravelSearchES";
                    case "it":
                        return "http://facebook.com/TravelSearchItalia";
                    case "id":
                        return "http://facebook.com/TravelSearchIndonesia";
                    case "ko":
                        return "http://facebook.com/travelsearchkorea";
                    case "tl":
                        // Philippines
                        return "http://facebook.com/TravelSearchPhilippines";
                    case "ru":
                        return "http://facebook.com/TravelSearchRussia";
                    case "tr":
                        return "http://facebook.com/TravelSearchTurkiye";
                    case "nl":
                        return "http://facebook.com/pages/TravelSearchnl/100000000000001";
                    case "fr":
                        return "http://facebook.com/TravelSearch.France";
                    case "sv":
                        return "http://facebook.com/TravelSearch.se";
                    case "da":
                        return "http://www.facebook.com/TravelSearchDanmark";
                    // Returns the same page as "sv".
                    case "no":
                        return "http://facebook.com/TravelSearch.se";
                    default:
                        return "http://facebook.com/travelsearch";
                }
        }
    }

    @Override
    public String getTwitterUrl() {
        String market = mLocalizationManager.getSelectedMarket().getCode();
        String language = mLocalizationManager.getSelectedLanguage().getLanguageCode();

        switch (market) {
            case "AU":
                return "https://twitter.com/TravelSearchAus";
            case "NZ":
                return "https://twitter.com/TravelSearchNZ";
            case "IN":
                return "http://twitter.com/TravelSearchIN";
            case "BR":
                return "https://twitter.com/travelsearchbr";
            case "PH":
                return "http://twitter.com/TravelSearchPH";

            default:
                switch (language) {
                    case "ru":
                        return "http://twitter.com/TravelSearch_RU";
                    case "de":
                        return "http://twitter.com/TravelSearch_DE";
                    case "fr":
                        return "http://twitter.com/travelsearch_FR";
                    case "it":
                        return "http://twitter.com/TravelSearchIT";
                    case "es":
                        return "http://twitter.com/travelsearch_es";
                    case "id":
                        return "http://twitter.com/TravelSearchID";
                    case "nl":
                        return "http://twitter.com/travelsearch_nl";
                    case "sv":
                        return "http://twitter.com/travelsearchse";
                    // Danish and Norwegian both fall back to the Swedish account.
                    case "da":
                        return "http://twitter.com/TravelSearchSE";
                    case "no":
                        return "http://twitter.com/travelsearchse";
                    case "tl":
                        // Philippines
                        return "http://twitter.com/TravelSearchPH";
                    case "tr":
                        return "http://twitter.com/TravelSearchTR";
                    default:
                        return "http://twitter.com/travelsearch";
                }
        }
    }

    @Override
    public String getHelpUrl() {
        HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
        httpUrlBuilder.scheme("https");
        httpUrlBuilder.host("help.travel-search.example");
        httpUrlBuilder.addPathSegment("hc");
        httpUrlBuilder.addPathSegment(getHelpLocale());
        httpUrlBuilder.addQueryParameter("skyCulture", getHelpCulture());
        httpUrlBuilder.addQueryParameter("skyCookie", getHelpCookie());
        // The experiment flag is read on every call, so the version value can differ between
        // calls.
        if (mNewNavigationExperimentationHandler.isNewNavigationEnabled()) {
            httpUrlBuilder.addQueryParameter("skyAppVersion", "unifiedapp");
        } else {
            httpUrlBuilder.addQueryParameter("skyAppVersion", "goapp");
        }

        return httpUrlBuilder.build().toString();
    }

    /**
     * Newline-separated key:value lines; the locale here is the language's default locale code,
     * not the path segment from getHelpLocale.
     */
    private String getHelpCulture() {
        return String.format("locale:%s\ncurrency:%s\nmarket:%s",
                mLocalizationManager.getSelectedLanguage().getDefaultLocaleCode(),
                mLocalizationManager.getSelectedCurrency().getCode(),
                mLocalizationManager.getSelectedMarket().getCode());
    }

    /**
     * Same key:value layout. Chinese script variants collapse to plain zh with a case-sensitive
     * replace, so only the exact spellings zh-Hans and zh-Hant change. The device entry is
     * manufacturer and model joined by a space.
     */
    private String getHelpCookie() {
        return String.format("usrplace:%s\nlang:%s\ncurrency:%s\nos:Android\nosVersion:%s\ndevice:%s\ndeviceType:%s",
                mLocalizationManager.getSelectedMarket().getCode(),
                mLocalizationManager.getSelectedLanguage().getLanguageCode().replace("zh-Hans", "zh").replace("zh-Hant", "zh"),
                mLocalizationManager.getSelectedCurrency().getCode(),
                Build.VERSION.RELEASE,
                Build.MANUFACTURER + " " + Build.MODEL,
                mIsTablet ? "tablet" : "phone");
    }

    /**
     * Three cases: no language or no code gives en-gb; no region gives the lowercased code with
     * zh-hans mapped to zh-cn and zh-hant to zh-tw; otherwise code and region are lowercased and
     * joined by a hyphen, e.g. pt and BR give pt-br.
     */
    private String getHelpLocale() {

        Language language = mLocalizationManager.getSelectedLanguage();

        if (language == null || language.getLanguageCode() == null) {
            return "en-gb"; // default
        } else if (language.getRegionCode() == null) {
            String solo = language.getLanguageCode().toLowerCase();
            // Special cases for Chinese locale.
            solo = solo.replace("zh-hans", "zh-cn");
            solo = solo.replace("zh-hant", "zh-tw");
            return solo;
        } else {
            return String.format("%s-%s", language.getLanguageCode().toLowerCase(), language.getRegionCode().toLowerCase());
        }
    }
}
