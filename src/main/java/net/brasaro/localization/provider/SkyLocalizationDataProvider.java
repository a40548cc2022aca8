/*
 * Supplies language, market, currency, translation and date-pattern data by reading asset files
 * through one DataAssetHandler per data kind, with paths, file masks and default codes supplied by
 * subclasses through the abstract getters. Each lookup for a language and market pair first asks
 * ValidLocaleFinderImpl for a locale code that the matching handler or file accepts, then formats
 * that code into a file name and loads the file. getInitialConfig either reads the LocaleInfo last
 * saved by onCultureChanged or derives one from the OS locale, and then clears the language,
 * market and currency caches. updateTranslationIfNeeded downloads changed translations with an
 * If-Modified-Since header, merges them into the stored translation file and records the check
 * time per locale in SharedPreferences.
 */
package net.brasaro.localization.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import net.brasaro.localization.manager.UpdateCallback;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.LocaleInfo;
import net.brasaro.localization.manager.model.LocaleInfoBuilder;
import net.brasaro.localization.manager.model.LocalizedPattern;
import net.brasaro.localization.manager.model.Market;
import net.brasaro.localization.provider.model.CommentedValue;
import net.brasaro.localization.provider.model.CurrencyFile;
import net.brasaro.localization.provider.model.DatePatternFile;
import net.brasaro.localization.provider.model.LanguageFile;
import net.brasaro.localization.provider.model.MarketFile;
import net.brasaro.localization.provider.model.TranslationFile;
import net.brasaro.localization.provider.model.TranslationRawFile;
import net.brasaro.localization.provider.model.TranslationUpdateFile;

/**
 * Provides localization data for Skyscanner applications
 */

public abstract class SkyLocalizationDataProvider implements LocalizationDataProvider {

    private static final String TAG = "SLDataProvider";
    protected Context appContext;
    /**
     * Code tables used by mapToOSLanguageCode and mapToOSMarketCode; codes that are not keys here
     * pass through unchanged.
     */
    private Map<String, String> osLanguageFromSkyLanguageMap;
    private Map<String, String> osMarketFromSkyMarketMap;

    /**
     * All five handlers are created in the constructor with the same file-system root. The
     * language, market and currency handlers use CacheStrategy.ALL and are the ones emptied by
     * clearAvailableCache; the translation and date-pattern handlers use CacheStrategy.LATEST.
     */
    private DataAssetHandler<LanguageFile> languageAssetHandler;
    private DataAssetHandler<MarketFile> marketAssetHandler;
    private DataAssetHandler<CurrencyFile> currencyAssetHandler;
    private DataAssetHandler<TranslationFile> translationAssetHandler;
    private DataAssetHandler<DatePatternFile> datePatternAssetHandler;
    
    /**
     * Formats the If-Modified-Since header in HTTP date form: Locale.US keeps day and month names
     * in English whatever the device language, and the UTC zone makes the literal GMT suffix true.
     */
    private final SimpleDateFormat ifModifiedSinceDateFormat;
    private static final String HEADER_DATE_FORMAT = "EEE',' dd MMM yyyy HH':'mm':'ss 'GMT'";
    private static final String PARAM_IF_MODIFIED_SINCE = "If-Modified-Since";
    /**
     * Name of the private SharedPreferences file that holds, per translation locale code, the
     * epoch-millisecond time of the last completed update check.
     */
    private final static String DATETIMEKEY = "downloadDate";

    /**
     * Constructor for the SkyLocalizationDataProvider
     * Initiate a new instance with the correct fields.
     */
    public SkyLocalizationDataProvider(Context context) {
        appContext = context;
        osLanguageFromSkyLanguageMap = new HashMap<String, String>();
        osMarketFromSkyMarketMap = new HashMap<String, String>();
        // Both fill methods and every abstract path getter run inside this constructor, so
        // subclass overrides must not rely on the subclass's own fields, which are not yet
        // initialized at this point.
        fillOsMarketFromSkyMarketMap();
        fillOsLanguageFromSkyLanguageMap();
        ifModifiedSinceDateFormat = new SimpleDateFormat(HEADER_DATE_FORMAT, Locale.US);
        ifModifiedSinceDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String fileSystemRootPath = getFileSystemRootPath();
        languageAssetHandler = new DataAssetHandler<LanguageFile>(getLanguageFilesPath(), fileSystemRootPath, context, DataAssetHandler.CacheStrategy.ALL, false);
        marketAssetHandler = new DataAssetHandler<MarketFile>(getMarketFilesPath(), fileSystemRootPath, context, DataAssetHandler.CacheStrategy.ALL, false);
        currencyAssetHandler = new DataAssetHandler<CurrencyFile>(getCurrencyFilesPath(), fileSystemRootPath, context, DataAssetHandler.CacheStrategy.ALL, false);
        // Only the translation handler gets true as the last argument, the same value
        // updateTranslation uses when it builds its handler for these files.
        translationAssetHandler = new DataAssetHandler<TranslationFile>(getTranslationsFilePath(), fileSystemRootPath, context, DataAssetHandler.CacheStrategy.LATEST, true);
        datePatternAssetHandler = new DataAssetHandler<DatePatternFile>(getPatternFilesPath(), fileSystemRootPath, context, DataAssetHandler.CacheStrategy.LATEST, false);
    }
    
