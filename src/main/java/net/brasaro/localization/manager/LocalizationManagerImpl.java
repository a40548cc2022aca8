/*
 * Keeps the app's current language, market, currency and distance unit in one LocaleInfo and turns
 * that selection into translated text, money, dates and distances. Every select call builds a
 * changed LocaleInfo and passes it to selectCultureInfo, which validates it, swaps in the
 * provider's own instances and adjusts euro formatting. setupLocale then reloads the translation
 * map, the patterns and the Java Locale, and starts a background translation refresh. The
 * constructor must fill supportedLocales before the first selectCultureInfo, because resolving the
 * native Locale checks codes against that set. Listeners hear of later selections and of each
 * finished refresh, but not of the first selection.
 */
package net.brasaro.localization.manager;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;

import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.LocaleInfo;
import net.brasaro.localization.manager.model.LocaleInfoBuilder;
import net.brasaro.localization.manager.model.LocalizedPattern;
import net.brasaro.localization.manager.model.Market;
import net.brasaro.localization.provider.LocaleValidator;
import net.brasaro.localization.provider.LocalizationDataProvider;
import net.brasaro.localization.provider.SetProvider;
import net.brasaro.localization.provider.ValidLocaleFinderImpl;

/**
 * Class implementing LocalizationManager interface.
 */
public class LocalizationManagerImpl implements LocalizationManager {
    private static final String TAG = "LocalizationManagerImpl";
    /**
     * Supplies translations, item sets, patterns and settings; the constructor rejects null, so
     * every later call can use it without a check.
     */
    private final LocalizationDataProvider localizationDataProvider;

    /**
     * Holds listeners strongly until they are removed; the set also serves as the lock for adds,
     * removes and the copy taken when firing.
     */
    private Set<LocalizationChangedListener> localizationChangedListeners;
    /**
     * Holds listeners only through weak keys, so a listener that nothing else references can drop
     * out without being removed; the values are always null and never read.
     */
    private WeakHashMap<LocalizationChangedListener,Object> localizationChangedWeakListeners;
    /**
     * Lowercase codes such as "en" or "en-gb", built once from the runtime's locales and checked
     * when choosing nativeLocale.
     */
    private final Set<String> supportedLocales;

    /**
     * Read once from the provider at construction and passed to every market change, so later
     * changes to the provider's setting are not seen here.
     */
    private boolean updateDistanceUnitOnMarketChange;

    /**
     * The current selection; setupLocale replaces it as a whole and never edits it in place.
     */
    private LocaleInfo localeInfo;
    /**
     * Maps tags to text for the current language and market; may be null, which the
     * getLocalizedString methods treat as every tag missing.
     */
    private Map<String, String> translationMap;
    /**
     * The Java Locale used for number, message and date formatting; setupNativeLocale derives it
     * from the selection.
     */
    private Locale nativeLocale;

    /**
     * False until the first selectCultureInfo, which skips change detection and listener events.
     */
    private boolean isInitialized;
    /**
     * Distance and date patterns for the current language and market, reloaded on each locale
     * setup.
     */
    private LocalizedPattern localizedPattern;

    /**
     * Miles per kilometre; e.g. 1609.344 m is 1.609344 km, and times this factor about 1.0 mile.
     */
    private final double MILE_MULTIPLIER = 0.621371192;

    public LocalizationManagerImpl(LocalizationDataProvider localizationDataProvider) {
        if (localizationDataProvider == null) {
            throw new IllegalArgumentException("Data provider cannot be null.");
        }
        this.localizationDataProvider = localizationDataProvider;
        this.updateDistanceUnitOnMarketChange = this.localizationDataProvider.isUpdateDistanceUnitOnMarketChange();
        this.localizationChangedListeners = new HashSet<LocalizationChangedListener>();
        this.localizationChangedWeakListeners = new WeakHashMap<LocalizationChangedListener, Object>();
        this.supportedLocales = new HashSet<String>();
        // Each available runtime locale adds a language-country code and, when it has a variant, a
        // language-variant code as well.
        final Locale[] allAvailableLocales = Locale.getAvailableLocales();

        for (final Locale availableLocale : allAvailableLocales) {
            String language = availableLocale.getLanguage();
            if (language != null) {
                // Maps the legacy codes in, ji and iw to id, yi and he so that both forms end up
                // as the newer code; replace acts on every occurrence within the string.
                language = language.toLowerCase().replace("in", "id").replace("ji", "yi").replace("iw", "he");
                // An empty part becomes null, so fillSupportedLocales never builds a code with a
                // dangling hyphen.
                if (language.equals("")) {
                    language = null;
                }
            }
            String country = availableLocale.getCountry();
            if (country != null) {
                country = country.toLowerCase();
                if (country.equals("")) {
                    country = null;
                }
            }
            // E.g. Locale en_US adds "en-us", and a locale with no country adds just its language.
            fillSupportedLocales(language, country);

            //Another version of the locale code, with the variant in place of the country.
            if (availableLocale.getVariant() != null && !availableLocale.getVariant().equals("")) {
                String variant = availableLocale.getVariant();
                if (variant != null) {
                    variant = variant.toLowerCase();
                    if (variant.equals("")) {
                        variant = null;
                    }
                }
                fillSupportedLocales(language, variant);
            }
        }

        // Runs last because setupNativeLocale, reached through this call, reads supportedLocales;
        // an invalid initial config throws here, so no object is returned.
        selectCultureInfo(localizationDataProvider.getInitialConfig());
    }

