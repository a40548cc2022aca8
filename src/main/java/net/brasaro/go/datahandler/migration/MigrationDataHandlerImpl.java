/*
 * Runs a one-time migration of settings and watched flight searches from an older app install,
 * guarded by a persisted boolean flag. init reads the flag, treating an unset flag as false, and
 * while it is false migrateOldData runs. That method first reapplies the old currency, market,
 * language and distance unit through the localization manager. It then starts an asynchronous
 * RxJava chain that looks up, converts and pushes the old watched searches. Each step swallows its
 * own exceptions, and the flag is saved as true once both steps return.
 */
package net.brasaro.go.datahandler.migration;

import com.brasaro.sdk.flightssdk.model.GeoPlace;

import java.util.List;
import java.util.Set;

import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;
import net.brasaro.platform.flights.datahandler.converter.SearchConfigConverterFromOldAppToStored;
import net.brasaro.platform.flights.datahandler.converter.input.SearchConfigConverterFromOldAppToStoredInput;
import net.brasaro.platform.flights.datahandler.geo.GeoLookupDataHandler;
import net.brasaro.platform.flights.datahandler.migratedwatched.MigratedWatchedSearchConfigDataHandler;
import net.brasaro.platform.flights.pojo.stored.SearchConfigStorage;
import net.brasaro.platform.flights.util.migration.FlightsMigrator;
import net.brasaro.platform.flights.util.migration.pojo.WatchedSearch;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class MigrationDataHandlerImpl implements MigrationDataHandler {

    private static final String TAG = MigrationDataHandlerImpl.class.getSimpleName();

    /**
     * This persisted flag is read by init and set by migrateOldData, and it is the only state that
     * stops the migration from running again.
     */
    private final Storage<Boolean> mMigrationHappenedStorage;
    private final LocalizationManager mLocalizationManager;
    private final FlightsMigrator mFlightsMigrator;
    private final MigratedWatchedSearchConfigDataHandler mMigratedWatchedSearchConfigDataHandler;
    private final SearchConfigConverterFromOldAppToStored mSearchConfigConverterFromOldAppToStored;
    private final GeoLookupDataHandler mGeoLookupDataHandler;

    public MigrationDataHandlerImpl(Storage<Boolean> pMigrationHappenedStorage,
                                    LocalizationManager pLocalizationManager,
                                    FlightsMigrator pFlightsMigrator,
                                    MigratedWatchedSearchConfigDataHandler pMigratedWatchedSearchConfigDataHandler,
                                    SearchConfigConverterFromOldAppToStored pSearchConfigConverterFromOldAppToStored,
                                    GeoLookupDataHandler pGeoLookupDataHandler) {
        mMigrationHappenedStorage = pMigrationHappenedStorage;
        mLocalizationManager = pLocalizationManager;
        mFlightsMigrator = pFlightsMigrator;
        mMigratedWatchedSearchConfigDataHandler = pMigratedWatchedSearchConfigDataHandler;
        mSearchConfigConverterFromOldAppToStored = pSearchConfigConverterFromOldAppToStored;
        mGeoLookupDataHandler = pGeoLookupDataHandler;
    }

    @Override
    public void init() {
        if (mMigrationHappenedStorage.load(false).equals(false)) {
            SLOG.d(TAG, "Migrating... ");
            migrateOldData();
        } else {
            SLOG.d(TAG, "Already migrated.");
        }
    }

    /**
     * Each step has its own try/catch, so a localization failure still lets watched searches
     * migrate. Neither failure stops the flag from being saved.
     */
    private void migrateOldData() {

        try {
            tryToMigrateLocalization(mFlightsMigrator);
        } catch (Exception ignored) {
        }

        try {
            // Only exceptions thrown while building and subscribing the chain are caught here.
            // Errors raised inside the asynchronous chain go to its error callback.
            tryToMigrateWatched(mFlightsMigrator);
        } catch (Exception ignored) {
        }

        // Saved without waiting for the watched-search chain, so the chain's outcome has no effect
        // on the flag.
        mMigrationHappenedStorage.save(true);
    }


    /**
     * Each watched search becomes one SearchConfigStorage, and toList gathers them into a single
     * list that is pushed in one call. Because toList waits for every item, one failed lookup or
     * conversion turns the whole chain into an error and nothing is pushed. With no watched
     * searches, an empty list is pushed.
     */
    private void tryToMigrateWatched(FlightsMigrator pMigrator) {
        // Each watched search needs geolookups for its origin and destination before it can be converted.
        Observable.from(pMigrator.getWatchedSearches())
                .flatMap(new Func1<WatchedSearch, Observable<? extends SearchConfigStorage>>() {
                    @Override
                    public Observable<? extends SearchConfigStorage> call(final WatchedSearch pWatchedSearch) {
                        // zip pairs the n-th origin result with the n-th destination result. The
                        // converter receives the watched search together with both places.
                        return Observable.zip(mGeoLookupDataHandler.geolookup(pWatchedSearch.search.fromNodeCode),
                                mGeoLookupDataHandler.geolookup(pWatchedSearch.search.toNodeCode),
                                new Func2<GeoPlace, GeoPlace, SearchConfigStorage>() {
                                    @Override
                                    public SearchConfigStorage call(GeoPlace origin, GeoPlace destination) {

                                        return mSearchConfigConverterFromOldAppToStored.apply(
                                                new SearchConfigConverterFromOldAppToStoredInput(pWatchedSearch, origin, destination)
                                        );
                                    }
                                }
                        );

                    }
                })
                .toList()
                .flatMap(new Func1<List<SearchConfigStorage>, Observable<? extends List<SearchConfigStorage>>>() {
                    // Called once with the complete list. The list emitted by the push observable
                    // is what the success callback receives.
                    @Override
                    public Observable<? extends List<SearchConfigStorage>> call(List<SearchConfigStorage> convertedSearchConfigStorages) {
                        return mMigratedWatchedSearchConfigDataHandler.pushMigratedWatchedSearchConfigs(convertedSearchConfigStorages);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SearchConfigStorage>>() {
                    // Delivered on the Android main thread because of observeOn. The work above is
                    // subscribed on the io scheduler, so init returns before it finishes.
                    @Override
                    public void call(List<SearchConfigStorage> result) {
                        SLOG.d(TAG, "Migration was Successful");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.d(TAG, "Migration was not Successful " + throwable);
                    }
                });
    }

    /**
     * Reads each old setting with a sentinel default, null for strings and -1 for the distance
     * unit, so reconfigureLocalization can skip settings the old app never stored. The
     * filters-remembered flag is only logged, not migrated.
     */
    private void tryToMigrateLocalization(FlightsMigrator pMigrator) {
        // Reconfigure localization from the old app's settings.

        String currency = pMigrator.getCurrencyCode(null);
        String market = pMigrator.getBillingCountryCode(null);
        String language = pMigrator.getLanguageCode(null);
        int distanceUnit = pMigrator.getDistanceUnit(-1);

        SLOG.d(TAG, String.format("Currency: %s", currency));
        SLOG.d(TAG, String.format("Billing country: %s", market));
        SLOG.d(TAG, String.format("Language: %s", language));
        SLOG.d(TAG, String.format("Distance unit: %s", distanceUnit));
        SLOG.d(TAG, String.format("Filters remembered: %s", pMigrator.isFiltersRemembered(false)));

        reconfigureLocalization(currency, market, language, distanceUnit);
    }

    /**
     * Applies each setting on its own. A setting still at its sentinel value, or one with no
     * available options, leaves the current selection unchanged.
     */
    private void reconfigureLocalization(String pCurrency, String pMarket, String pLanguage, int pDistanceUnit) {
        if (pDistanceUnit != -1) {
            // 0 maps to kilometres and any other stored value maps to miles, so 1 gives MILE.
            mLocalizationManager.selectDistanceUnit(pDistanceUnit == 0 ? DistanceUnit.KM : DistanceUnit.MILE);
        }

        Set<Market> availableMarkets = mLocalizationManager.getAvailableMarkets();
        Set<Currency> availableCurrencies = mLocalizationManager.getAvailableCurrencies();
        Set<Language> availableLanguages = mLocalizationManager.getAvailableLanguages();

        // Matching is a case-insensitive prefix test of each available code against the old value,
        // and the first match in set iteration order wins. An old "usd" selects a currency coded
        // "USD". If nothing matches, no currency is selected here.
        if (availableCurrencies != null && availableCurrencies.size() > 0 && pCurrency != null) {
            for (Currency availableCurrency : availableCurrencies) {
                if (availableCurrency.getCode().toLowerCase().startsWith(pCurrency.toLowerCase())) {
                    mLocalizationManager.selectCurrency(availableCurrency);
                    break;
                }
            }
        }

        // Markets use the same prefix rule against the old billing country code, so "gb" selects a
        // market coded "GB".
        if (availableMarkets != null && availableMarkets.size() > 0 && pMarket != null) {
            for (Market availableMarket : availableMarkets) {
                if (availableMarket.getCode().toLowerCase().startsWith(pMarket.toLowerCase())) {
                    mLocalizationManager.selectMarket(availableMarket);
                    break;
                }
            }
        }

        // Languages are matched through getLanguageCode rather than getCode, with the same prefix
        // rule and first-match break.
        if (availableLanguages != null && availableLanguages.size() > 0 && pLanguage != null) {
            for (Language availableLanguage : availableLanguages) {
                if (availableLanguage.getLanguageCode().toLowerCase().startsWith(pLanguage.toLowerCase())) {
                    mLocalizationManager.selectLanguage(availableLanguage);
                    break;
                }
            }
        }
    }
}