    /**
     * Maps both Chinese script variants to the plain OS code zh, so an OS language zh can match
     * either one; an override should call super to keep these entries.
     */
    protected void fillOsLanguageFromSkyLanguageMap() {
        osLanguageFromSkyLanguageMap.put("zh-Hant", "zh");
        osLanguageFromSkyLanguageMap.put("zh-Hans", "zh");
    }
    
    /**
     * Market codes that differ from OS country codes: a market coded UK is compared as GB, and KO
     * as XK, in setMarket and getInitialConfig.
     */
    protected void fillOsMarketFromSkyMarketMap() {
        osMarketFromSkyMarketMap.put("UK", "GB");
        osMarketFromSkyMarketMap.put("KO", "XK");
    }
    
    protected abstract String getFileSystemRootPath();
    
    protected abstract String getLanguageFilesPath();
    
    protected abstract String getMarketFilesPath();
    
    protected abstract String getCurrencyFilesPath();
    
    protected abstract String getPatternFilesPath();
    
    /**
     * The three masks are String.format patterns that receive the locale code as their single
     * argument.
     */
    protected abstract String getMarketFileMask();
    
    protected abstract String getCurrencyFileMask();
    
    protected abstract String getTranslationFileMask();
    
    protected abstract String getLanguageFileName();
    
    protected abstract String getTranslationsFilePath();

    protected abstract String getConfigurationFileName();

    protected abstract String getDefaultLanguageCode();
    
    protected abstract String getDefaultMarketCode();
    
    protected abstract String getDefaultCurrencyCode();

    protected abstract String getDefaultLocaleCode();

    protected abstract String getPatternFileName();

    /**
     * Epoch-millisecond time sent as If-Modified-Since for a locale that has no recorded update
     * check yet.
     */
    protected abstract long getDefaultModifiedSinceValue();

    @Override
    public SetProvider<Language> getLanguageSetProvider() {
        // The returned provider ignores the language and market it receives and returns the full
        // set from the single language file.
        return new SetProvider<Language>() {
            @Override
            public Set<Language> provideSet(Language language, Market market) {
                // by changing the provider here, you can decide what language list is used.
                return getLanguages(null);
            }
        };
    }
    
    /**
     * Always reads the one file named by getLanguageFileName, so the localeCode argument never
     * changes the result; the null passed by the set provider and the default code passed by
     * getInitialConfig give the same set.
     */
    protected Set<Language> getLanguages(String localeCode) {
        LanguageFile languageFile = languageAssetHandler.getData(getLanguageFileName(), LanguageFile.class);
        return languageFile.getLanguages();
    }

    @Override
    public SetProvider<Market> getMarketSetProvider() {
        return new SetProvider<Market>() {
            @Override
            public Set<Market> provideSet(Language language, Market market) {
                // Resolves a locale that has a market file before loading, so an unsupported pair
                // falls back to whatever locale the finder settles on rather than naming a file
                // that does not exist.
                String localeCode = getValidMarketLocale(language, market);
                return getMarkets(localeCode);
            }
        };
    }
    
    /**
     * The validator accepts a candidate code only if the market handler recognizes the file name
     * built from it. The finder also receives the default locale code and this provider, and its
     * result feeds both getMarkets and getMarket.
     */
    private String getValidMarketLocale(Language language, Market market) {
        ValidLocaleFinderImpl validLocaleFinder = new ValidLocaleFinderImpl(
                language,
                market,
                getDefaultLocaleCode(),
                this,
                new LocaleValidator() {
                    @Override
                    public boolean isValidLocale(String localeCode) {
                        return marketAssetHandler.isValidFileName(getMarketFileName(localeCode));
                    }
                });
        
        return validLocaleFinder.getValidLocale();
    }
    
