/*
 * Declares one interface for locale-dependent output: strings looked up by int or String id with
 * optional Double, Integer or String arguments, plus dates, times, prices and distances. It also
 * exposes the available and selected market, currency, language and distance unit, with setters
 * for each. Listeners can be added with a strong or a weak variant and removed, and a cache of
 * available options can be cleared.
 */
package net.brasaro.localization.manager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;

public interface LocalizationManager {
	
    String getSkyscannerLocale();
    SimpleDateFormat getLocalizedShortDateFormat();
    SimpleDateFormat getLocalizedMediumDateFormat();
    Locale getNativeLocale();
    Set<Market> getAvailableMarkets();
    Set<Currency> getAvailableCurrencies();
    Set<Language> getAvailableLanguages();
    Market getSelectedMarket();
    Currency getSelectedCurrency();
    Language getSelectedLanguage();
    DistanceUnit getSelectedDistanceUnit();
    
	/**
	 * Each vararg overload accepts a single element type, so a call mixing types, such as one
	 * Double and one Integer, matches none of them.
	 */
	String getComplexString(int resourceId, Double... objects);
	
	String getComplexString(String resourceId, Double... objects);
	
	String getComplexString(int resourceId, Integer... objects);
	
	String getComplexString(String resourceId, Integer... objects);
	
	String getComplexString(int resourceId, String... objects);
	
	String getComplexString(String resourceId, String... objects);
	
	/**
	 * This non-varargs form is chosen for a call with only an id, since Java tries fixed-arity
	 * overloads before vararg ones.
	 */
	String getComplexString(int resourceId);
	
	String getComplexString(String resourceId);
	
	String getLocalizedString(final int id);

	String getLocalizedString(final String id);
	
	int getFirstDayOfWeek();

	/**
	 * decimals is a boxed Integer, so null can be passed; the two-argument form below omits it
	 * entirely.
	 */
	String getLocalizedCurrency(double price, boolean useLocalizedDecimals, Integer decimals);

	String getLocalizedCurrency(double price, boolean useLocalizedDecimals);

	/**
	 * The final modifier on an interface parameter does not bind implementations.
	 */
	String getCeilingLocalizedCurrencyAndAmount(double price, final boolean addAsteriskIfNeeded);

	String getLocalizedDate(Date date, String format);

	String getLocalizedDate(Date date, int dateFormat);
	
	String getLocalizedTime(Date time);

	void selectMarket(Market market);

    void selectLanguage(Language language);

	void selectCurrency(Currency currency);

    void selectDistanceUnit(DistanceUnit distanceUnit);

    void addLocalizationChangedListener(LocalizationChangedListener listener);

    void addLocalizationChangedWeakListener(LocalizationChangedListener listener);

    void removeLocalizationChangedListener(LocalizationChangedListener listener);

    void clearAvailableCache();

    String getLocalizedString(int stringId, Double... formatArgs);

    String getLocalizedString(int stringId, Integer... formatArgs);

    String getLocalizedString(int stringId, String... formatArgs);

    String getLocalizedString(String rawId, Double... formatArgs);

    String getLocalizedString(String rawId, Integer... formatArgs);

    String getLocalizedString(String rawId, String... formatArgs);

    /**
     * Every distance method takes its input in miles; one mile is exactly 1.609344 km, so 10 miles
     * is 16.09344 km.
     */
    String getLocalizedDistanceString(double distanceInMiles);

    double getDistanceInKmOrMileBasedOnLocale(double distanceInMiles);

    double getKms(double distanceInMiles);

    double getMiles(double distanceInMiles);
}
