/*
 * Configures the inherited localization provider with its file locations, name masks and en-GB /
 * GBP / GB defaults. It turns the translation update hooks into no-ops and builds the translation
 * update URL, preferring a mock server from CoreApplication when one is set. It keeps the last
 * LocaleInfo and a list of CultureChangeHandler instances. Each culture change, and each new
 * registration, maps the current market, locale and currency to codes and sends them to every
 * registered handler. A stored Boolean can override the twelve-hour time setting from the
 * superclass.
 */
package net.brasaro.go.core.util.localization;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.brasaro.go.core.application.CoreApplication;
import net.brasaro.localization.manager.UpdateCallback;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.LocaleInfo;
import net.brasaro.localization.manager.model.Market;
import net.brasaro.localization.provider.SkyLocalizationDataProvider;

public class GoLocalizationDataProvider extends SkyLocalizationDataProvider {

    private static final String POUND_STERLING_CODE = "GBP";
    private static final String ENGLISH_CODE = "en";
    private static final String UNITED_KINGDOM_LOCALE_CODE = "en-GB";
    private static final String UNITED_KINGDOM_MARKET_CODE = "GB";

    private static final String LOCALE_INFO_FILE_NAME = "locale.json";
    private static final String LANGUAGE_FILE_NAME = "languages.json";
    private static final String PATTERN_FILE_NAME = "patterns.json";
    /**
     * Each mask holds one %s placeholder.
     */
    private static final String MARKET_FILE_FORMAT = "markets_%s.json";
    private static final String CURRENCY_FILE_FORMAT = "currencies_%s.json";
    private static final String TRANSLATION_FILE_FORMAT = "%s.json";

    /**
     * Each folder constant ends with File.separator, e.g. "languages/" on Android.
     */
    private static final String FILE_SYSTEM_ROOT_PATH = "goapp" + File.separator;
    private static final String LANGUAGE_PATH = "languages" + File.separator;
    private static final String MARKET_PATH = "markets" + File.separator;
    private static final String CURRENCY_PATH = "currencies" + File.separator;
    private static final String TRANSLATION_PATH = "translations" + File.separator;
    private static final String PATTERN_PATH = "patterns" + File.separator;

    /**
     * Kept in registration order; duplicates are allowed and null entries are skipped in notify.
     */
    private List<CultureChangeHandler> mCultureChangeHandlers;
    /**
     * Null until the first onCultureChanged, so a handler registered before then gets no initial
     * call.
     */
    private LocaleInfo mLastLocale;
    /**
     * Null means no override; no method here sets it back to null once it is set.
     */
    private Boolean mOverriddenIsTwelveHoursTimeSet;

    public GoLocalizationDataProvider(Context appContext) {
        super(appContext);
        mCultureChangeHandlers = new ArrayList<>();
    }

    @Override
    protected String getLanguageFilesPath() {
        return LANGUAGE_PATH;
    }

    @Override
    protected String getMarketFilesPath() {
        return MARKET_PATH;
    }

    @Override
    protected String getCurrencyFilesPath() {
        return CURRENCY_PATH;
    }

    @Override
    protected String getTranslationsFilePath() {
        return TRANSLATION_PATH;
    }

    @Override
    protected String getPatternFilesPath() {
        return PATTERN_PATH;
    }

    @Override
    protected String getFileSystemRootPath() {
        return FILE_SYSTEM_ROOT_PATH;
    }

    @Override
    protected String getLanguageFileName() {
        return LANGUAGE_FILE_NAME;
    }

    @Override
    protected String getMarketFileMask() {
        return MARKET_FILE_FORMAT;
    }

    @Override
    protected String getCurrencyFileMask() {
        return CURRENCY_FILE_FORMAT;
    }

    @Override
    protected String getPatternFileName() {
        return PATTERN_FILE_NAME;
    }

    @Override
    protected String getConfigurationFileName() {
        return LOCALE_INFO_FILE_NAME;
    }

    @Override
    protected String getTranslationFileMask() {
        return TRANSLATION_FILE_FORMAT;
    }

    @Override
    protected String getDefaultLocaleCode() {
        return UNITED_KINGDOM_LOCALE_CODE;
    }

    @Override
    protected String getDefaultCurrencyCode() {
        return POUND_STERLING_CODE;
    }