    protected Set<Market> getMarkets(String localeCode) {
        MarketFile marketFile = marketAssetHandler.getData(getMarketFileName(localeCode), MarketFile.class);
        return marketFile.getMarkets();
    }
    
    /**
     * Inserts the locale code unchanged, unlike getTranslationFileName, which lowercases it.
     */
    private String getMarketFileName(String localeCode) {
        return String.format(getMarketFileMask(), localeCode);
    }

    @Override
    public SetProvider<Currency> getCurrencySetProvider() {
        return new SetProvider<Currency>() {
            @Override public Set<Currency> provideSet(Language language, Market market) {
                String localeCode = getValidCurrencyLocale(language, market);
                return getCurrencies(localeCode);
            }
        };
    }
    
    /**
     * Same resolution as for markets, except that candidates are checked against currency file
     * names.
     */
    private String getValidCurrencyLocale(Language language, Market market) {
        ValidLocaleFinderImpl validLocaleFinder = new ValidLocaleFinderImpl(
                language,
                market,
                getDefaultLocaleCode(),
                this,
                new LocaleValidator() {
                    @Override
                    public boolean isValidLocale(String localeCode) {
                        return currencyAssetHandler.isValidFileName(getCurrencyFileName(localeCode));
                    }
                });
        return validLocaleFinder.getValidLocale();
    }

    /**
     * Used by the currency set provider; getCurrency repeats the same load so it can pick a single
     * entry.
     */
    protected Set<Currency> getCurrencies(String localeCode) {
        CurrencyFile currencyFile = currencyAssetHandler.getData(getCurrencyFileName(localeCode), CurrencyFile.class);
        return currencyFile.getCurrencies();
    }
    
    private String getCurrencyFileName(String localeCode) {
        return String.format(getCurrencyFileMask(), localeCode);
    }

    /**
     * Returns the whole key-to-text map from the translation file of the resolved locale.
     */
    @Override
    public Map<String, String> getTranslationMap(Language language, Market market) {
        String localeCode = getValidTranslationLocale(language, market);
        
        TranslationFile translationFile = translationAssetHandler.getData(getTranslationFileName(localeCode), TranslationFile.class);
        return translationFile.getTranslations();
    }
    
    /**
     * Also used by updateTranslationIfNeeded, so the download, the merged file and the stored
     * timestamp all use the same locale code that later reads select.
     */
    protected String getValidTranslationLocale(Language language, Market market) {
        ValidLocaleFinderImpl validLocaleFinder = new ValidLocaleFinderImpl(
                language,
                market,
                getDefaultLocaleCode(),
                this,
                new LocaleValidator() {
                    @Override
                    public boolean isValidLocale(String localeCode) {
                        return translationAssetHandler.isValidFileName(getTranslationFileName(localeCode));
                    }
                });
        
        return validLocaleFinder.getValidLocale();
    }

    @Override
    public LocalizedPattern getDatePattern(Language language, Market market) {
        // The validator reloads the pattern file for each candidate and checks the lowercased
        // code. The final lookup uses the same lowercased form, so a code accepted here is found
        // there: a candidate en-GB is checked and fetched as en-gb.
        ValidLocaleFinderImpl validLocaleFinder = new ValidLocaleFinderImpl(
                language,
                market,
                getDefaultLocaleCode(),
                this,
                new LocaleValidator() {
                    @Override
                    public boolean isValidLocale(String localeCode) {
                        DatePatternFile datePatternFile = datePatternAssetHandler.getData(getPatternFileName(), DatePatternFile.class);
                        return datePatternFile.getDatePatterns().containsKey(localeCode.toLowerCase());
                    }
                });
        String localeCode = validLocaleFinder.getValidLocale();

        DatePatternFile datePatternFile = datePatternAssetHandler.getData(getPatternFileName(), DatePatternFile.class);
        return datePatternFile.getDatePatterns().get(localeCode.toLowerCase());
    }

    @Override
    public LocaleInfo getInitialConfig() {
        // A readable file saved by onCultureChanged takes precedence. If it cannot be parsed, the
        // error is logged and the locale is derived from the OS as though no file existed.
        File localeFile = getLocaleFile();
        if (localeFile.exists() && localeFile.canRead()) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                return mapper.readValue(localeFile, LocaleInfo.class);
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
        }