    /**
     * Joins the parts into a code: with both present it adds "lang-mod", with one present it adds
     * that part alone, and with neither it adds nothing.
     */
    private void fillSupportedLocales(String language, String withCountryModifier) {
        if (withCountryModifier == null) {
            if (language != null) {
                supportedLocales.add(String.format("%s", language));
            }
        } else {
            if (language == null) {
                supportedLocales.add(String.format("%s", withCountryModifier));
            } else {
                supportedLocales.add(String.format("%s-%s", language, withCountryModifier));
            }
        }
    }

    @Override
    public Set<Language> getAvailableLanguages() {
        // Each of the three available-item getters asks the matching set provider for the current
        // language and market; a missing set provider yields null.
        return getSetByLocale(
            getSelectedLanguage(),
            getSelectedMarket(),
            localizationDataProvider.getLanguageSetProvider()
        );
    }

    @Override
    public Set<Market> getAvailableMarkets() {
        return getSetByLocale(
            getSelectedLanguage(),
            getSelectedMarket(),
            localizationDataProvider.getMarketSetProvider()
        );
    }

    @Override
    public Set<Currency> getAvailableCurrencies() {
        return getSetByLocale(
            getSelectedLanguage(),
            getSelectedMarket(),
            localizationDataProvider.getCurrencySetProvider()
        );
    }

    @Override
    public Language getSelectedLanguage() {
        // Relies on a selection existing, which the constructor always sets up before it returns.
        return localeInfo.getLanguage();
    }

    @Override
    public Market getSelectedMarket() {
        return localeInfo.getMarket();
    }

    @Override
    public Currency getSelectedCurrency() {
        return localeInfo.getCurrency();
    }

    @Override
    public DistanceUnit getSelectedDistanceUnit() {
        return localeInfo.getDistanceUnit();
    }

    @Override
    public void selectLanguage(Language language) {
        // Each selector builds a modified copy of the current LocaleInfo and sends it through the
        // same validation and change detection.
        selectCultureInfo(localeInfo.createChanged(language));
    }

    @Override
    public void selectMarket(Market market) {
        // Depending on the flag read at construction, a market change may also switch the distance
        // unit.
        selectCultureInfo(localeInfo.createChanged(market, updateDistanceUnitOnMarketChange));
    }

    @Override
    public void selectCurrency(Currency currency) {
        selectCultureInfo(localeInfo.createChanged(currency));
    }

    @Override
    public void selectDistanceUnit(DistanceUnit distanceUnit) {
        selectCultureInfo(localeInfo.createChanged(distanceUnit));
    }

    @Override
    public void addLocalizationChangedListener(LocalizationChangedListener listener) {
        synchronized (localizationChangedListeners) {
            localizationChangedListeners.add(listener);
        }
    }

    @Override
    public void addLocalizationChangedWeakListener(LocalizationChangedListener lcl) {
        synchronized (localizationChangedWeakListeners) {
            // Only the key matters; the null value just marks membership.
            localizationChangedWeakListeners.put(lcl, null);
        }
    }

    @Override
    public void removeLocalizationChangedListener(LocalizationChangedListener listener) {
        synchronized (localizationChangedListeners) {
            // Removes only from the strong set; a weak listener stays until nothing else
            // references it.
            localizationChangedListeners.remove(listener);
        }
    }

    @Override
    public String getLocalizedString(String tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Text id cannot be null.");
        }