    @Override
    protected String getDefaultLanguageCode() {
        return ENGLISH_CODE;
    }

    @Override
    protected String getDefaultMarketCode() {
        return UNITED_KINGDOM_MARKET_CODE;
    }

    @Override
    protected long getDefaultModifiedSinceValue() {
        return 1406890204L;
    }

    /**
     * Empty body, so update requests do nothing here and the callback passed in is not called.
     */
    @Override
    public void updateTranslationIfNeeded(Language language, Market market, Currency currency, UpdateCallback callback) { }

    @Override
    protected void updateTranslation(String locale, Map<String,String> translationMap) { }

    @Override
    public String getUpdateUrl(String marketCode, String currencyCode, String locale) {
        // The mock URL is used only when the context is a CoreApplication that returns a non-null
        // value. It is joined before formatting, so a % in it would be read as a format directive.
        String mockServerUrl = appContext instanceof CoreApplication ? ((CoreApplication) appContext).getMockServerUrl() : null;
        // The placeholders are filled as market, locale, currency, which differs from the
        // parameter order: ("GB", "GBP", "en-GB") gives .../v4.0/GB/en-GB/GBP/android.
        return String.format((mockServerUrl == null ? "http://mobile.ds.travel-data.example" : mockServerUrl) + "/dataservices/hotels/resources/translations/v4.0/%s/%s/%s/android", marketCode, locale, currencyCode);
    }

    public String mapToSkyscannerCurrencyCode(Currency pCurrency) {
        return pCurrency.getCode();
    }

    /**
     * Maps the legacy Indonesian locale code "in-ID" to "id-ID".
     */
    @Override
    public String mapToSkyscannerLocaleCode(Language pLanguage, Market pMarket) {
        // The market is ignored. Every "in-ID" substring is replaced and all other codes pass
        // through unchanged.
        return pLanguage.getDefaultLocaleCode().replace("in-ID", "id-ID");
    }

    public String mapToSkyscannerMarketCode(Market pMarket) {
        return pMarket.getCode();
    }

    /**
     * Adds a handler and, if the current Culture is already known, notifies all handlers with it.
     */
    public void addCultureChangeHandler(CultureChangeHandler cultureChangeHandler) {
        // Every registration notifies all handlers, so those added earlier receive the last
        // culture again each time another handler joins.
        mCultureChangeHandlers.add(cultureChangeHandler);
        notify(mLastLocale);
    }

    /**
     * Updates the current Culture and triggers handling for the culture change.
     */
    @Override
    public void onCultureChanged(LocaleInfo pLocaleInfo, boolean pIsDefaultRequested) {

        // The base class handles the change first. The locale is stored before notifying, so a
        // handler registered afterwards sees the same culture.
        super.onCultureChanged(pLocaleInfo, pIsDefaultRequested);

        mLastLocale = pLocaleInfo;

        notify(pLocaleInfo);
    }

    private void notify(LocaleInfo pLocaleInfo) {
        // A null culture is skipped, which is the case on registration before any culture change.
        if (pLocaleInfo != null) {
            for (CultureChangeHandler cultureChangeHandler : mCultureChangeHandlers) {
                if (cultureChangeHandler != null) {
                    // The arguments follow handleCultureChange's order: market, then locale, then
                    // currency.
                    cultureChangeHandler.handleCultureChange(mapToSkyscannerMarketCode(pLocaleInfo.getMarket()),
                            mapToSkyscannerLocaleCode(pLocaleInfo.getLanguage(), pLocaleInfo.getMarket()),
                            mapToSkyscannerCurrencyCode(pLocaleInfo.getCurrency()));
                }
            }
        }
    }

    public void overrideIsTwelveHoursTimeSet(boolean isTwelveHoursTimeSet){
        mOverriddenIsTwelveHoursTimeSet = isTwelveHoursTimeSet;
    }

    @Override
    public Boolean isTwelveHoursTimeSet() {
        // A value set through overrideIsTwelveHoursTimeSet wins; otherwise the superclass answer
        // is returned.
        return mOverriddenIsTwelveHoursTimeSet != null ? mOverriddenIsTwelveHoursTimeSet : super.isTwelveHoursTimeSet();
    }
}