        // Example: an OS locale en_GB gives systemLanguage en and systemCountry GB.
        Locale locale = Locale.getDefault();
        String systemLanguage = locale.getLanguage();
        String systemCountry = locale.getCountry();

        Set<Language> languages = getLanguages(getDefaultLocaleCode());
        // Both sets are read once here and reused by every matching pass below.
        Set<Market> markets = getMarkets(getDefaultLocaleCode());

        Language initialLanguage = null;
        Market initialMarket = null;
        
        // market initialization based on OS locale
        for (Market m : markets) {
            // Market codes go through mapToOSMarketCode before comparison, so a market coded UK
            // matches OS country GB; the first match in iteration order wins.
            if (m == null) {
                continue;
            }
            if (systemCountry.equals(mapToOSMarketCode(m.getCode()))) {
                initialMarket = m;
                break;
            }
        }

        // language initialization based on OS locale
        for (Language l : languages) {
            if (l == null) {
                continue;
            }
            // Both the mapped language code and the region must equal the OS values; a language
            // zh-Hant with region TW would match an OS locale zh_TW.
            if (systemLanguage.equals(mapToOSLanguageCode(l.getLanguageCode())) && systemCountry.equals(l.getRegionCode())) {
                initialLanguage = l;
                break;
            }
        }

        // language initialization based on the market default locale
        String defaultCountry = initialMarket == null ? "" : initialMarket.getDefaultLocaleCode();
        // Runs only when a market was found but no language. It picks the language whose default
        // locale equals the market's, and only if that locale starts with the OS language: OS
        // locale en_IE with a market defaulting to en_GB picks the language whose default locale
        // is en_GB.
        if (initialLanguage == null && initialMarket != null) {
            for (Language l : languages) {
                if (l == null) {
                    continue;
                }
                if ((defaultCountry.startsWith(systemLanguage) && defaultCountry.equals(l.getDefaultLocaleCode()))) {
                    initialLanguage = l;
                    break;
                }
            }
        }

        // language initialization based on the OS language without region code
        if (initialLanguage == null) {
            // The last language pass ignores the region and takes the language flagged as default
            // for the OS language code.
            for (Language l : languages) {
                if (l == null) {
                    continue;
                }
                if (systemLanguage.equals(mapToOSLanguageCode(l.getLanguageCode())) && l.isDefaultForLanguageCode()) {
                    initialLanguage = l;
                    break;
                }
            }
        }

        // default initialization based on the market if either language or market is not valid
        if (initialLanguage == null) {
            // With a market, the language part of the market's default locale is tried, falling
            // back to the default language code; with no market, both default codes are used.
            if (initialMarket != null && defaultCountry != null) {
                try {
                    // Example: pt_BR becomes pt-BR and then pt. A code with no separator stays
                    // whole as element 0, so pt still yields pt.
                    String countryLanguage = defaultCountry.replace('_', '-').split("-")[0];
                    initialLanguage = setLanguage(languages, countryLanguage);
                    if (initialLanguage == null) {
                        initialLanguage = setLanguage(languages, getDefaultLanguageCode());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Could not parse market default locale.");
                    initialLanguage = setLanguage(languages, getDefaultLanguageCode());
                }
            } else {
                initialLanguage = setLanguage(languages, getDefaultLanguageCode());
                initialMarket = setMarket(markets, getDefaultMarketCode());
            }
        } else if (initialMarket == null) {
            try {
                // Takes the region after the separator, so en_GB gives GB. A code with no
                // separator has no element 1; the resulting exception is caught below and leads to
                // the default market.
                String languageRegion = initialLanguage.getDefaultLocaleCode().replace('_', '-').split("-")[1];
                initialMarket = setMarket(markets, languageRegion);
                if (initialMarket == null) {
                    initialMarket = setMarket(markets, getDefaultMarketCode());
                }
            } catch (Exception e) {
                Log.e(TAG, "Could not parse language default locale.");
                initialMarket = setMarket(markets, getDefaultMarketCode());
            }
        }
        
        // The default codes may be missing from the sets, so both choices are checked again and no
        // partial LocaleInfo is built.
        if (initialLanguage == null || initialMarket == null) {
            throw new IllegalArgumentException("Not found valid language/market pairs.");
        }
            
        // Swaps each choice for the equal instance found in the files for this pair. The market
        // comes from the locale-resolved market file; if no equal entry exists, the chosen object
        // is kept.
        initialLanguage = getLanguage(initialLanguage, initialMarket);
        initialMarket = getMarket(initialLanguage, initialMarket);
        
        // The currency follows the market's default currency code, and the distance unit is MILE
        // only when the market reports miles.
        LocaleInfo localeInfo = new LocaleInfoBuilder()
                                .setLanguage(initialLanguage)
                                .setMarket(initialMarket)
                                .setCurrency(getCurrency(initialLanguage, initialMarket))
                                .setDistanceUnit(initialMarket.isDistanceUnitMiles() ? DistanceUnit.MILE : DistanceUnit.KM).build();

        // Drops the cached language, market and currency data read during this setup; the
        // translation and date-pattern caches stay.
        clearAvailableCache();

        return localeInfo;
    }