        final String localizedText;
        // A tag with no entry, or an empty entry, counts as missing; the tag itself is returned,
        // so callers still get non-null text.
        if (
            translationMap != null &&
            translationMap.containsKey(tag) &&
            !TextUtils.isEmpty(translationMap.get(tag))
        ) {
            localizedText = translationMap.get(tag);
        } else {
            Log.e(TAG, String.format("Text key (%s) was not found in translation dictionary.", tag));
            localizedText = tag;
        }

        return localizedText ;
    }

    @Override
    public String getLocalizedString(int textId) {
        // The provider resolves the resource id to a tag, which is then looked up like any other
        // tag.
        final String tag = localizationDataProvider.getStringFromResourceId(textId);
        return getLocalizedString(tag);
    }

    @Override
    public String getLocalizedString(String tag, String... args) {
        if (tag == null) {
            throw new IllegalArgumentException("Text id cannot be null.");
        }

        final String localizedText;
        if (
            translationMap != null &&
            translationMap.containsKey(tag) &&
            !TextUtils.isEmpty(translationMap.get(tag))
        ) {
            // MessageFormat treats a single quote as the start of quoted text, so doubling each
            // quote keeps apostrophes literal: "It's {0}" with "5" gives "It's 5" rather than "Its
            // {0}".
            String translation = duplicateSingleQuotes(translationMap.get(tag));
            final MessageFormat formatter = new MessageFormat(translation, nativeLocale);
            // Placeholders whose index is beyond the argument count stay in the output as literal
            // {n} text.
            localizedText = formatter.format(args);
        } else {
            Log.e(
                    TAG,
                    String.format("Text key (%s) was not found in translation dictionary.", tag)
            );
            // The fallback appends the non-null arguments straight after the tag with no
            // separators, e.g. tag "greeting" with "a" and "b" gives "greetingab".
            final StringBuilder stringBuilder = new StringBuilder(tag);
            if (args != null) {
                for (String arg : args) {
                    if (arg != null) {
                        stringBuilder.append(arg.toString());
                    }
                }
            }
            localizedText = stringBuilder.toString();
        }

        return localizedText;
    }

    @Override
    public String getLocalizedString(int textId, String... args) {
        final String tag = localizationDataProvider.getStringFromResourceId(textId);
        return getLocalizedString(tag, args);
    }

    @Override
    public String getLocalizedString(String tag, Integer... args) {
        // Integers are formatted with %d in nativeLocale, and both branches end in the String
        // overload.
        if (args.length > 0) {
            return getLocalizedString(tag, convertIntegerArrayToStringArray(args));
        } else {
            return getLocalizedString(tag, new String[0]);
        }
    }

    @Override
    public String getLocalizedString(int textId, Integer... args) {
        final String tag = localizationDataProvider.getStringFromResourceId(textId);
        return getLocalizedString(tag, args);
    }

    @Override
    public String getLocalizedString(String tag, Double... args) {
        // Doubles become one-decimal text in nativeLocale, e.g. 3.0 gives "3.0", or "3,0" where
        // the decimal mark is a comma.
        if (args.length > 0) {
            return getLocalizedString(tag, convertDoubleArrayToStringArray(args));
        } else {
            return getLocalizedString(tag, new String[0]);
        }
    }

    @Override
    public String getLocalizedString(int textId, Double... args) {
        final String tag = localizationDataProvider.getStringFromResourceId(textId);
        return getLocalizedString(tag, args);
    }

    @Override
    public String getLocalizedCurrency(double value, boolean showSymbol) {
        // A null digit count leaves the number of decimals to the currency's formatCurrency.
        return getLocalizedCurrency(value, showSymbol, null);
    }

    @Override
    public String getLocalizedCurrency(double value, boolean showSymbol, Integer decimalDigits) {
        final String localizedCurrency;
        final Currency currency = localeInfo.getCurrency();
        if (currency == null) {
            Log.e(TAG, "Currency was not found for current locale.");
            // Without a currency the value is printed with six decimals and no symbol, e.g. 12.5
            // gives "12.500000" in an English locale.
            localizedCurrency = String.format(nativeLocale, "%f", value);
        } else {
            localizedCurrency = currency.formatCurrency(value, showSymbol, decimalDigits, nativeLocale);
        }

        return localizedCurrency;
    }

    @Override
    public String getCeilingLocalizedCurrencyAndAmount(double value, boolean showSymbol) {
        final String localizedCurrency;
        final Currency currency = localeInfo.getCurrency();
        if (currency == null) {
            Log.e(TAG, "Currency was not found for current locale.");
            // Rounds up before formatting, so 12.01 shows as 13 and -2.5 as -2; both branches ask
            // for zero decimals.
            localizedCurrency = String.format(nativeLocale, "%.0f", Math.ceil(value));
        } else {
            localizedCurrency = currency.formatCurrency(Math.ceil(value), showSymbol, 0, nativeLocale);
        }

        return localizedCurrency;
    }

    /**
     * getBestDateTimePattern needs API level 18.
     */
    @TargetApi(18)
    @Override
    public String getLocalizedDate(Date date, String inputFormat) {
        if (date == null) {
            throw new IllegalArgumentException("Date cannot be null.");
        }

        // inputFormat is a skeleton such as "hm", which the platform turns into the full pattern
        // that the locale prefers.
        final String shortDateFormatTemplate = DateFormat.getBestDateTimePattern(nativeLocale, inputFormat);

        final SimpleDateFormat shortDateFormat = new SimpleDateFormat(shortDateFormatTemplate, nativeLocale);
        // Fixed to UTC, so the shown time is the UTC time whatever the device zone; a Date at
        // 23:30 UTC shows 23:30 even on a device two hours ahead.
        shortDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return shortDateFormat.format(date);
    }

    @Override
    public String getLocalizedDate(Date date, int inputFormat) {
        // The format resource resolves to the skeleton string.
        final String inputFormatString = localizationDataProvider.getStringFromResourceId(inputFormat);
        return getLocalizedDate(date, inputFormatString);
    }

    @Override
    public int getFirstDayOfWeek() {
        final Market selectedMarket = getSelectedMarket();
        // Monday remains for a null market, a null setting or any value other than "sun", "fri" or
        // "sat".
        int firstDayOfWeek = Calendar.MONDAY;

        if (selectedMarket != null && selectedMarket.getFirstDayOfWeek() != null) {
            final String firstDayOfWeekString = selectedMarket.getFirstDayOfWeek();
            switch (firstDayOfWeekString) {
                case "sun":
                    firstDayOfWeek = Calendar.SUNDAY;
                    break;
                case "fri":
                    firstDayOfWeek = Calendar.FRIDAY;
                    break;
                case "sat":
                    firstDayOfWeek = Calendar.SATURDAY;
                    break;
            }
        }

        return firstDayOfWeek;
    }


    @Override
    public String getLocalizedDistanceString(double amountInMeter) {
        // Any unit other than KM is treated as miles.
        final boolean isMetric = getSelectedDistanceUnit() == DistanceUnit.KM;
        final double valueInCurrentSystem = (amountInMeter / 1000) * (isMetric ? 1 : MILE_MULTIPLIER);
        // Singular is chosen on the unrounded value: 1000 m in KM mode gives 1.0 and the singular
        // km pattern, while 1500 m gives "1.5" with the plural pattern.
        final boolean isSingular = Math.abs(valueInCurrentSystem - 1) < 0.00001; // floating point comparison

        // The pattern gets the one-decimal text from formatDouble as a string argument, not the
        // raw number.
        final Object[] messageArguments = {formatDouble(valueInCurrentSystem)};
        String result;

        if (isMetric) {
            if (isSingular) {
                result = new MessageFormat(localizedPattern.getKmFormat(), nativeLocale).format(messageArguments);
            } else {
                result = new MessageFormat(localizedPattern.getKmsFormat(), nativeLocale).format(messageArguments);
            }
        } else {
            if (isSingular) {
                result = new MessageFormat(localizedPattern.getMileFormat(), nativeLocale).format(messageArguments);
            } else {
                result = new MessageFormat(localizedPattern.getMilesFormat(), nativeLocale).format(messageArguments);
            }
        }
        return result;
    }

    @Override
    public double getMiles(double amountInMeter) {
        // E.g. 5000 m gives 5 km × 0.621371192, about 3.107 miles.
        return (amountInMeter / 1000) * MILE_MULTIPLIER;
    }

    @Override
    public double getKms(double amountInMeter) {
        return (amountInMeter / 1000);
    }

    @Override
    public double getDistanceInKmOrMileBasedOnLocale(double amountInMeter) {
        // The same conversion as getLocalizedDistanceString, without formatting; 2000 m gives 2.0
        // in KM mode and about 1.243 otherwise.
        final boolean isMetric = getSelectedDistanceUnit() == DistanceUnit.KM;
        return (amountInMeter / 1000) * (isMetric ? 1 : MILE_MULTIPLIER);
    }

    @Override
    public void clearAvailableCache() {
        // Only forwards to the provider; the current selection and the loaded translations stay as
        // they are.
        localizationDataProvider.clearAvailableCache();
    }

    /**
     * Shared by the three available-item getters; a null setProvider gives null, and otherwise the
     * provider decides what the set holds.
     */
    private <T> Set<T> getSetByLocale(Language preselectedLanguage, Market preselectedMarket, SetProvider<T> setProvider) {
        if (setProvider == null) {
            return null;
        }

        return setProvider.provideSet(preselectedLanguage, preselectedMarket);
    }

    private String[] convertDoubleArrayToStringArray(Double[] args) {
        String[] stringArguments = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            stringArguments[i] = formatDouble(args[i]);
        }
        return stringArguments;
    }

    private String[] convertIntegerArrayToStringArray(Integer[] args) {
        String[] stringArguments = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            stringArguments[i] = formatInteger(args[i]);
        }
        return stringArguments;
    }

    /**
     * Used for every Double argument and every distance value, so all of them show exactly one
     * decimal.
     */
    private String formatDouble(Double aDouble) {
        return String.format(nativeLocale, "%.1f", aDouble);
    }

    private String formatInteger(Integer anInt) {
        return String.format(nativeLocale, "%d", anInt);
    }

    /**
     * Finds the element of the provider's set for this language and market that equals the given
     * item and returns that element, so the stored value is the provider's instance and not the
     * caller's; returns null when either input is null or nothing matches.
     */
    private <T> T getLocaleWiseItem(
        Language preselectedLanguage,
        Market preselectedMarket,
        T nonLocaleWiseItem,
        SetProvider<T> setProvider
    ) throws IllegalArgumentException{
        if (setProvider == null) {
            return null;
        }
        if (nonLocaleWiseItem == null) {
            return null;
        }

        final Set<T> itemSet = setProvider.provideSet(preselectedLanguage, preselectedMarket);
        for (T item : itemSet) {
            if (nonLocaleWiseItem.equals(item)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Copies both listener collections under their own locks, then calls the listeners outside the
     * locks, so a listener can add or remove listeners during its callback without disturbing the
     * loop. Strong listeners are called before weak ones.
     */
    private void fireChangedEvents() {
        final Set<LocalizationChangedListener> strongCopy;
        synchronized (localizationChangedListeners) {
            strongCopy = new HashSet<LocalizationChangedListener>(localizationChangedListeners);
        }
        final Set<LocalizationChangedListener> weakCopy;
        synchronized (localizationChangedWeakListeners) {
            // Copying into a strong set keeps each weak listener alive while the callbacks run.
            weakCopy = new HashSet<LocalizationChangedListener>(localizationChangedWeakListeners.keySet());
        }
        for (LocalizationChangedListener listener : strongCopy) {
            if (listener != null) {
                listener.onLocalizationChanged();
            }
        }
        for (LocalizationChangedListener listener : weakCopy) {
            if (listener != null) {
                listener.onLocalizationChanged();
            }
        }
    }

    private void setupNativeLocale(
        final Language preselectedLanguage,
        final Market preselectedMarket
    ){
        // The validator accepts a candidate code only if its lowercase form is in
        // supportedLocales, e.g. "en-GB" passes when "en-gb" was collected.
        final ValidLocaleFinderImpl validLocaleFinder = new ValidLocaleFinderImpl(
            preselectedLanguage,
            preselectedMarket,
            "en-GB",
            localizationDataProvider,
            new LocaleValidator() {
                @Override
                public boolean isValidLocale(String locale) {
                    return supportedLocales.contains(locale.toLowerCase());
                }
            }
        );

        final String localeCode = validLocaleFinder.getValidLocale();
        if (localeCode != null) {
            // E.g. "pt_BR" or "pt-BR" gives Locale("pt", "BR") and "pt" gives Locale("pt"); only
            // the first two parts are used, and a code made only of separators, such as "-",
            // splits to an empty array and falls back to the default locale.
            final String[] languageAndMarket = getLanguageAndMarket(localeCode);
            if (languageAndMarket != null && languageAndMarket.length >= 2) {
                this.nativeLocale = new Locale(languageAndMarket[0], languageAndMarket[1]);
            } else if(languageAndMarket != null && languageAndMarket.length >= 1){
                this.nativeLocale = new Locale(languageAndMarket[0]);
            }else {
                Log.e(TAG, String.format("Locale code (%s) could not be parsed", localeCode));
                this.nativeLocale = Locale.getDefault();
            }

        } else {
            Log.e(TAG, "Locale code was null => use default locale");
            this.nativeLocale = Locale.getDefault();
        }
    }

    /**
     * The single entry point for every selection. The first call installs the LocaleInfo as given
     * and tells the provider with true, but fires no listeners. Later calls adjust euro formatting
     * and compare with the current selection; only when something differs do they build the new
     * LocaleInfo, install it, tell the provider with false and notify listeners.
     */
    private void selectCultureInfo(LocaleInfo localeInfo) {
        if (localeInfo == null || !localeInfo.isValid()) {
            throw new IllegalArgumentException("Locale must not be null and valid.");
        }

        if (!isInitialized) {
            setupLocale(localeInfo);
            isInitialized = true;
            localizationDataProvider.onCultureChanged(this.localeInfo, true);
        } else {
            boolean localizationChanged = false;

            final Language language = localeInfo.getLanguage();
            final Market market = localeInfo.getMarket();

            // Euro formatting is adjusted before any comparison, so the currency that is compared
            // and stored is the adjusted one; the first selection skips this step and stores its
            // currency unadjusted.
            final Currency currency =
                    modifyCurrencyAccordingToMarketAndLanguage(
                            localeInfo.getCurrency(),
                            market.getCode(),
                            language.getLanguageCode());
            final DistanceUnit distanceUnit = localeInfo.getDistanceUnit();

            final LocaleInfoBuilder localeInfoToSet;

            // builder and localeInfoToSet are the same object in both branches, so the setters
            // below edit this builder.
            final LocaleInfoBuilder builder = new LocaleInfoBuilder()
                    .setCurrency(currency)
                    .setDistanceUnit(distanceUnit)
                    .setLanguage(language)
                    .setMarket(market);

            // if language or market changed
            if (
                !language.equals(getSelectedLanguage()) ||
                !market.equals(getSelectedMarket())
            ){
                localizationChanged = true;
                localeInfoToSet = builder;
                // Swaps in the provider's own language, market and currency instances; when one is
                // not found, the caller's value stays in the builder and an error is logged.
                final Language locallyRetrievedLanguage = getLocaleWiseItem(
                    language,
                    market,
                    language,
                    localizationDataProvider.getLanguageSetProvider()
                );
                if (locallyRetrievedLanguage != null) {
                    localeInfoToSet.setLanguage(locallyRetrievedLanguage);
                } else {
                    Log.e(TAG, String.format("Language (%s) was not found.", language.getLanguageCode()));
                }

                final Market locallyRetrievedMarket = getLocaleWiseItem(
                    language,
                    market,
                    market,
                    localizationDataProvider.getMarketSetProvider()
                );
                if (locallyRetrievedMarket != null) {
                    localeInfoToSet.setMarket(locallyRetrievedMarket);
                } else {
                    Log.e(TAG, String.format("Market (%s) was not found.", market.getCode()));
                }

                final Currency locallyRetrievedCurrency = getLocaleWiseItem(
                    language,
                    market,
                    currency,
                    localizationDataProvider.getCurrencySetProvider()
                );
                if (locallyRetrievedCurrency != null) {
                    // The euro adjustment is redone on the provider's currency, using the
                    // provider's market and language where they were found; e.g. EUR with language
                    // "en" in market "IE" gets the symbol on the left with no space and "." as the
                    // decimal separator.
                    final Market marketToUseForCurrencyModification = locallyRetrievedMarket==null?market:locallyRetrievedMarket;
                    final Language languageToUseForCurrencyModification = locallyRetrievedLanguage==null?language:locallyRetrievedLanguage;

                    localeInfoToSet.setCurrency(modifyCurrencyAccordingToMarketAndLanguage(
                            locallyRetrievedCurrency,
                            marketToUseForCurrencyModification.getCode(),
                            languageToUseForCurrencyModification.getLanguageCode()));
                } else {
                    Log.e(TAG, String.format("Currency (%s) was not found.", currency.getCode()));
                }

            } else {
                // language and market unchanged: only currency or distance unit may differ
                if (!currency.equals(getSelectedCurrency())) {
                    localizationChanged = true;
                } else if (!distanceUnit.equals(getSelectedDistanceUnit())) {
                    localizationChanged = true;
                }
                localeInfoToSet = builder;
            }

            // The provider hears of the new LocaleInfo before any listener runs.
            if (localizationChanged) {
                final LocaleInfo newLocaleInfo = localeInfoToSet.build();
                setupLocale(newLocaleInfo);
                localizationDataProvider.onCultureChanged(newLocaleInfo, false);
                fireChangedEvents();
            }
        }
    }

    /**
     * Changes only euro currencies, and only when both codes are present; each rule builds a new
     * Currency instead of editing the given one. E.g. language "de" in market "AT" gets the symbol
     * on the left without a space but keeps its decimal separator, "de" in "DE" is left untouched,
     * and any language in market "LV" gets at least the symbol on the left.
     */
    private Currency modifyCurrencyAccordingToMarketAndLanguage(Currency currency, String marketCode, String languageCode) {
        if (
            currency.getCode() != null &&
            currency.getCode().equals("EUR") &&
            marketCode != null &&
            languageCode != null
        ) {
            Currency currencyToReturn = currency;

            if((
                        languageCode.equals("nl") || languageCode.equals("en") ||
                        languageCode.equals("de") || languageCode.equals("tr") ||
                        languageCode.equals("el") || marketCode.equals("LV")
                ) && (
                        !marketCode.equals("GR") &&
                        !marketCode.equals("DE")
                )) {
                // languages 'nl', 'en', 'de', 'tr', 'el' (or market 'LV'), outside 'GR' and 'DE': symbol on the left, no space
                currencyToReturn = new Currency(
                        currencyToReturn.getCode(),
                        currencyToReturn.getSymbol(),
                        currencyToReturn.getThousandsSeparator(),
                        currencyToReturn.getDecimalSeparator(),
                        true,
                        false,
                        currencyToReturn.getDecimalDigits(),
                        currencyToReturn.getName()
                );
            }

            // Applies to the result of the first rule, so the two changes can stack; "en" outside
            // DE, AT and GR gets both.
            if((
                        languageCode.equals("en") ||
                        languageCode.equals("de") ||
                        languageCode.equals("tr") ||
                        languageCode.equals("el")
                ) && (
                        !marketCode.equals("DE") &&
                        !marketCode.equals("AT") &&
                        !marketCode.equals("GR")
                )
                ) {
                // languages 'en', 'de', 'tr', 'el', outside 'DE', 'AT' and 'GR': decimal separator is '.'
                currencyToReturn = new Currency(
                        currencyToReturn.getCode(),
                        currencyToReturn.getSymbol(),
                        currencyToReturn.getThousandsSeparator(),
                        ".", // Decimal separator
                        currencyToReturn.isSymbolOnLeft(),
                        currencyToReturn.isSpaceBetweenAmountAndSymbol(),
                        currencyToReturn.getDecimalDigits(),
                        currencyToReturn.getName()
                );
            }
            return currencyToReturn;
        }
        return currency;
    }

    /**
     * Sets the field first because the calls below read localeInfo. Translations and patterns load
     * at once, then the native locale, then a background refresh starts that may later replace
     * translationMap.
     */
    private void setupLocale(LocaleInfo newLocale) {
        this.localeInfo = newLocale;
        this.translationMap = localizationDataProvider.getTranslationMap(
                localeInfo.getLanguage(),
                localeInfo.getMarket()
        );
        this.localizedPattern = localizationDataProvider.getDatePattern(
                localeInfo.getLanguage(),
                localeInfo.getMarket()
        );
        setupNativeLocale(localeInfo.getLanguage(), localeInfo.getMarket());
        updateTranslationIfNeeded(localeInfo.getLanguage(),localeInfo.getMarket(),localeInfo.getCurrency());
    }

    /**
     * Only '_' and '-' split the code, and split drops trailing empty parts, so "en-" gives just
     * ["en"].
     */
    public String[] getLanguageAndMarket(String localeCode){
        //Accepts both '_' and '-' as separators.
        return localeCode.replace('_', '-').split("-");
    }

    /**
     * The update runs on a new thread, and the callback runs on whatever thread the provider calls
     * it from, so listeners may be notified off the caller's thread. The map is reloaded for the
     * language and market captured here, only while they are still selected. The provider notice
     * and native locale use whatever
     * localeInfo is current when the update finishes.
     */
    private void updateTranslationIfNeeded(final Language language, final Market market, final Currency currency){
        // Each setupLocale starts its own thread, so the provider's update call never runs on the
        // caller's thread.
        final Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                localizationDataProvider.updateTranslationIfNeeded(language, market, currency, new UpdateCallback() {
                    @Override
                    public void finished() {
                        // Reads the field once, so both comparisons check the same selection even
                        // if another selection replaces it meanwhile.
                        final LocaleInfo currentLocaleInfo = localeInfo;
                        if (language.equals(currentLocaleInfo.getLanguage()) && market.equals(currentLocaleInfo.getMarket())) {
                            translationMap = localizationDataProvider.getTranslationMap(language, market);
                        }
                        localizationDataProvider.onCultureChanged(localeInfo, true);
                        setupNativeLocale(localeInfo.getLanguage(), localeInfo.getMarket());
                        fireChangedEvents();
                    }
                });
            }
        });
        th.start();
    }

    @Override
    public Locale getNativeLocale() {
        return nativeLocale;
    }

    @Override
    public SimpleDateFormat getLocalizedMediumDateFormat() {
        SimpleDateFormat localizedDateFormat;
        try{
            // Falls back to "EEE, d MMM" when the pattern is missing or rejected, since
            // SimpleDateFormat throws on a null or invalid pattern.
            localizedDateFormat = new SimpleDateFormat(localizedPattern.getMMMEdFormat(), getNativeLocale());
        }catch (Exception e){
            localizedDateFormat = new SimpleDateFormat("EEE, d MMM", getNativeLocale());
        }
        return localizedDateFormat;
    }

    @Override
    public SimpleDateFormat getLocalizedShortDateFormat() {
        SimpleDateFormat localizedDateFormat;
        try{
            // Uses the same fallback as the medium format.
            localizedDateFormat = new SimpleDateFormat(localizedPattern.getMMMdFormat(), getNativeLocale());
        }catch (Exception e){
            localizedDateFormat = new SimpleDateFormat("EEE, d MMM", getNativeLocale());
        }
        return localizedDateFormat;
    }

    @Override
    public String getSkyscannerLocale() {
        // The provider maps the current language and market to the external locale code.
        return localizationDataProvider.mapToSkyscannerLocaleCode(getSelectedLanguage(), getSelectedMarket());
    }

    @Override
    public String getLocalizedTime(Date date) {
        @SuppressWarnings("ConstantConditions")
        Boolean twelveHoursTimeSet = localizationDataProvider.isTwelveHoursTimeSet();
        // A null setting counts as 24-hour time.
        final boolean enabled = twelveHoursTimeSet == null ? false : twelveHoursTimeSet;
        // These are skeletons for getBestDateTimePattern, not final patterns: 'h' asks for 12-hour
        // and 'H' for 24-hour hours, each with minutes.
        final String FORMAT_12 = "hm";
        final String FORMAT_24 = "Hm";
        return getLocalizedDate(date, enabled ? FORMAT_12 : FORMAT_24);
    }

    private String duplicateSingleQuotes(String inputString){
        return inputString.replaceAll("'","''");
    }

    @Override
    public String getComplexString(String tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Text id cannot be null.");
        }

        // Returns the raw map entry with no fallback and no logging, so a missing tag gives null;
        // any formatting is left to the caller.
        final String translation = translationMap.get(tag);
        return translation;
    }

    @Override
    public String getComplexString(int textId) {
        final String tag = localizationDataProvider.getStringFromResourceId(textId);
        return translationMap.get(tag);
    }

    @Override
    public String getComplexString(String textFormat, String... args) {
        // Here the argument is the pattern itself, not a tag; null becomes an empty pattern and so
        // an empty result.
        textFormat = textFormat == null ? "" : textFormat;
        textFormat = duplicateSingleQuotes(textFormat);
        final MessageFormat formatter = new MessageFormat(textFormat, nativeLocale);
        return formatter.format(args);
    }

    @Override
    public String getComplexString(int textFormatId, String... args) {
        // The resource id resolves straight to a pattern, not to a tag for the translation map.
        final String textFormat = localizationDataProvider.getStringFromResourceId(textFormatId);
        return getComplexString(textFormat, args);
    }

    @Override
    public String getComplexString(String textFormat, Integer... args) {
        // Numbers get the same formatting as in the getLocalizedString overloads before they reach
        // the String version.
        if (args.length > 0) {
            return getComplexString(textFormat, convertIntegerArrayToStringArray(args));
        } else {
            return getComplexString(textFormat, new String[0]);
        }
    }

    @Override
    public String getComplexString(int textFormatId, Integer... args) {
        final String textFormat = localizationDataProvider.getStringFromResourceId(textFormatId);
        return getComplexString(textFormat, args);
    }

    @Override
    public String getComplexString(String textFormat, Double... args) {
        if (args.length > 0) {
            return getComplexString(textFormat, convertDoubleArrayToStringArray(args));
        } else {
            return getComplexString(textFormat, new String[0]);
        }
    }

    @Override
    public String getComplexString(int textFormatId, Double... args) {
        final String textFormat = localizationDataProvider.getStringFromResourceId(textFormatId);
        return getComplexString(textFormat, args);
    }
}
