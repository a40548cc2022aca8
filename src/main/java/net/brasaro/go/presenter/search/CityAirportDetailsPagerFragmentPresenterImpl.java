/*
 * Drives the city and airport details pager fragment: it fetches the cheapest prices for the year
 * between the search config's origin and destination, localizes the price and nearby-airport
 * titles, and turns user actions into activity intents or calendar openings on the view. Entering
 * the Mortar scope fires one pre-cache request per calendar month, and exiting cancels those along
 * with the yearly request. The presenter registers itself as the listener of the yearly request,
 * so prices and metadata arrive through onSuccess and onError. Config, nearby places, flags and
 * metadata go into a Bundle in onSave, and onLoad restores them before rebuilding the layout.
 */
package net.brasaro.go.presenter.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;
import com.brasaro.sdk.flightssdk.model.Calendar;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForDatesResult;
import com.brasaro.sdk.flightssdk.model.Metadata;
import com.brasaro.sdk.flightssdk.model.MetadataProperty;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import mortar.MortarScope;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.flights.dayview.activity.DayViewActivity;
import net.brasaro.go.R;
import net.brasaro.go.contest.qualifier.HotelWidgetGroupStorage;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.go.experiments.MixPanelExperiment;
import net.brasaro.go.fragment.search.CityAirportDetailsPagerNormalFragment;
import net.brasaro.go.util.UiUtil;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.go.view.search.YearlyHorizontalBarChartItem;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.datahandler.localization.PlaceNameManager;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.presenter.search.controller.CalendarBorderController;
import net.brasaro.platform.flights.util.PlaceFormatter;

import rx.functions.Action0;
import rx.functions.Action1;