    /**
     * Searches the resolved currency file twice, first for the market's default currency code and
     * then for the provider-wide default code. It throws when neither is present, so a subclass
     * default that is missing from the file fails here.
     */
    protected Currency getCurrency(Language selectedLanguage, Market selectedMarket) {
        throwIfLanguageOrMarketNull(selectedLanguage, selectedMarket);
        
        String localeCode = getValidCurrencyLocale(selectedLanguage, selectedMarket);
        CurrencyFile currencyFile = currencyAssetHandler.getData(getCurrencyFileName(localeCode), CurrencyFile.class);
        Set<Currency> currencies = currencyFile.getCurrencies();
        for (Currency c : currencies) {
            if (c == null) {
                continue;
            }
            if (c.getCode().equals(selectedMarket.getDefaultCurrencyCode())) {
                return c;
            }
        }
        for (Currency c : currencies) {
            if (c == null) {
                continue;
            }
            if (c.getCode().equals(getDefaultCurrencyCode())) {
                return c;
            }
        }
        
        throw new IllegalArgumentException("Not found valid currency.");
    }
    
    /**
     * Returns the entry of the resolved market file that equals the selection according to
     * Market.equals, or the given market when the file has no equal entry.
     */
    private Market getMarket(Language selectedLanguage, Market selectedMarket) {
        throwIfLanguageOrMarketNull(selectedLanguage, selectedMarket);
        
        String localeCode = getValidMarketLocale(selectedLanguage, selectedMarket);
        MarketFile marketFile = marketAssetHandler.getData(getMarketFileName(localeCode), MarketFile.class);
        Set<Market> markets = marketFile.getMarkets();
        for (Market m : markets) {
            if (m == null) {
                continue;
            }
            if (selectedMarket.equals(m)) {
                return m;
            }
        }
        return selectedMarket;
    }
    
    /**
     * Unlike getMarket, the file is not chosen by locale: the single language file is always
     * searched.
     */
    private Language getLanguage(Language selectedLanguage, Market selectedMarket) {
        throwIfLanguageOrMarketNull(selectedLanguage, selectedMarket);
        
        // by changing this function you can decide what language file is used.
        LanguageFile languageFile = languageAssetHandler.getData(getLanguageFileName(), LanguageFile.class);
        Set<Language> languages = languageFile.getLanguages();

        for (Language l : languages) {
            if (l == null) {
                continue;
            }
            if (selectedLanguage.equals(l)) {
                return l;
            }
        }
        
        return selectedLanguage;
    }
    
    /**
     * Guards the three lookups so that a null selection fails with IllegalArgumentException before
     * any file access.
     */
    private void throwIfLanguageOrMarketNull(Language language, Market market) {
        if (language == null ||  market == null) {
            throw new IllegalArgumentException("Nor language neither market can be null.");
        }
    }

    /**
     * Only searches and changes nothing: returns the first market whose OS-mapped code equals
     * country, or null. Because equals is called on country, country must not be null.
     */
    protected Market setMarket(Set<Market> markets, String country) {
        for (Market m : markets) {
            if (m == null) {
                continue;
            }
            if (country.equals(mapToOSMarketCode(m.getCode()))) {
                return m;
            }
        }
        return null;
    }