public class CityAirportDetailsPagerFragmentPresenterImpl extends
        FragmentPresenter<CityAirportDetailsPagerNormalFragment> implements Listener<CheapestRoutesForDatesResult, SkyException>, CityAirportDetailsPagerFragmentPresenter {

    private static final String TAG = CityAirportDetailsPagerFragmentPresenterImpl.class
            .getSimpleName();
    /**
     * Keys for the state written in onSave and read back in onLoad; changing one makes the restore
     * miss its value and fall back to a default.
     */
    private static final String BUNDLE_KEY_SEARCHCONFIG = "config";
    private static final String BUNDLE_KEY_NEARBY_PLACES = "nearby_places";
    private static final String BUNDLE_KEY_CITY_ID = "cityid";
    private static final String BUNDLE_KEY_IS_WIDGET_SEEN = "is_widget_seen";
    private static final String KEY_DIRECT_ONLY = "directonly";
    private static final String KEY_METADATA = "browse_metadata";
    private final BrowseClient mBrowseClient;
    private final CalendarBorderController mCalendarBorderController;
    private final LocalizationManager mLocalizationManager;
    Storage<String> mMixpanelVariantStorage;
    SearchConfig mSearchConfig;
    /**
     * Filtered monthly price calendars from the last successful yearly request; when non-null,
     * browseMonthPrices shows them again instead of requesting, and cleanUp nulls it to force a
     * fresh request.
     */
    private List<Calendar> mCheapestPrices;
    /**
     * The single in-flight yearly request, cancelled before a replacement is issued and in
     * cleanUp.
     */
    private PendingResult<CheapestRoutesForDatesResult, SkyException> mPendingResult;
    /**
     * Monthly pre-cache requests created in onEnterScope; onExitScope iterates this list to cancel
     * them.
     */
    private List<PendingResult<CheapestRoutesForDatesResult, SkyException>> mCachePendingResults;
    /**
     * Starts at -1 and, in this class, is only saved in onSave and restored in onLoad.
     */
    private long mHotelCityId = -1;
    /**
     * Makes the attachment widget analytics event fire at most once, and survives state restore
     * via the bundle.
     */
    private boolean mIsWidgetSeenEvent = false;
    private boolean mIsDirectOnly = false;
    private List<NearbyPlace> mNearbyPlaces = null;
    private Metadata mMetadata;
    /**
     * Shared list handed to every PlaceChangeHandler built in visualiseTitles.
     */
    private final List<PlaceNameManager.PlaceChangeHandler> mPlaceChangeHandlers = new ArrayList<>();

    /**
     * The config and direct-only flag given here can later be replaced by a bundle restore in
     * onLoad or by onSearchConfigChanged.
     */
    public CityAirportDetailsPagerFragmentPresenterImpl(SearchConfig pSearchConfig, boolean isDirectOnly, BrowseClient pBrowseClient,
                                                        CalendarBorderController pCalendarBorderController, final LocalizationManager localizationManager,
                                                        @HotelWidgetGroupStorage final Storage<String> mixpanelVariantStorage) {
        super();
        mSearchConfig = pSearchConfig;
        mIsDirectOnly = isDirectOnly;
        mBrowseClient = pBrowseClient;
        mCalendarBorderController = pCalendarBorderController;
        mLocalizationManager = localizationManager;
        mMixpanelVariantStorage = mixpanelVariantStorage;
    }

    @Override
    protected void onEnterScope(MortarScope scope) {
        super.onEnterScope(scope);
        // Runs on scope entry and reads only mSearchConfig and the border controller, not the
        // view.
        preCacheOneYearForCalendar();
    }

    @Override
    protected void onExitScope() {
        // cleanUp cancels the yearly request; the loop then cancels each monthly pre-cache
        // request, skipping null entries.
        super.onExitScope();
        cleanUp();
        for (PendingResult<CheapestRoutesForDatesResult, SkyException> cachePendingResult : mCachePendingResults) {
            if (cachePendingResult != null) {
                cachePendingResult.cancel();
            }
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putSerializable(BUNDLE_KEY_SEARCHCONFIG, mSearchConfig);
        outState.putLong(BUNDLE_KEY_CITY_ID, mHotelCityId);
        // The list is cast to Serializable, so whatever list is passed to onSetNearByPlace must
        // implement it for this put to succeed.
        outState.putSerializable(BUNDLE_KEY_NEARBY_PLACES, (Serializable) mNearbyPlaces);
        outState.putBoolean(BUNDLE_KEY_IS_WIDGET_SEEN, mIsWidgetSeenEvent);
        outState.putBoolean(KEY_DIRECT_ONLY, mIsDirectOnly);
        outState.putSerializable(KEY_METADATA, mMetadata);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // The config is replaced only when the bundle holds it; otherwise the constructor's config
        // stays.
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_KEY_SEARCHCONFIG)) {
            mSearchConfig = (SearchConfig) savedInstanceState.getSerializable(BUNDLE_KEY_SEARCHCONFIG);
        }

        // With a bundle present, every other field is overwritten: a missing key yields null for
        // places and metadata, 0 for the city id and false for both flags.
        if (savedInstanceState != null) {
            mNearbyPlaces = (List<NearbyPlace>) savedInstanceState.getSerializable(BUNDLE_KEY_NEARBY_PLACES);
            mHotelCityId = savedInstanceState.getLong(BUNDLE_KEY_CITY_ID);
            mIsWidgetSeenEvent = savedInstanceState.getBoolean(BUNDLE_KEY_IS_WIDGET_SEEN, false);
            mIsDirectOnly = savedInstanceState.getBoolean(KEY_DIRECT_ONLY, false);
            mMetadata = (Metadata) savedInstanceState.getSerializable(KEY_METADATA);
        }
        // Not forced, so cached prices survive; the airport list is redrawn only when nearby
        // places were restored or set earlier.
        initLayout(false);
        if (mNearbyPlaces != null) {
            visualizeNearbyAirports(mNearbyPlaces, mSearchConfig.getDestinationPlace());
        }
    }

    @Override
    public void onSearch() {
        if (getView() != null) {
            Intent intent;
            // A deep copy goes into the intent so the day view gets its own config; the
            // direct-only flag picks which intent factory is used.
            if (mIsDirectOnly) {
                intent = DayViewActivity.createIsDirectOnlyIntent(getView().getActivity(), mSearchConfig.deepCopy());
            } else {
                intent = DayViewActivity.createIntent(getView().getActivity(), mSearchConfig.deepCopy());
            }
            getView().navigateToActivity(intent);
        }
    }

    @Override
    public void onMonthSelected(int pMonth, YearlyHorizontalBarChartItem.BarState pBarState, int index) {
        SLOG.d(TAG, "onOutboundMonthSelected " + pMonth);
        // Both calendars are trimmed to the day so before() compares dates, not times of day.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        java.util.Calendar now = java.util.Calendar.getInstance();
        TimeUtils.trimCalendarToDayAndTimezone(cal);
        TimeUtils.trimCalendarToDayAndTimezone(now);
        cal.set(java.util.Calendar.MONTH, pMonth);
        // For the current month the start date stays today; for another month it moves to day 1
        // and, if that is already past, into next year. E.g. today in October (month 9), picking
        // March (2) gives 1 March this year, which is before now, so it becomes 1 March next year;
        // picking December gives 1 December this year, which is kept.
        if (now.get(java.util.Calendar.MONTH) != pMonth) {
            cal.set(java.util.Calendar.DATE, cal.getActualMinimum(java.util.Calendar.DATE));
            if (cal.before(now)) {
                cal.set(java.util.Calendar.YEAR, cal.get(java.util.Calendar.YEAR) + 1);
            }
        }
        Date from = cal.getTime();
        if (getView() != null) {

            // The copy gets anytime outbound and inbound dates so the bar-chart calendar starts
            // without a fixed date; the presenter's own config is untouched.
            SearchConfig c = mSearchConfig.deepCopy();
            c.setInboundDate(SkyDate.getAnytime());
            c.setOutboundDate(SkyDate.getAnytime());

            getView().openCalendar(c, from, DateSelectorType.OUTBOUND, CalendarMode.BARCHART, mIsDirectOnly, false);
        }
    }

    @Override
    public void onShowMapSelected(NearbyPlace pPlace) {
        // Locale.US forces a dot as decimal separator and five decimals, e.g.
        // "geo:12.34567,-7.65432"; the intent is limited to the Google Maps package.
        String uriString = String.format(Locale.US, "geo:%.5f,%.5f", pPlace.getPlace().getCoordinates().getLatitude(),
                pPlace.getPlace().getCoordinates().getLongitude());
        Uri gmmIntentUri = Uri.parse(uriString);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (getView() != null) {
            getView().navigateToActivity(mapIntent);
        }
    }

    @Override
    public void onAirportSelected(NearbyPlace pPlace) {
        if (getView() != null) {
            getView().sendSelectedPlace(pPlace);
        }
    }

    @Override
    public void onSelectDatesClicked(DateSelectorType dateSelectorType) {
        if (getView() != null) {
            getView().openCalendar(mSearchConfig.deepCopy(), null, dateSelectorType, CalendarMode.CALENDAR, mIsDirectOnly, false);
        }
    }

    /**
     * Returns false for both up and back, so this presenter never consumes navigation.
     */
    @Override
    public boolean onUpNavigation() {
        return false;
    }

    @Override
    public boolean onBackNavigation() {
        return false;
    }

    @Override
    public void onSearchConfigChanged(SearchConfig pSearchConfig, boolean isNeedClearAllData, boolean isDirectOnly) {
        // The round-trip flag is taken from the old config and applied to the incoming copy, so a
        // config change never switches between one-way and return here.
        final boolean isRetour = mSearchConfig.isRetour();
        // Compares against the old destination before mSearchConfig is replaced; only a
        // destination change scrolls to top.
        if (!mSearchConfig.getDestinationPlace().equals(pSearchConfig.getDestinationPlace())) {
            scrollLayoutToTop();
        }
        mIsDirectOnly = isDirectOnly;
        mSearchConfig = pSearchConfig.deepCopy().changeRetour(isRetour);
        SLOG.d(TAG, "onSearchConfigChanged");
        // Forced, so cached prices and nearby places are dropped and a new yearly request is
        // issued for the new config.
        initLayout(true);
    }

    @Override
    public void onOpenPassengerInformation() {
        if (getView() != null) {
            getView().openPassengerInformationDialog();
        }
    }

    @Override
    public void onSetNearByPlace(List<NearbyPlace> pNearbyPlaces, Place pDestinationPlace) {
        SLOG.d(TAG, "onSetNearByPlace");
        mNearbyPlaces = pNearbyPlaces;
        mSearchConfig.setDestinationPlace(pDestinationPlace);
        initLayout(false);
        visualizeNearbyAirports(pNearbyPlaces, pDestinationPlace);
    }


    /**
     * Forcing clears cached prices and nearby places and cancels the yearly request, so
     * browseMonthPrices requests again; without force, cached prices are reused. Each later step
     * pushes state to the view and skips silently when no view is attached.
     */
    private void initLayout(boolean pForce) {
        SLOG.d(TAG, "initLayout with force " + pForce + " SearchConfig=" + mSearchConfig);
        if (pForce) {
            cleanUp();
        }
        browseMonthPrices(mSearchConfig.isRetour());
        initPassengerInfo();
        visualizeDates();
        visualiseTitles();
    }

    private void scrollLayoutToTop() {
        if (getView() != null) {
            getView().scrollToTop();
        }
    }

    private void visualizeNearbyAirports(List<NearbyPlace> pNearbyPlaces, Place pDestinationPlace) {
        SLOG.d(TAG, "visualizeNearbyAirports");
        if (getView() != null) {
            getView().updateAirportList(pNearbyPlaces, pDestinationPlace);
        }
    }

    private void initPassengerInfo() {
        if (getView() != null) {
            getView().setPassengerInformation(mSearchConfig.getAdults(), mSearchConfig.getChildren(),
                    mSearchConfig.getInfants(), mSearchConfig.getCabinClass());
        }
    }

    private void visualiseTitles() {
        if (getView() != null) {

            // Each handler falls back to the unlocalized place if localization fails.
            UiUtil.getPlaceNameManager(getView().getContext()).forceLocalizedPlace(mSearchConfig.getOriginPlace(),
                    new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                        @Override
                        public void call(Place place) {
                            if (getView() != null) {
                                getView().setMonthlyPriceTitles(
                                        mLocalizationManager.getLocalizedString(R.string.cadetails_minimumpricesfrom, PlaceFormatter.format(place, mLocalizationManager)),
                                        mLocalizationManager.getLocalizedString(mSearchConfig.isRetour() ?
                                                R.string.cadetails_pricesshownroundtripdesc :
                                                R.string.cadetails_pricesshownonewaydesc));
                            }
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            if (getView() != null) {
                                getView().setMonthlyPriceTitles(
                                        mLocalizationManager.getLocalizedString(R.string.cadetails_minimumpricesfrom,
                                                PlaceFormatter.format(mSearchConfig.getOriginPlace(), mLocalizationManager)),
                                        mLocalizationManager.getLocalizedString(mSearchConfig.isRetour() ?
                                                R.string.cadetails_pricesshownroundtripdesc :
                                                R.string.cadetails_pricesshownonewaydesc));
                            }
                        }
                    }, mPlaceChangeHandlers));

            // Same pattern for the destination, filling the nearby-airports title with the
            // localized place or the unlocalized fallback.
            UiUtil.getPlaceNameManager(getView().getContext()).forceLocalizedPlace(mSearchConfig.getDestinationPlace(),
                    new PlaceNameManager.PlaceChangeHandler(null, null, new Action1<Place>() {
                        @Override
                        public void call(Place place) {
                            if (getView() != null) {
                                getView().setNearbyPlacesTitle(mLocalizationManager.getLocalizedString(
                                        R.string.cadetails_airportsnear, PlaceFormatter.format(place, mLocalizationManager)));
                            }
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            if (getView() != null) {
                                getView().setNearbyPlacesTitle(mLocalizationManager.getLocalizedString(
                                        R.string.cadetails_airportsnear, PlaceFormatter.format(mSearchConfig.getDestinationPlace(), mLocalizationManager)));
                            }
                        }
                    }, mPlaceChangeHandlers));
        }
    }

    private void browseMonthPrices(boolean isRetour) {
        // With cached prices the view is refreshed from them and passed true; otherwise any
        // earlier request is cancelled and the whole year is requested.
        if (mCheapestPrices != null) {
            if (getView() != null) {
                getView().visualizeMonthlyPrices(mCheapestPrices, true);
            }
        } else {
            if (mPendingResult != null) {
                mPendingResult.cancel();
            }

            // The year number is read in the origin's timezone, then set on a UTC calendar and
            // trimmed, so the request uses the origin's current year even when UTC is already in a
            // different one.
            java.util.Calendar localYear = java.util.Calendar.getInstance(mSearchConfig.getOriginPlace().getTimezone());
            TimeUtils.trimCalendarToYear(localYear);

            java.util.Calendar year = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            year.set(java.util.Calendar.YEAR, localYear.get(java.util.Calendar.YEAR));
            TimeUtils.trimCalendarToYear(year);

            // A return search sends the year as both outbound and inbound date; one-way sends only
            // the outbound year.
            if (isRetour) {
                mPendingResult = mBrowseClient.listCheapestRoutesForDates(
                        mSearchConfig.getOriginPlace(), mSearchConfig.getDestinationPlace(),
                        new SkyDate(year.getTime(), SkyDateType.YEAR),
                        new SkyDate(year.getTime(), SkyDateType.YEAR), false);
            } else {
                mPendingResult = mBrowseClient.listCheapestRoutesForDates(
                        mSearchConfig.getOriginPlace(), mSearchConfig.getDestinationPlace(),
                        new SkyDate(year.getTime(), SkyDateType.YEAR), false);
            }

            // Results reach onSuccess or onError of this presenter.
            mPendingResult.setResultCallback(this);
        }
    }

    private void preCacheOneYearForCalendar() {
        // minDate is trimmed to its month and maxDate moved to the last day of its month, then one
        // request per month is issued with that month as both outbound and inbound. E.g. borders
        // in January and December of one year give 1 January to 31 December, so January through
        // December are requested and the loop stops once minDate reaches 1 January of the next
        // year.
        java.util.Calendar minDate = mCalendarBorderController.calculateMinBorder(mSearchConfig.getOriginPlace().getTimezone());
        java.util.Calendar maxDate = mCalendarBorderController.calculateMaxBorder(mSearchConfig.getOriginPlace().getTimezone());
        TimeUtils.trimCalendarToMonth(minDate);
        maxDate.set(java.util.Calendar.DATE, maxDate.getActualMaximum(java.util.Calendar.DATE));
        mCachePendingResults = new ArrayList<>();
        while (minDate.before(maxDate)) {
            java.util.Calendar cacheThisMonth = (java.util.Calendar) minDate.clone();
            TimeUtils.trimCalendarToMonth(cacheThisMonth);
            PendingResult<CheapestRoutesForDatesResult, SkyException> pendingResult = mBrowseClient.listCheapestRoutesForDates(
                    mSearchConfig.getOriginPlace(), mSearchConfig.getDestinationPlace(), new SkyDate(
                            minDate.getTime(),
                            SkyDateType.MONTH
                    ), new SkyDate(minDate.getTime(), SkyDateType.MONTH), false);
            // No callback is set on these requests; the list exists so onExitScope can cancel
            // them.
            mCachePendingResults.add(pendingResult);
            minDate.add(java.util.Calendar.MONTH, +1);
        }
    }

    /**
     * Leaves mCachePendingResults alone; nulling mCheapestPrices makes the next browseMonthPrices
     * issue a request.
     */
    private void cleanUp() {
        mCheapestPrices = null;
        mNearbyPlaces = null;
        if (mPendingResult != null) {
            mPendingResult.cancel();
        }
    }

    private void visualizeDates() {
        if (getView() != null) {
            getView().visualizeDates(mSearchConfig.getOutboundDate(), mSearchConfig.getInboundDate());
        }
    }

    @Override
    public void onSuccess(CheapestRoutesForDatesResult cheapestRoutesForDatesResult) {
        // Metadata is stored for fillContext even when there are no calendars.
        mCheapestPrices = cheapestRoutesForDatesResult.getCalendars();
        mMetadata = cheapestRoutesForDatesResult.getMetadata();
        // Drops null calendars and those without a minimum price; a null calendar list from the
        // result reaches the view as null.
        if (mCheapestPrices != null && !mCheapestPrices.isEmpty()) {
            mCheapestPrices = Lists.newArrayList(Iterables.filter(mCheapestPrices, new Predicate<Calendar>() {
                @Override
                public boolean apply(Calendar input) {
                    return input != null && input.getMinPrice() != null;
                }
            }));
        }
        if (getView() != null) {
            // False tells the view these prices are fresh, unlike the true passed when cached
            // prices are reused.
            getView().visualizeMonthlyPrices(mCheapestPrices, false);
        }
    }

    @Override
    public void onError(SkyException e) {
        // Only logs; mCheapestPrices stays null, so the next initLayout requests again.
        FlightsErrorEvent.create(e, getClass()).withSeverity(ErrorSeverity.High).log();
    }

    @Override
    public void onAttachmentWidgetVisible() {
        if (!mIsWidgetSeenEvent) {
            if (getView() != null) {
                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(),
                        getView().getString(R.string.analytics_name_city_airport_attachment));
            }
            // Set even when no view was attached, so becoming visible without a view suppresses
            // the event for the rest of the presenter's life.
            mIsWidgetSeenEvent = true;
        }
    }

    @Override
    public boolean isHotelWidgetPrioritizedByAbTest() {
        String tweakValue;
        // A stored variant other than "E" is reused; otherwise the experiment value is fetched and
        // saved. If that value is "E" itself, the next call fetches again. Only "A" counts as
        // prioritized.
        if (isTweakValueInited()) {
            tweakValue = mMixpanelVariantStorage.load("E");
        } else {
            tweakValue = MixPanelExperiment.isHotelWidgetPrioritizedByAbTest();
            mMixpanelVariantStorage.save(tweakValue);
        }
        return isHotelWidgetPrioritized(tweakValue);
    }

    @Override
    public void fillContext(final Map<String, Object> context) {
        // The config fills first, then each metadata property is put by name, overwriting any
        // config entry with the same key.
        if (this.mSearchConfig != null) {
            this.mSearchConfig.fillContext(context);
        }
        if (mMetadata != null && null != mMetadata.getProperties()) {
            for (final MetadataProperty p : mMetadata.getProperties()) {
                context.put(p.getName(), p.getValue());
            }
        }
    }

    private boolean isHotelWidgetPrioritized(String tweakValue) {
        return tweakValue.equals("A");
    }

    // The stored variant equals the default "E" until a variant has been saved.
    private boolean isTweakValueInited() {
        final String tweakValueStoreDefaultValue = "E";
        final boolean isTweakValueStoreDefaultValue = mMixpanelVariantStorage.load(tweakValueStoreDefaultValue).equals(tweakValueStoreDefaultValue);
        return !isTweakValueStoreDefaultValue;
    }
}