    /**
     * Returns the first language that is flagged default for its code and whose OS-mapped code
     * equals the given code, so zh can match either Chinese variant; returns null when none
     * matches.
     */
    protected Language setLanguage(Set<Language> languages, String language) {
        for (Language l : languages) {
            if (l == null) {
                continue;
            }
            if (language.equals(mapToOSLanguageCode(l.getLanguageCode())) && l.isDefaultForLanguageCode()) {
                return l;
            }
        }
        return null;
    }

    @Override
    public String mapToOSLanguageCode(String code) {
        // Null and unmapped codes are returned as given, so a caller comparing an OS value with
        // equals gets false for a null code rather than an exception.
        if (code != null && osLanguageFromSkyLanguageMap.containsKey(code)) {
            return osLanguageFromSkyLanguageMap.get(code);
        }
        return code;
    }
    
    @Override
    public String mapToOSMarketCode(String code) {
        if (code != null && osMarketFromSkyMarketMap.containsKey(code)) {
            return osMarketFromSkyMarketMap.get(code);
        }
        return code;
    }

    @Override
    public void clearAvailableCache() {
        languageAssetHandler.clearCache();
        marketAssetHandler.clearCache();
        currencyAssetHandler.clearCache();
    }

    @Override
    public void onCultureChanged(LocaleInfo localeInfo, boolean shouldNotPersist) {
        // When shouldNotPersist is true nothing is written, and getInitialConfig keeps returning
        // the last saved LocaleInfo; write failures are only logged.
        if (!shouldNotPersist) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                File localeFile = getLocaleFile();
                if (!localeFile.exists()) {
                    localeFile.getParentFile().mkdirs();
                    localeFile.createNewFile();
                }
                mapper.writeValue(localeFile, localeInfo);
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * The path under the app's private files directory joins the separator, the root path and the
     * configuration name with no separator added between the last two, so the root path has to end
     * with one: root loc/ and name locale.json give loc/locale.json.
     */
    private File getLocaleFile() {
        return new File(appContext.getFilesDir(), String.format("%s%s%s", File.separator, getFileSystemRootPath(), getConfigurationFileName()));
    }
    
    /**
     * Lowercases the code (en-GB becomes en-gb) for validating, reading and writing alike.
     */
    private String getTranslationFileName(String localeCode) {
        return String.format(getTranslationFileMask(), localeCode.toLowerCase());
    }

    @Override
    public void updateTranslationIfNeeded(Language language, Market market, Currency currency, final UpdateCallback updateCallback) {
        String localeCode = getValidTranslationLocale(language, market);
        final String url = getUpdateUrl(market.getCode(), currency.getCode(), transformLocaleToSkyscannerLocale(localeCode));
        OkHttpClient client = new OkHttpClient();

        //create okHttp a request object
        Request.Builder okRequestBuilder = new Request.Builder().url(url);
        // With no stored time, the subclass default from getDefaultModifiedSinceValue is sent, so
        // the first check asks for anything changed since that point.
        Date lastUpdatedDate = getLastTranslationUpdatedDate(localeCode);
        okRequestBuilder.addHeader(PARAM_IF_MODIFIED_SINCE, ifModifiedSinceDateFormat.format(lastUpdatedDate));
        Request okRequest = okRequestBuilder.build();

        Call call = client.newCall(okRequest);
        InputStream stream = null;
        try {
            //fetch data through okhttp api
            Response okResponse = call.execute();
            // Outcomes: a 304 only records the check time; any other unsuccessful code throws, is
            // logged and records nothing; an error payload returns early without recording; an
            // empty result records the time without a callback; a non-empty result is merged, the
            // callback posted and the time recorded.
            if (okResponse.code() != 304) { //304 Not Modified
                if (!okResponse.isSuccessful()) {
                    throw new IOException("Unexpected code " + okResponse);
                } else {
                    stream = okResponse.body().byteStream();
                    Map<String, String> resultTranslationMap = parseTranslationJson(stream);
                    if (resultTranslationMap == null) {
                        return;
                    }

                    if (resultTranslationMap.size() > 0) {
                        updateTranslation(localeCode, resultTranslationMap);
                        Handler mainThread = new Handler(Looper.getMainLooper());
                        mainThread.post( new Runnable() {
                            @Override
                            public void run() {
                                updateCallback.finished();
                            }
                        } );
                    }
                }
            }
            // Reached after a 304 or a successful response; the device clock at this moment
            // becomes the next If-Modified-Since value.
            setLastTranslationUpdatedDate(localeCode);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } finally {
            // Closes the body stream in every case; stream stays null for a 304 or a failed
            // response.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Returns null when the payload reports an error and logs its message; a malformed body throws
     * IOException, which the caller logs.
     */
    protected Map<String, String> parseTranslationJson(InputStream stream) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        TranslationUpdateFile updateFile = mapper.readValue(stream, TranslationUpdateFile.class);
        Map<String, String> resultTranslationMap = null;
        if (updateFile.isError()) {
            Log.e(TAG, updateFile.getErrorMessage());
        } else {
            resultTranslationMap = updateFile.getResult();
        }
        return resultTranslationMap;
    }
    
    protected Date getLastTranslationUpdatedDate(String localeCode) {
        SharedPreferences sharedPref = appContext.getSharedPreferences(DATETIMEKEY, Context.MODE_PRIVATE);
        return new Date(sharedPref.getLong(localeCode, getDefaultModifiedSinceValue()));
    }
    
    protected void setLastTranslationUpdatedDate(String localeCode) {
        SharedPreferences sharedPref = appContext.getSharedPreferences(DATETIMEKEY, Context.MODE_PRIVATE);
        // Current time in epoch milliseconds; commit writes the value before returning.
        long datetime = Calendar.getInstance().getTime().getTime();
        sharedPref.edit().putLong(localeCode, datetime).commit();
    }
    
    /**
     * Builds the update URL from the market code, the currency code and the converted locale;
     * subclasses define the endpoint.
     */
    public abstract String getUpdateUrl(String marketCode, String currencyCode, String locale);
    
    /**
     * Reads the current translation file with CacheStrategy.NONE, replaces values for downloaded
     * keys while keeping each existing comment, and writes the whole file back. Example: stored
     * key k with comment c and value old, plus downloaded k=new, gives CommentedValue(c, new); a
     * key not yet stored gets an empty comment.
     */
    protected void updateTranslation(String localeCode, Map<String, String> resultTranslationMap) {
        DataAssetHandler<TranslationRawFile> dataAssetHandler =
                new DataAssetHandler<TranslationRawFile>(getTranslationsFilePath(),
                                                         getFileSystemRootPath(),
                                                         appContext,
                                                         DataAssetHandler.CacheStrategy.NONE,
                                                         true);
        TranslationRawFile rawFile = dataAssetHandler.getData(getTranslationFileName(localeCode), TranslationRawFile.class);
        for (String key : resultTranslationMap.keySet()) {
            String comment = "";
            Map<String, CommentedValue> root = rawFile.getRoot();
            if (root.containsKey(key)) {
                comment = root.get(key).getComment();
            }
            root.put(key, new CommentedValue(comment, resultTranslationMap.get(key)));
        }
        ObjectMapper mapper = new ObjectMapper();
        try {
            File translationFile = new File(appContext.getFilesDir(), 
                    String.format("%s%s%s%s", File.separator, getFileSystemRootPath(), getTranslationsFilePath(), getTranslationFileName(localeCode)));
            if (!translationFile.exists()) {
                translationFile.getParentFile().mkdirs();
                translationFile.createNewFile();
            }
            mapper.writeValue(translationFile, rawFile);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public Boolean isTwelveHoursTimeSet() {
        // Reports twelve-hour time exactly when the system 24-hour setting is off for this
        // context.
        return !DateFormat.is24HourFormat(appContext);
    }

    @Override
    public String getStringFromResourceId(int resourceId) {
        // Any lookup failure, such as an unknown id, yields null instead of an exception.
        String string = null;
        try {
            string = appContext.getResources().getString(resourceId);
        } catch (Exception ignored) {}
        return string;
    }

    @Override
    public String mapToSkyscannerLocaleCode(Language language, Market market) {
        // Skyscanner locale derived from the language's default locale.
        return transformLocaleToSkyscannerLocale(language.getDefaultLocaleCode());
    }
    
    /**
     * Plain substring replacement: in-ID becomes id-ID and fil-PH becomes tl-PH. Every other code,
     * including underscore forms such as in_ID, is returned unchanged.
     */
    protected String transformLocaleToSkyscannerLocale(String localeCode) {
        // map OS-specific locale codes to the ones Skyscanner uses.
        return localeCode.replace("in-ID", "id-ID")
                         .replace("fil-PH", "tl-PH");
    }

    @Override
    public boolean isUpdateDistanceUnitOnMarketChange() {
        // A market change never changes the distance unit under this provider.
        return false;
    }
}
