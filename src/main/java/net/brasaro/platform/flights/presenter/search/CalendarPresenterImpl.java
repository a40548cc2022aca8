/*
 * Drives a flight search date-picker dialog with two views: a month calendar coloured by price and
 * a day-by-day bar chart of prices. The chosen dates live in mCurrentOutboundDate,
 * mCurrentInboundDate and mRange, and every selection handler keeps all three in step with the
 * view. Calendar colours come from one browse-client estimates request held in mPriceMap. Bar
 * chart prices come from month-by-month cheapest-route downloads that pile up in cachedQuotes and
 * are turned into column prices by the flexible date service. onEnterScope sets colours and date
 * borders, onLoad builds the bar chart maps the handlers depend on, and onExitScope cancels any
 * request still running.
 */
package net.brasaro.platform.flights.presenter.search;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.google.api.client.util.Lists;
import com.google.common.base.Optional;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.common.polling.Listener;
import com.brasaro.sdk.common.polling.PendingResult;
import com.brasaro.sdk.flightssdk.clients.BrowseClient;
import com.brasaro.sdk.flightssdk.model.CheapestRoutesForDatesResult;
import com.brasaro.sdk.flightssdk.model.EstimatedQuote;
import com.brasaro.sdk.flightssdk.model.Metadata;
import com.brasaro.sdk.flightssdk.model.MetadataProperty;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.browse.BrowseCalendarEstimatesResult;
import com.brasaro.sdk.flightssdk.model.browse.CalendarEstimate;
import com.brasaro.sdk.flightssdk.model.browse.PriceCategory;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import mortar.MortarScope;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.common.datepicker.DateType;
import net.brasaro.common.datepicker.SelectionMode;
import net.brasaro.common.datepicker.date.CalendarDay;
import net.brasaro.common.datepicker.date.CalendarRange;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.mortar.DialogFragmentPresenter;
import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.database.GoPlacesDatabase;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;
import net.brasaro.platform.flights.datahandler.dateselection.DateSelectionStorage;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.fragment.search.CalendarFragment;
import net.brasaro.platform.flights.parameter.CalendarOptions;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.BarChartColumn;
import net.brasaro.platform.flights.presenter.search.controller.CalendarBorderController;
import net.brasaro.platform.flights.util.flexibledate.FlexibleDateService;
import net.brasaro.platform.flights.util.flexibledate.FlexibleDateServiceResult;
import net.brasaro.platform.flights.util.flexibledate.FlexiblePrice;
import net.brasaro.platform.flights.util.pricetracking.PriceSource;
import net.brasaro.platform.flights.util.pricetracking.PriceTracker;
import net.brasaro.platform.flights.util.pricetracking.trackedprice.RangeTrackedPrice;
import net.brasaro.platform.flights.util.pricetracking.trackedprice.ScalarTrackedPrice;

public class CalendarPresenterImpl extends DialogFragmentPresenter<CalendarFragment> implements CalendarPresenter {

    private static final String TAG = CalendarPresenterImpl.class.getSimpleName();

    /**
     * Every update to these options goes through a change* call whose result is reassigned here,
     * so later reads always see the latest selection mode, date position, calendar mode, retour
     * and direct-only flags.
     */
    protected CalendarOptions mCalendarOptions;
    /**
     * Bundle keys used by onSave and read back in onLoad; the two methods must use the same key
     * for each value or restored state comes back null.
     */
    private static final String BUNLE_KEY_SEARCH_CONFIG = "searchconfig";
    private static final String KEY_OUTBOUND_DATE = "outbound_date";
    private static final String KEY_INBOUND_DATE = "inbound_date";
    private static final String KEY_CHART_NUM_OF_DOWNLOAD = "chart_downloads";
    private static final String KEY_METADATA = "browse_metadata";

    final BrowseClient mBrowseClient;
    final LocalizationManager mLocalizationManager;
    final DateSelectionStorage mDateSelectionDateStorage;
    final GoPlacesDatabase mPlacesDatabase;
    final CalendarBorderController mCalendarBorderController;
    private FlightsPlatformConfigurationProvider mFlightsPlatformConfigurationProvider;
    final PriceTracker mPriceTracker;
    SharedPreferences mSharedPreferences;

    /**
     * Calendar selection shown by the view: start mirrors the outbound date and end mirrors the
     * inbound date, and either is null when that side is ANYTIME.
     */
    CalendarRange mRange;
    private Metadata mMetadata;

    SkyDate mCurrentOutboundDate;
    SkyDate mCurrentInboundDate;

    /**
     * Per-day price estimates keyed by Date, absent until the estimates request succeeds or after
     * it fails; getDayColor returns 0 while it is absent.
     */
    Optional<Map<Date, CalendarEstimate>> mPriceMap = Optional.absent();
    Optional<List<PriceCategory>> mPriceCategories = Optional.absent();

    /**
     * Requests still in flight, so onExitScope can cancel them; each callback removes its own
     * entry when it finishes.
     */
    List<PendingResult<?, ?>> mPendingResults;

    /**
     * One column per day from today for a year, in date order; the insertion order is what
     * getListItemPosition turns into scroll positions.
     */
    LinkedHashMap<Date, BarChartColumn> mOutBonudItems;
    LinkedHashMap<Date, BarChartColumn> mInBonudItems;
    /**
     * Which leg is pinned to a chosen day when asking the flexible date service for prices;
     * UNKNOWN means neither leg is pinned.
     */
    Directionality fixedDirection = Directionality.UNKNOWN;

    /**
     * Quotes from every successful bar chart download; in this class they are only ever appended,
     * so the chart is recomputed from everything seen so far.
     */
    List<EstimatedQuote> cachedQuotes;
    /**
     * Keys of month segments already requested, so scrolling back to a month does not download it
     * again; a failed request removes its key so it can be retried.
     */
    HashSet<String> downloadedSegments;
    final FlexibleDateService mDateService;
    /**
     * Number of bar chart downloads still running; updateBarChart shows the progress indicator
     * while it is above zero.
     */
    int mNumOfChartDownloadSessions;
    Calendar mMinDate;
    Calendar mMaxDate;
    /**
     * Set once the selector has jumped from one date field to the other, so one selection causes
     * at most one jump until a later step resets it.
     */
    boolean mAutoJumpAlreadyApplied;
    /**
     * Green, yellow and red for price categories 0, 1 and 2, filled in onEnterScope;
     * sendSelectionAnalytics compares day colours against these to name the price band.
     */
    int[] heatmapColors;

    public CalendarPresenterImpl(CalendarOptions calendarOptions, BrowseClient pBrowseClient, LocalizationManager pLocalizationManager, DateSelectionStorage pDateSelectionDateStorage, GoPlacesDatabase pGoPlacesDatabase, CalendarBorderController pCalendarBorderController, FlexibleDateService dateService, SharedPreferences sharedPreferences, FlightsPlatformConfigurationProvider fPCService,PriceTracker priceTracker) {
        mCalendarOptions = calendarOptions;
        mBrowseClient = pBrowseClient;
        mLocalizationManager = pLocalizationManager;
        mDateSelectionDateStorage = pDateSelectionDateStorage;
        mPlacesDatabase = pGoPlacesDatabase;
        mCalendarBorderController = pCalendarBorderController;
        this.mFlightsPlatformConfigurationProvider = fPCService;
        mPriceTracker = priceTracker;



        // Validation is only asked for when a return trip has both dates set to something other
        // than ANYTIME, because only then is there a date pair to check.
        SearchConfig sc = mCalendarOptions.getSearchConfig();

        // validate the date pair when both dates are set on a return trip
        if (sc.getOutboundDate().getType() != SkyDateType.ANYTIME && isRetour() && sc.getInboundDate() != null && sc.getInboundDate().getType() != SkyDateType.ANYTIME) {
            sc.validateDatesForCalendar();
        }

        mCurrentOutboundDate = sc.getOutboundDate();
        mCurrentInboundDate = sc.getInboundDate();

        // A missing inbound date becomes ANYTIME carrying the outbound date, so later code can
        // call getType and getDate on the inbound side without null checks.
        if (mCurrentInboundDate == null) {
            mCurrentInboundDate = new SkyDate(mCurrentOutboundDate.getDate(), SkyDateType.ANYTIME);
        }

        // One-way trips keep the inbound date value but mark it ANYTIME, so it is ignored for
        // selection while still giving repairInboundIfNecessary a date to start from.
        if (!isRetour()) {
            mCurrentInboundDate = new SkyDate(mCurrentInboundDate.getDate(), SkyDateType.ANYTIME);
        }

        mPendingResults = new ArrayList<>();
        mDateService = dateService;
        cachedQuotes = new ArrayList<>();
        downloadedSegments = new HashSet<>();
        mSharedPreferences = sharedPreferences;

    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putSerializable(BUNLE_KEY_SEARCH_CONFIG, mCalendarOptions);
        outState.putSerializable(KEY_OUTBOUND_DATE, mCurrentOutboundDate);
        outState.putSerializable(KEY_INBOUND_DATE, mCurrentInboundDate);
        outState.putInt(KEY_CHART_NUM_OF_DOWNLOAD, mNumOfChartDownloadSessions);
        outState.putSerializable(KEY_METADATA, mMetadata);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {

        super.onLoad(savedInstanceState);

        // Restored values replace the ones set in the constructor; the options are only replaced
        // when the bundle actually holds them.
        if (savedInstanceState != null) {
            mCurrentOutboundDate = (SkyDate) savedInstanceState.getSerializable(KEY_OUTBOUND_DATE);
            mCurrentInboundDate = (SkyDate) savedInstanceState.getSerializable(KEY_INBOUND_DATE);

            if (savedInstanceState.containsKey(BUNLE_KEY_SEARCH_CONFIG)) {
                mCalendarOptions = (CalendarOptions) savedInstanceState.getSerializable(BUNLE_KEY_SEARCH_CONFIG);
            }

            mNumOfChartDownloadSessions = savedInstanceState.getInt(KEY_CHART_NUM_OF_DOWNLOAD);
            mMetadata = (Metadata) savedInstanceState.getSerializable(KEY_METADATA);
        }

        mRange = new CalendarRange();

        // With no selection mode given, a city or airport search defaults to EXACT_DATE (day
        // prices) and any other search to ANY_DATE.
        if (mCalendarOptions.getSelectionMode() == null) {
            SelectionMode selectionMode = mCalendarOptions.getSearchConfig().isCityOrAirportConfig() ? SelectionMode.EXACT_DATE : SelectionMode.ANY_DATE;
            mCalendarOptions = mCalendarOptions.changeSelectionMode(selectionMode);
        }

        // getCalendarDay returns null for ANYTIME or YEAR dates, so an unset side leaves that end
        // of the range empty.
        mRange.setEnd(getCalendarDay(mCurrentInboundDate));
        mRange.setStart(getCalendarDay(mCurrentOutboundDate));

        if (mCalendarOptions.getSelectionMode() == SelectionMode.ANY_DATE) {
            if (getView() != null) {
                getView().refreshListData();
            }
        } else if (mCalendarOptions.getSelectionMode() == SelectionMode.EXACT_DATE) {
            // In exact mode a fresh presenter downloads estimates, while one that already holds a
            // price map only redraws the colouring and legend.
            if (!mPriceMap.isPresent()) {
                updateColoringDataset();
            } else {
                refreshDayPickerColoring();
            }
        }

        // The bar chart maps must exist before updateBarChart and setBarchartPositions below, and
        // before any selection handler reads them.
        mOutBonudItems = initBarChartData(mCurrentOutboundDate, DateSelectorType.OUTBOUND);
        mInBonudItems = initBarChartData(mCurrentInboundDate, DateSelectorType.INBOUND);

        // An outbound date already fixed to a day pins the bar chart on the outbound leg, so
        // return prices are computed for that departure day.
        if (mCurrentOutboundDate != null && mCurrentOutboundDate.getType() == SkyDateType.DAY) {
            fixedDirection = Directionality.OUTBOUND;
        }
        updateBarChart();
        setBarchartPositions(false);

        // Reapplies the stored calendar mode, which also corrects the date position (NONE for the
        // bar chart, OUTBOUND for the calendar), then tells the view which tab to show.
        if (mCalendarOptions.getCalendarMode() == CalendarMode.BARCHART) {
            changeCalendarModeChange(CalendarMode.BARCHART);
            if (getView() != null)
                getView().onBarChartClicked();
        } else {
            changeCalendarModeChange(CalendarMode.CALENDAR);
            if (getView() != null)
                getView().onCalendarClicked();
        }

    }

    @Override
    protected void onEnterScope(MortarScope scope) {
        // getView() is used without a null check here, so the view has to be attached when the
        // scope is entered.
        super.onEnterScope(scope);
        heatmapColors = new int[]{
                ContextCompat.getColor(getView().getContext(), R.color.green_500),
                ContextCompat.getColor(getView().getContext(), R.color.yellow_500),
                ContextCompat.getColor(getView().getContext(), R.color.red_500),
        };

        // The selectable date window is worked out in the origin airport's timezone, so the
        // earliest and latest allowed days follow local time at departure.
        mMinDate = mCalendarBorderController.calculateMinBorder(mCalendarOptions.getSearchConfig().getOriginPlace().getTimezone());
        mMaxDate = mCalendarBorderController.calculateMaxBorder(mCalendarOptions.getSearchConfig().getOriginPlace().getTimezone());

    }

    @Override
    protected void onExitScope() {
        super.onExitScope();

        for (PendingResult<?, ?> pendingResult : mPendingResults) {
            if (pendingResult != null) {
                pendingResult.cancel();
            }
        }
        mPendingResults.clear();
    }

    @Override
    public void onRetourSelected(boolean isRetour) {
        // Switches the trip type first, because isRetour() and every call below read it from the
        // options.
        mCalendarOptions = mCalendarOptions.changeSearchConfig(mCalendarOptions.getSearchConfig().changeRetour(isRetour));

        if (mCurrentOutboundDate != null && mCurrentInboundDate != null) {

            SkyDateType mInboundDateType = mCurrentInboundDate.getType();
            if (isRetour) {
                if (mInboundDateType != null) {
                    // Rebuilds the inbound date with its current type and date before its bar
                    // chart column is marked selected again.
                    mCurrentInboundDate = new SkyDate(mCurrentInboundDate.getDate(), mInboundDateType);
                }

                setBarchartSelection(mCurrentInboundDate, mInBonudItems, true);

                // If the inbound date now lies before the outbound date, the inbound side is
                // cleared and the selection restarts from the outbound date, keeping month
                // precision when the inbound date was a month.
                if (mCurrentOutboundDate.getDate() != null && mCurrentInboundDate.getDate() != null && mCurrentOutboundDate.getDate().after(mCurrentInboundDate.getDate())) {
                    initToOutbound(mCurrentOutboundDate, (mCurrentInboundDate.getType() == SkyDateType.MONTH) ? DateType.MONTH : DateType.DAY);
                } else {
                    mAutoJumpAlreadyApplied = false;
                }

                // With a return trip the pinned leg follows whichever date field has focus.
                fixedDirection = mCalendarOptions.getDatePosition() == DateSelectorType.OUTBOUND ? Directionality.OUTBOUND : Directionality.INBOUND;
            } else {

                // Turning the return off unmarks the inbound column, pins the outbound leg, blanks
                // the inbound date while keeping its value, and moves focus back to outbound.
                setBarchartSelection(mCurrentInboundDate, mInBonudItems, false);
                fixedDirection = Directionality.OUTBOUND;
                mCurrentInboundDate = new SkyDate(mCurrentInboundDate.getDate(), SkyDateType.ANYTIME);

                changeSelector(DateSelectorType.OUTBOUND);
            }

        }
        mRange.setEnd(getCalendarDay(mCurrentInboundDate));
        if (getView() != null) {
            getView().setSelectedDate(DateSelectorType.INBOUND, mCurrentInboundDate);
        }
        autojumpToOtherFieldIfNecessary();

        // The estimates request asks for an inbound date only on return trips, so the old price
        // map no longer applies and is dropped before a new download starts.
        mPriceMap = Optional.absent();
        mPriceCategories = Optional.absent();
        updateColoringDataset();
        updateBarChart();
    }

    @Override
    public void onJourneyOptionsApplied(boolean isDirect) {
        // Direct-only is stored, and in exact mode the colours and chart are rebuilt, because both
        // the estimates request and the flexible date service take isDirectFlight().
        mCalendarOptions = mCalendarOptions.changeIsDirectOnly(isDirect);
        updateOptionsLabel(isDirect);

        if (mCalendarOptions.getSelectionMode() == SelectionMode.EXACT_DATE) {
            mPriceMap = Optional.absent();
            mPriceCategories = Optional.absent();
            updateColoringDataset();
            updateBarChart();
        }
    }

    @Override
    public void onVisibleDatesChanged(Calendar pFrom, Calendar pTo) {
    }

    @Override
    public void reInit() {
        // Rebuilds the whole layout from the current state and then brings the bottom buttons and
        // the direct-only label up to date; nothing happens without a view.
        if (getView() != null) {
            getView().initLayout(mCurrentOutboundDate, mCurrentInboundDate, isRetour(), mCalendarOptions.isRetourOnly(), mCalendarOptions.getDatePosition(), mCalendarOptions.getSelectionMode(), mMinDate, mCalendarOptions.getInitDate());
            setBottomControls();
            updateOptionsLabel(isDirectFlight());
        }
    }

    @Override
    public boolean isDirectFlight() {
        return mCalendarOptions.isDirectOnly();
    }

    @Override
    public void onHintDialogClosed() {
    }

    @Override
    public void onInformationDialogOpened() {
    }

    @Override
    public void onInformationDialogClosed() {
    }

    @Override
    public void onViewLoaded() {
        showHintDialogIfNeeded();
    }

    @Override
    public void onCalendarModeButtonClicked(final CalendarMode calendarMode) {
        changeCalendarModeChange(calendarMode);
        if (calendarMode == CalendarMode.CALENDAR) {
            showHintDialogIfNeeded();
        }

        if (getView() != null) {
            AnalyticsDispatcher.getInstance().logSpecial(
                    AnalyticsEvent.SELECTED,
                    getView().getSelfParentPicker(),
                    getView().getString(calendarMode == CalendarMode.CALENDAR
                            ? R.string.analytics_calendar_mode
                            : R.string.analytics_calendar_barchart_mode));
            if (calendarMode == CalendarMode.BARCHART) {
                getView().onBarChartClicked();
            } else {
                getView().onCalendarClicked();
            }
        }

    }

    @Override
    public void onAnyDateClicked() {
        // Any date passes the original search config back with only the retour flag applied,
        // ignoring whatever dates were picked in the dialog.
        if (getView() != null) {
            getView().onSearchConfigChanged(mCalendarOptions.getSearchConfig().changeRetour(isRetour()), isDirectFlight());
        }
    }

    @Override
    public void onSearchClicked() {
        // Exact mode needs a DAY outbound date, plus a DAY inbound date on return trips; any date
        // mode also accepts MONTH dates; anything else falls through to the prompt at the end.
        if (mCalendarOptions.getSelectionMode() == SelectionMode.EXACT_DATE && ((!isRetour() && isDateValidInExactDateMode(mCurrentOutboundDate)) || (isRetour() && (isDateValidInExactDateMode(mCurrentOutboundDate) && isDateValidInExactDateMode(mCurrentInboundDate))))) {
            // Works on a deep copy so the original search config in mCalendarOptions is left
            // unchanged.
            SearchConfig searchConfig = mCalendarOptions.getSearchConfig().deepCopy();

            if (!isRetour()) {
                // For one-way trips the inbound date is kept at or after the outbound date and
                // marked ANYTIME before the config is built.
                mCurrentInboundDate = new SkyDate(repairInboundIfNecessary(mCurrentOutboundDate.getDate(), mCurrentInboundDate.getDate()), SkyDateType.ANYTIME);
            }

            searchConfig = searchConfig.changeRetour(isRetour()).changeOutboundDate(mCurrentOutboundDate).changeInboundDate(mCurrentInboundDate);
            saveDatesToPersistentStorage(searchConfig);

            // Price tracking follows the active view: the bar chart records one summed price, the
            // calendar records a price range.
            if (mCalendarOptions.getCalendarMode() == CalendarMode.BARCHART) {
                trackBarChartPriceAccuracy(searchConfig);
            } else {
                trackCalendarPriceAccuracy(searchConfig);
            }

            if (getView() != null) {
                getView().onSearchConfigChanged(searchConfig, isDirectFlight());
            }

        } else if (mCalendarOptions.getSelectionMode() == SelectionMode.ANY_DATE && ((!isRetour() && isDateValidInAnyDateMode(mCurrentOutboundDate)) || (isRetour() && (isDateValidInAnyDateMode(mCurrentOutboundDate) && isDateValidInAnyDateMode(mCurrentInboundDate))))) {
            // When nothing differs from the original search at the precision of each date, the
            // original config is passed on, so an untouched dialog changes nothing.
            if (isSearchConfigChanged(mCurrentOutboundDate, mCurrentInboundDate, isRetour(), mCalendarOptions.getSearchConfig().getOutboundDate(), mCalendarOptions.getSearchConfig().getInboundDate(), mCalendarOptions.getSearchConfig().isRetour())) {
                SearchConfig searchConfig = mCalendarOptions.getSearchConfig().deepCopy();
                searchConfig = searchConfig.changeRetour(isRetour()).changeOutboundDate(mCurrentOutboundDate).changeInboundDate(mCurrentInboundDate);
                saveDatesToPersistentStorage(searchConfig);

                if (getView() != null) {
                    getView().onSearchConfigChanged(searchConfig, isDirectFlight());
                }

            } else {
                saveDatesToPersistentStorage(mCalendarOptions.getSearchConfig());

                if (getView() != null) {
                    getView().onSearchConfigChanged(mCalendarOptions.getSearchConfig().deepCopy(), isDirectFlight());
                }
            }
        } else {
            // On return trips the prompt asks for the departure date when the outbound side is
            // invalid and for the return date otherwise.
            if (isRetour()) {
                if (getView() != null) {
                    getView().popupSearchOnewayConfirmationDialog(!isDateValidInAnyDateMode(mCurrentOutboundDate) ? R.string.calendar_choosedeparturedate : R.string.calendar_choosereturndate);
                }
            } else {
                if (getView() != null) {
                    getView().popupSearchOnewayConfirmationDialog(R.string.calendar_choosedeparturedate);
                }
            }
        }
    }

    /**
     * Records the price range shown in the calendar for the chosen dates. Nothing is tracked when
     * there is no price map or when any chosen day has no category. Exceptions are logged, not
     * thrown, so tracking never blocks the search.
     */
    private void trackCalendarPriceAccuracy(SearchConfig searchConfig) {
        try {
            if (this.mPriceMap.isPresent()) {
                List<PriceCategory> selectedPriceCategories = new ArrayList<>(2);
                PriceCategory outboundPriceCategory = getPriceCategoryForDate(mPriceMap, mCurrentOutboundDate.getDate());
                if (outboundPriceCategory != null) {
                    selectedPriceCategories.add(outboundPriceCategory);
                } else {
                    // Not tracking any price if it's not possible to map price categories for all
                    return;
                }

                if (isRetour()) {
                    PriceCategory inboundPriceCategory = getPriceCategoryForDate(mPriceMap, mCurrentInboundDate.getDate());
                    if (inboundPriceCategory != null) {
                        selectedPriceCategories.add(inboundPriceCategory);
                    } else {
                        // Not tracking any price if it's not possible to map price categories for all
                        return;
                    }
                }

                // The ranges are merged so one range covers the whole trip, e.g. outbound [50, 80]
                // and inbound [30, 60] give 30–80.
                PriceCategory mergedPriceCategory = mergePriceCategories(selectedPriceCategories);
                mPriceTracker.trackPrice(new RangeTrackedPrice(
                        searchConfig.getOriginPlace(),
                        searchConfig.getDestinationPlace(),
                        searchConfig.getOutboundDate(),
                        searchConfig.getInboundDate(),
                        searchConfig.isRetour(),
                        searchConfig.getCabinClass(),
                        mLocalizationManager.getSelectedMarket().getCode(),
                        mLocalizationManager.getSelectedCurrency().getCode(),
                        PriceSource.Calendar,
                        mergedPriceCategory.getMinPrice(),
                        mergedPriceCategory.getMaxPrice()
                ));
            }
        } catch (Exception e) {
            SLOG.e(TAG, "Failed to track Calendar price accuracy", e);
        }
    }

    /**
     * Looks up by the exact Date key and returns null when the map is absent, the date is missing
     * or its estimate has no category.
     */
    private PriceCategory getPriceCategoryForDate(Optional<Map<Date, CalendarEstimate>> categoryMap, Date date) {
        return !categoryMap.isPresent() ? null :
                categoryMap.get().containsKey(date) && categoryMap.get().get(date).getPriceCategory() != null ? categoryMap.get().get(date).getPriceCategory() :
                        null;
    }

    /**
     * Sorts by minimum price and builds a range from the lowest minimum to the maximum of the
     * category with the highest minimum; returns null for a null or empty list.
     */
    private PriceCategory mergePriceCategories(List<PriceCategory> categories) {
        PriceCategory category;
        if (categories != null && categories.size() != 0) {
            ArrayList<PriceCategory> sortedList = Lists.newArrayList(categories);
            // Sort by min price
            Collections.sort(sortedList, new Comparator<PriceCategory>() {
                @Override
                public int compare(PriceCategory lhs, PriceCategory rhs) {
                    return Double.compare(lhs.getMinPrice(), rhs.getMinPrice());
                }
            });

            PriceCategory minCategory = sortedList.get(0);
            PriceCategory maxCategory = sortedList.get(sortedList.size() - 1);

            category = new PriceCategory(
                    -1,
                    1,
                    minCategory.getCurrency(),
                    minCategory.getMinPrice(),
                    maxCategory.getMaxPrice());
        } else {
            category = null;
        }
        return category;
    }

    /**
     * Adds up the bar chart prices of the chosen days, e.g. outbound 120.5 and inbound 99 give
     * 219.5, and tracks that total. A day with no price cancels tracking, and any exception,
     * including a date that has no column, is only logged.
     */
    private void trackBarChartPriceAccuracy(SearchConfig searchConfig) {
        double estimatedTotalPrice = 0d;
        try {
            Double outboundPrice = mOutBonudItems.get(mCurrentOutboundDate.getDate()).getPrice();
            if (outboundPrice != null) {
                estimatedTotalPrice += outboundPrice;
            } else {
                // Not tracking any price if it's not possible to map prices for all possible dates
                return;
            }

            if (isRetour()) {
                Double inboundPrice = mInBonudItems.get(mCurrentInboundDate.getDate()).getPrice();
                if (inboundPrice != null) {
                    estimatedTotalPrice += inboundPrice;
                } else {
                    // Not tracking any price if it's not possible to map prices for all possible dates
                    return;
                }
            }

            ScalarTrackedPrice trackedPrice = new ScalarTrackedPrice(
                    searchConfig.getOriginPlace(),
                    searchConfig.getDestinationPlace(),
                    searchConfig.getOutboundDate(),
                    searchConfig.getInboundDate(),
                    searchConfig.isRetour(),
                    searchConfig.getCabinClass(),
                    mLocalizationManager.getSelectedMarket().getCode(),
                    mLocalizationManager.getSelectedCurrency().getCode(),
                    PriceSource.BarChart,
                    estimatedTotalPrice);
            mPriceTracker.trackPrice(trackedPrice);
        } catch (Exception e) {
            SLOG.e(TAG, "Failed to track Bar Chart price accuracy", e);
        }
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        if (getSearchConfig() != null)
            getSearchConfig().fillContext(context);
        if (mMetadata != null && mMetadata.getProperties() != null) {
            for (MetadataProperty p : mMetadata.getProperties()) {
                context.put(p.getName(), p.getValue());
            }
        }
    }

    private void setCalendarMode(CalendarMode calendarMode) {
        mCalendarOptions = mCalendarOptions.changeCalendarMode(calendarMode);
    }

    private boolean isDateValidInAnyDateMode(SkyDate date) {
        // Any date mode accepts a DAY or MONTH that carries a date; ANYTIME, YEAR and dateless
        // values are rejected.
        return date != null && (date.getType() == SkyDateType.DAY || date.getType() == SkyDateType.MONTH) && date.getDate() != null;
    }

    private boolean isDateValidInExactDateMode(SkyDate date) {
        return date != null && date.getType() == SkyDateType.DAY && date.getDate() != null;
    }

    private void showHintDialogIfNeeded() {

        // The hint shows only in exact mode, only with a view attached, and only when the
        // configuration provider enables the hint feature.
        if (SelectionMode.EXACT_DATE.equals(mCalendarOptions.getSelectionMode()) && getView() != null) {
            if (mFlightsPlatformConfigurationProvider.isFeatureEnabled(R.string.calenar_hint)) {
                AnalyticsDispatcher.getInstance()
                        .logSpecial(AnalyticsEvent.EVENT,
                                getView().getSelfParentPicker(),
                                getView().getString(R.string.analytics_calendar_hint_dialog_opened));
                getView().showHintDialog();
            }
        }

    }

    /**
     * Stores the mode; with a view attached, the bar chart clears the focused date field (NONE)
     * and the calendar restores OUTBOUND focus if there was none. Without a view the date position
     * is left unchanged.
     */
    private void changeCalendarModeChange(final CalendarMode calendarMode) {
        setCalendarMode(calendarMode);

        if (getView() != null) {
            if (calendarMode == CalendarMode.BARCHART) {
                mCalendarOptions = mCalendarOptions.changeDatePosition(DateSelectorType.NONE);
            } else {
                if (mCalendarOptions.getDatePosition() == DateSelectorType.NONE) {
                    mCalendarOptions = mCalendarOptions.changeDatePosition(DateSelectorType.OUTBOUND);
                }
            }
            getView().selectInputDateField(mCalendarOptions.getDatePosition(), mCalendarOptions.getSearchConfig().isRetour());
        }
    }

    private void saveDatesToPersistentStorage(SearchConfig pSearchConfig) {
        // Save dates, BUT only if all the dates are Date aware dates, that's why we're checking the state of the retour flag.

        if ((!pSearchConfig.isRetour()
                && pSearchConfig.getOutboundDate().getType() == SkyDateType.DAY) ||
                (pSearchConfig.isRetour()
                        && pSearchConfig.getOutboundDate().getType() == SkyDateType.DAY
                        && pSearchConfig.getInboundDate().getType() == SkyDateType.DAY)) {

            mDateSelectionDateStorage.setOutbound(pSearchConfig.getOutboundDate().getDate());
            mDateSelectionDateStorage.setInbound(pSearchConfig.getInboundDate().getDate());
            mDateSelectionDateStorage.setRetour(pSearchConfig.isRetour());
        }
    }

    /**
     * A missing inbound date, or one before the outbound date, is replaced by the outbound date
     * plus the default offset from SearchConfig; a date on or after the outbound date is kept.
     */
    private Date repairInboundIfNecessary(Date pOutbound, Date pInbound) {
        if (pInbound == null) {
            pInbound = SearchConfig.addDefaultOffset(pOutbound);
        } else {
            if (pInbound.before(pOutbound)) {
                pInbound = SearchConfig.addDefaultOffset(pOutbound);
            }
        }

        return pInbound;
    }

    private boolean isSearchConfigChanged(SkyDate pCurrentOutboundDate, SkyDate pCurrentInboundDate, boolean pCurrentIsRetour, SkyDate pOriginalOutboundDate, SkyDate pOriginalInboundDate, boolean pOriginalIsRetour) {
        // The search counts as changed if either date differs at its precision or the retour flag
        // flipped.
        return isSearchConfigChanged(pCurrentOutboundDate, pOriginalOutboundDate) || isSearchConfigChanged(pCurrentInboundDate, pOriginalInboundDate) || pCurrentIsRetour != pOriginalIsRetour;
    }

    /**
     * Dates of different types always count as changed; two ANYTIME dates never do. Same-type
     * dates are compared in UTC at their own precision: YEAR by year, MONTH by year and month, DAY
     * also by day of year, so two MONTH dates on 3 and 20 March are unchanged. Any other type
     * counts as changed.
     */
    private boolean isSearchConfigChanged(SkyDate pCurrent, SkyDate pOriginal) {
        boolean changed = false;
        if (pCurrent.getType() == pOriginal.getType()) {
            if (pCurrent.getType() == SkyDateType.ANYTIME) {
                return changed;
            }

            Calendar cur = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            Calendar orig = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

            cur.setTime(pCurrent.getDate());
            orig.setTime(pOriginal.getDate());

            if ((pCurrent.getType() == SkyDateType.YEAR && cur.get(Calendar.YEAR) == orig.get(Calendar.YEAR)) || (pCurrent.getType() == SkyDateType.MONTH && cur.get(Calendar.YEAR) == orig.get(Calendar.YEAR) && cur.get(Calendar.MONTH) == orig.get(Calendar.MONTH)) || (pCurrent.getType() == SkyDateType.DAY && cur.get(Calendar.YEAR) == orig.get(Calendar.YEAR) && cur.get(Calendar.MONTH) == orig.get(Calendar.MONTH) && cur.get(Calendar.DAY_OF_YEAR) == orig.get(Calendar.DAY_OF_YEAR))) {
                return changed;
            }
        }

        return true;
    }

    @Override
    public void onClearPressed() {
        // Columns are unmarked while the old dates still carry their values; setBarchartSelection
        // can unmark a column whatever the date type.
        if (mCalendarOptions.getSelectionMode() == SelectionMode.EXACT_DATE) {
            setBarchartSelection(mCurrentOutboundDate, mOutBonudItems, false);
            setBarchartSelection(mCurrentInboundDate, mInBonudItems, false);
            refreshBarchart();
        }

        // Both sides become ANYTIME but keep their date values, unlike deselectDate, which drops
        // the date.
        mCurrentOutboundDate = new SkyDate(mCurrentOutboundDate.getDate(), SkyDateType.ANYTIME);
        mCurrentInboundDate = new SkyDate(mCurrentInboundDate.getDate(), SkyDateType.ANYTIME);
        mRange.setStart(null);
        mRange.setEnd(null);
        mCalendarOptions = mCalendarOptions.changeDatePosition(DateSelectorType.OUTBOUND);
        if (getView() != null) {
            setBottomControls();
            getView().setSelectedDate(DateSelectorType.INBOUND, mCurrentInboundDate);
            getView().setSelectedDate(DateSelectorType.OUTBOUND, mCurrentOutboundDate);
            getView().selectInputDateField(mCalendarOptions.getDatePosition(), isRetour());
            // The auto-jump flag is reset only when a view is attached.
            mAutoJumpAlreadyApplied = false;
        }
        fixedDirection = Directionality.UNKNOWN;
        updateBarChart();
    }

    @Override
    public void onCalendarSelectionChange(DateSelectorType pDateSelectorType, boolean isByUser) {
        SLOG.d(TAG, "onCalendarSelectionChange " + pDateSelectorType);
        changeSelector(pDateSelectorType);
    }

    @Override
    public void onOutBoundChartDateSelected(BarChartColumn date) {
        // Tapping a column focuses the outbound field first, so deselectDate and select act on the
        // outbound side; tapping a column that is already selected unselects it.
        mCalendarOptions = mCalendarOptions.changeDatePosition(DateSelectorType.OUTBOUND);

        if (mOutBonudItems.get(date.getDate()).isSelected()) {
            mOutBonudItems.get(date.getDate()).setIsSelected(false);
            deselectDate(mCalendarOptions.getDatePosition());
        } else {
            onDateSelected(date.getDate());
        }

        updateBarChart();
        // true also scrolls the calendar to the outbound date, keeping both views on the same
        // place after a tap in the bar chart.
        setBarchartPositions(true);
    }

    @Override
    public void onInBoundChartDateSelected(BarChartColumn date) {
        mCalendarOptions = mCalendarOptions.changeDatePosition(DateSelectorType.INBOUND);

        if (mInBonudItems.get(date.getDate()).isSelected()) {
            mInBonudItems.get(date.getDate()).setIsSelected(false);
            deselectDate(mCalendarOptions.getDatePosition());
        } else {
            onDateSelected(date.getDate());
        }

        updateBarChart();
        setBarchartPositions(true);
    }

    /**
     * Unmarks the old columns, applies the new day to the focused side through select, then marks
     * the columns for whatever dates select produced, which may include dates moved by
     * initToOutbound or forced precision.
     */
    private void onDateSelected(Date newSelection) {
        setBarchartSelection(mCurrentOutboundDate, mOutBonudItems, false);

        setBarchartSelection(mCurrentInboundDate, mInBonudItems, false);

        select(newSelection, SkyDateType.DAY);

        // Exactly one DAY side pins that leg and no DAY side unpins both; when both sides are DAY
        // the previous pin is kept.
        if (mCurrentOutboundDate.getType() == SkyDateType.DAY && mCurrentInboundDate.getType() != SkyDateType.DAY) {
            fixedDirection = Directionality.OUTBOUND;
        } else if (mCurrentInboundDate.getType() == SkyDateType.DAY && mCurrentOutboundDate.getType() != SkyDateType.DAY) {
            fixedDirection = Directionality.INBOUND;
        } else if (mCurrentInboundDate.getType() != SkyDateType.DAY && mCurrentOutboundDate.getType() != SkyDateType.DAY) {
            fixedDirection = Directionality.UNKNOWN;
        }

        setBarchartSelection(mCurrentOutboundDate, mOutBonudItems, true);
        setBarchartSelection(mCurrentInboundDate, mInBonudItems, true);
    }

    /**
     * Shows the price for the chosen days, or a prompt. An unset side gives null, and a day with
     * no column counts as 0. Prices are rounded up one by one and added, e.g. 99.2 and 150.6 show
     * as 100 + 151 = 251. A zero price on a chosen leg clears the label.
     */
    private void updatePriceLabel() {
        if (getView() != null) {
            Double outprice = null;

            if (mCurrentOutboundDate.getType() != SkyDateType.ANYTIME) {
                Date trimmed = TimeUtils.trimDateToDay(mCurrentOutboundDate.getDate());
                outprice = mOutBonudItems.get(trimmed) != null ? mOutBonudItems.get(trimmed).getNonNullPrice() : 0;
            }

            Double inprice = null;

            if (isRetour() && mCurrentInboundDate.getType() != SkyDateType.ANYTIME) {
                Date trimmed = TimeUtils.trimDateToDay(mCurrentInboundDate.getDate());
                inprice = mInBonudItems.get(trimmed) != null ? mInBonudItems.get(trimmed).getNonNullPrice() : 0;
            }

            if (outprice == null) {
                getView().setPriceText(mLocalizationManager.getLocalizedString(R.string.calendar_choosedeparturedate), false, R.color.gray_primary);
            } else if (inprice == null) {
                if (isRetour()) {
                    getView().setPriceText(mLocalizationManager.getLocalizedString(R.string.calendar_choosereturndate), false, R.color.gray_primary);
                } else if (outprice > 0) {
                    getView().setPriceText(mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(Math.ceil(outprice), true), true, R.color.blue_500);
                } else {
                    getView().setPriceText("", false, R.color.gray_primary);
                }
            } else {
                if (outprice > 0 && inprice > 0) {
                    getView().setPriceText(mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(Math.ceil(outprice) + Math.ceil(inprice), true), true, R.color.blue_500);
                } else {
                    getView().setPriceText("", false, R.color.gray_primary);
                }
            }
        }
    }

    private void setBarchartSelection(SkyDate prevDate, LinkedHashMap<Date, BarChartColumn> dateItems, boolean select) {
        // Unmarking works for any date that has a value, while marking needs a DAY date; the date
        // is trimmed to the day because column keys are day-aligned.
        if (prevDate.getDate() != null && (!select || prevDate.getType() == SkyDateType.DAY)) {
            BarChartColumn selected = dateItems.get(TimeUtils.trimDateToDay(prevDate.getDate()));
            if (selected != null) {
                selected.setIsSelected(select);
            }
        }
    }

    private void updateColoringDataset() {
        // Only exact mode colours days. Searches that are not city or airport searches just redraw
        // with the current map; city and airport searches request anytime estimates, with an
        // anytime inbound only on return trips.
        if (mCalendarOptions.getSelectionMode() == SelectionMode.EXACT_DATE) {
            if (!mCalendarOptions.getSearchConfig().isCityOrAirportConfig()) {
                refreshDayPickerColoring();
            } else {
                final PendingResult<BrowseCalendarEstimatesResult, SkyException> pendingResult = mBrowseClient.listCalendarEstimates(mCalendarOptions.getSearchConfig().getOriginPlace(), mCalendarOptions.getSearchConfig().getDestinationPlace(), SkyDate.getAnytime(), (isRetour() ? SkyDate.getAnytime() : null), isDirectFlight());
                mPendingResults.add(pendingResult);
                pendingResult.setResultCallback(new Listener<BrowseCalendarEstimatesResult, SkyException>() {
                    @Override
                    public void onSuccess(BrowseCalendarEstimatesResult result) {
                        mPendingResults.remove(pendingResult);
                        mPriceMap = Optional.of(result.getEstimatesAsMap());
                        mPriceCategories = Optional.of(result.getPriceCategories());
                        // The map and categories are replaced together before redrawing, so the
                        // legend and day colours come from the same response.
                        refreshDayPickerColoring();
                    }

                    @Override
                    public void onError(SkyException error) {
                        FlightsErrorEvent.create(error, CalendarPresenterImpl.this.getClass())
                                .withSeverity(ErrorSeverity.High)
                                .log();
                        mPendingResults.remove(pendingResult);
                        // On failure both are cleared, so getDayColor returns 0 and the legend
                        // falls back to the generic colour labels.
                        mPriceMap = Optional.absent();
                        mPriceCategories = Optional.absent();
                        refreshDayPickerColoring();
                    }

                });
                // Redraws straight away with whatever state exists while the request is in flight.
                refreshDayPickerColoring();
            }
        }
    }

    private void refreshDayPickerColoring() {

        if (getView() != null) {
            // Price-range legend labels need at least three categories, read in order 0, 1, 2 as
            // green, yellow and red; otherwise the generic localized labels are shown.
            if (mPriceCategories.isPresent() && mPriceCategories.get().size() >= 3) {
                List<PriceCategory> categories = mPriceCategories.get();
                getView().updateLegend(getPriceCategoryLabel(categories.get(0).getMinPrice(), categories.get(0).getMaxPrice()),
                        getPriceCategoryLabel(categories.get(1).getMinPrice(), categories.get(1).getMaxPrice()),
                        getPriceCategoryLabel(categories.get(2).getMinPrice(), categories.get(2).getMaxPrice()));
            } else {
                getView().updateLegend(mLocalizationManager.getLocalizedString(R.string.calendar_greenprices),
                        mLocalizationManager.getLocalizedString(R.string.calendar_yellowprices),
                        mLocalizationManager.getLocalizedString(R.string.calendar_redprices));
            }

            getView().refreshListData();
            getView().openLegend();
        }
    }

    private void updateOptionsLabel(boolean isDirect) {
        if (getView() != null) {
            String directOnlytitle = mLocalizationManager.getLocalizedString(R.string.options_directsonly);
            getView().setOptionsTitle(directOnlytitle, isDirect);
        }
    }

    /**
     * Only MONTH and DAY dates map to a calendar day; any other type gives null, which clears that
     * end of the range.
     */
    private CalendarDay getCalendarDay(SkyDate date) {
        DateType type = null;
        if (date.getType() == SkyDateType.MONTH) {
            type = DateType.MONTH;
        } else if (date.getType() == SkyDateType.DAY) {
            type = DateType.DAY;
        }

        return (type != null) ? new CalendarDay(date.getDate().getTime(), type) : null;
    }

    private String getPriceCategoryLabel(double lowerBoundm, double upperBound) {
        String lower = mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(lowerBoundm, true);
        String upper = mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(upperBound, true);

        return lower + " - " + upper;
    }

    /**
     * On return trips, after a selection, focus moves once to the other field; callers reset the
     * flag so the next selection can jump again.
     */
    private void autojumpToOtherFieldIfNecessary() {
        if (!mAutoJumpAlreadyApplied && isRetour()) {
            mAutoJumpAlreadyApplied = true;
            if (mCalendarOptions.getDatePosition() == DateSelectorType.OUTBOUND) {
                changeSelector(DateSelectorType.INBOUND);
            } else if (mCalendarOptions.getDatePosition() == DateSelectorType.INBOUND) {
                changeSelector(DateSelectorType.OUTBOUND);
            }
        }
    }

    /**
     * Used when a new date would come after the inbound date or before the outbound date. The
     * inbound side is cleared and the new date becomes the outbound start, e.g. with inbound on 10
     * May, picking 15 May as outbound leaves outbound 15 May and inbound unset.
     */
    private void initToOutbound(SkyDate pDate, DateType pWithType) {
        mCurrentInboundDate = new SkyDate(mCurrentInboundDate.getDate(), SkyDateType.ANYTIME);
        mRange.setEnd(null);
        if (getView() != null) {
            getView().setSelectedDate(DateSelectorType.INBOUND, mCurrentInboundDate);
        }

        mRange.setStart(new CalendarDay(pDate.getDate().getTime(), pWithType));
        mCurrentOutboundDate = pDate;
        if (getView() != null) {
            getView().setSelectedDate(DateSelectorType.OUTBOUND, pDate);
        }

        mCalendarOptions = mCalendarOptions.changeDatePosition(DateSelectorType.OUTBOUND);
        mAutoJumpAlreadyApplied = false;
    }

    /**
     * Drops the date of one side entirely (getAnytime). If both sides end up ANYTIME this turns
     * into a full clear, otherwise only the buttons are refreshed.
     */
    private void deselectDate(DateSelectorType pWithType) {
        if (pWithType == DateSelectorType.OUTBOUND) {
            mCurrentOutboundDate = SkyDate.getAnytime();
            mRange.setStart(null);
            if (getView() != null) {
                getView().setSelectedDate(DateSelectorType.OUTBOUND, mCurrentOutboundDate);
            }
        } else {
            mCurrentInboundDate = SkyDate.getAnytime();
            mRange.setEnd(null);
            if (getView() != null) {
                getView().setSelectedDate(DateSelectorType.INBOUND, mCurrentInboundDate);
            }
        }

        if (mCurrentOutboundDate.getType() == SkyDateType.ANYTIME && mCurrentInboundDate.getType() == SkyDateType.ANYTIME) {
            onClearPressed();
        } else {
            setBottomControls();
        }

        mAutoJumpAlreadyApplied = false;
    }

    private void setBottomControls() {
        boolean setButtonEnabled;
        boolean anyDateButtonEnabled;
        boolean clearButtonEnabled;

        // In any date mode the any-date button is on only when neither date is valid, and search
        // needs every leg the trip uses.
        if (mCalendarOptions.getSelectionMode() == SelectionMode.ANY_DATE) {
            if (isDateValidInAnyDateMode(mCurrentOutboundDate) || isDateValidInAnyDateMode(mCurrentInboundDate)) {
                anyDateButtonEnabled = false;
                clearButtonEnabled = true;
                if (isRetour()) {
                    setButtonEnabled = isDateValidInAnyDateMode(mCurrentOutboundDate) && isDateValidInAnyDateMode(mCurrentInboundDate);
                } else {
                    setButtonEnabled = isDateValidInAnyDateMode(mCurrentOutboundDate);
                }
            } else {
                setButtonEnabled = false;
                anyDateButtonEnabled = true;
                clearButtonEnabled = false;
            }
        } else {
            // In exact mode the any-date button is always off. Two DAY dates enable search even on
            // a one-way trip; with one DAY date search depends on the trip type.
            if (isDateValidInExactDateMode(mCurrentOutboundDate) && isDateValidInExactDateMode(mCurrentInboundDate)) {
                setButtonEnabled = true;
                anyDateButtonEnabled = false;
                clearButtonEnabled = true;
            } else if (isDateValidInExactDateMode(mCurrentOutboundDate) || isDateValidInExactDateMode(mCurrentInboundDate)) {
                anyDateButtonEnabled = false;
                clearButtonEnabled = true;
                if (isRetour()) {
                    setButtonEnabled = isDateValidInExactDateMode(mCurrentOutboundDate) && isDateValidInExactDateMode(mCurrentInboundDate);
                } else {
                    setButtonEnabled = isDateValidInExactDateMode(mCurrentOutboundDate);
                }
            } else {
                setButtonEnabled = false;
                anyDateButtonEnabled = false;
                clearButtonEnabled = false;
            }
        }

        // The options can veto the any-date button even when the selection state would turn it on.
        if (anyDateButtonEnabled && !mCalendarOptions.isAnyDateAvailable()) {
            anyDateButtonEnabled = mCalendarOptions.isAnyDateAvailable();
        }

        if (getView() != null) {
            getView().setBottomControls(setButtonEnabled, anyDateButtonEnabled, clearButtonEnabled);
        }
    }

    /**
     * Applies a clicked day or month to the focused side. The date is first trimmed in UTC to the
     * start of its day or month, so it matches the map keys and calendar days used elsewhere.
     */
    private void select(Date pDate, SkyDateType pSkyDateType) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(pDate);

        if (pSkyDateType == SkyDateType.MONTH) {
            TimeUtils.trimCalendarToMonth(cal);
        } else {
            TimeUtils.trimCalendarToDay(cal);
        }

        SkyDate date = new SkyDate(cal.getTime(), pSkyDateType);

        DateType dateType = pSkyDateType == SkyDateType.MONTH ? DateType.MONTH : DateType.DAY;

        if (mCalendarOptions.getDatePosition() == DateSelectorType.OUTBOUND) {
            // An outbound pick after a set inbound date restarts the selection from the new
            // outbound date instead of making an inverted range.
            if ((mCurrentInboundDate.getType() != SkyDateType.ANYTIME) && date.getDate().after(mCurrentInboundDate.getDate())) {

                sendSelectionAnalytics(DateSelectorType.OUTBOUND, date, false, true);

                initToOutbound(date, dateType);

            } else {
                mAutoJumpAlreadyApplied = false;

                mCurrentOutboundDate = date;

                // When mixing DAY and MONTH forces both sides to one precision, the forced method
                // has already updated the range and view, so only the message is shown here.
                if (!forceSameOutboundInboundPresision(pSkyDateType)) {
                    sendSelectionAnalytics(DateSelectorType.OUTBOUND, date, false, false);
                    mRange.setStart(new CalendarDay(date.getDate().getTime(), dateType));
                    if (getView() != null) {
                        getView().setSelectedDate(DateSelectorType.OUTBOUND, mCurrentOutboundDate);
                    }
                } else {
                    sendSelectionAnalytics(DateSelectorType.OUTBOUND, date, true, false);
                    if (getView() != null) {
                        getView().showPresisionForcedMessage();
                    }
                }
            }
        } else {
            // An inbound pick before the outbound date becomes the new outbound date, clearing the
            // inbound side.
            if ((mCurrentOutboundDate.getType() != SkyDateType.ANYTIME) && date.getDate().before(mCurrentOutboundDate.getDate())) {
                sendSelectionAnalytics(DateSelectorType.INBOUND, date, false, true);

                initToOutbound(date, dateType);
            } else {
                mCurrentInboundDate = date;
                if (!forceSameOutboundInboundPresision(pSkyDateType)) {
                    sendSelectionAnalytics(DateSelectorType.INBOUND, date, false, false);
                    mRange.setEnd(new CalendarDay(mCurrentInboundDate.getDate().getTime(), dateType));
                    if (getView() != null) {
                        getView().setSelectedDate(DateSelectorType.INBOUND, mCurrentInboundDate);
                    }
                } else {
                    sendSelectionAnalytics(DateSelectorType.INBOUND, date, true, false);
                    if (getView() != null) {
                        getView().showPresisionForcedMessage();
                    }
                }
            }
        }

        // Focus may jump and buttons are refreshed after every path, including the inverted-range
        // and forced-precision ones.
        autojumpToOtherFieldIfNecessary();
        setBottomControls();
    }

    /**
     * Names the day's price band by comparing its colour with heatmapColors; 0 (no price map) or
     * white gives NoData. Events are sent only in calendar mode, and price and colour are attached
     * only for DAY picks in exact mode.
     */
    private void sendSelectionAnalytics(final DateSelectorType pDateSelector, final SkyDate pSkyDate, final boolean pForcePrecision, final boolean pInvalidDate) {

        int color = getDayColor(new CalendarDay(pSkyDate.getDate().getTime(), DateType.DAY));
        String colorName;

        if (color == heatmapColors[0]) {
            colorName = "Cheap";
        } else if (color == heatmapColors[1]) {
            colorName = "Average";
        } else if (color == heatmapColors[2]) {
            colorName = "Expensive";
        } else {
            colorName = "NoData";
        }

        CalendarEstimate estimate = mPriceMap.isPresent() ? mPriceMap.get().get(pSkyDate.getDate()) : null;
        Double price = estimate != null ? estimate.getPrice() : null;

        // Stays 0 when the date type is neither DAY nor MONTH.
        int eventNameResId = 0;
        if (pDateSelector == DateSelectorType.OUTBOUND) {
            if (pSkyDate.getType() == SkyDateType.DAY) {
                eventNameResId = R.string.analytics_calendar_outbound_selected;
            } else if (pSkyDate.getType() == SkyDateType.MONTH) {
                eventNameResId = R.string.analytics_calendar_outbound_month_selected;
            }
        } else if (pDateSelector == DateSelectorType.INBOUND) {
            if (pSkyDate.getType() == SkyDateType.DAY) {
                eventNameResId = R.string.analytics_calendar_inbound_selected;
            } else if (pSkyDate.getType() == SkyDateType.MONTH) {
                eventNameResId = R.string.analytics_calendar_inbound_month_selected;
            }
        }

        if (getView() != null && mCalendarOptions.getCalendarMode() == CalendarMode.CALENDAR) {
            final Double selectedPrice = price;
            final String selectedColorName = colorName;

            AnalyticsDispatcher.getInstance().logSpecial(
                    AnalyticsEvent.SELECTED,
                    getView().getSelfParentPicker(),
                    getView().getString(eventNameResId),
                    new ExtensionDataProvider() {
                        @Override
                        public void fillContext(Map<String, Object> context) {
                            context.put(AnalyticsProperties.ExraInformation, getExtraInfo(pForcePrecision, pInvalidDate));
                            if (pSkyDate.getType() == SkyDateType.DAY) {
                                if (mCalendarOptions.getSelectionMode() == SelectionMode.EXACT_DATE) {
                                    context.put(AnalyticsProperties.Price, selectedPrice != null ? String.valueOf(selectedPrice) : "NULL");
                                    context.put(AnalyticsProperties.Colour, selectedColorName);
                                }
                            }
                        }
                    });
        }
    }

    private String getExtraInfo(boolean pForcePrecision, boolean pInvalidDate) {
        // Neither flag gives "NULL"; forced precision takes priority over an invalid date when
        // both are set.
        return !pForcePrecision && !pInvalidDate ? "NULL" : pForcePrecision ? "Force Precision Triggered" : "Invalid Date Triggered";
    }

    /**
     * When one side is a DAY and the other a MONTH, both are converted to the newly picked
     * precision and true is returned. For DAY, past dates are pulled forward: outbound to today
     * (UTC) and inbound to tomorrow. E.g. with inbound MONTH July and a new outbound DAY 5 June,
     * the result is outbound 5 June and inbound 1 July, both DAY.
     */
    private boolean forceSameOutboundInboundPresision(SkyDateType pSkyDateType) {
        boolean forceApplied = false;

        if (mCurrentOutboundDate.getDate() != null && mCurrentInboundDate.getDate() != null) {

            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            TimeUtils.trimCalendarToDay(now);

            Calendar outbound = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            outbound.setTime(mCurrentOutboundDate.getDate());
            Calendar inbound = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            inbound.setTime(mCurrentInboundDate.getDate());

            if ((mCurrentOutboundDate.getType() == SkyDateType.DAY && mCurrentInboundDate.getType() == SkyDateType.MONTH) || (mCurrentOutboundDate.getType() == SkyDateType.MONTH && mCurrentInboundDate.getType() == SkyDateType.DAY)) {
                forceApplied = true;

                if (pSkyDateType == SkyDateType.MONTH) {
                    TimeUtils.trimCalendarToMonth(outbound);
                    TimeUtils.trimCalendarToMonth(inbound);
                } else if (pSkyDateType == SkyDateType.DAY) {
                    TimeUtils.trimCalendarToDay(outbound);
                    TimeUtils.trimCalendarToDay(inbound);

                    if (outbound.before(now)) {
                        outbound = (Calendar) now.clone();
                    }

                    if (inbound.before(now)) {
                        inbound = (Calendar) now.clone();
                        inbound.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }
            }

            if (forceApplied) {
                mCurrentOutboundDate = new SkyDate(outbound.getTime(), pSkyDateType);
                mCurrentInboundDate = new SkyDate(inbound.getTime(), pSkyDateType);
                mRange.setStart(new CalendarDay(mCurrentOutboundDate.getDate().getTime(), (pSkyDateType == SkyDateType.MONTH ? DateType.MONTH : DateType.DAY)));
                mRange.setEnd(new CalendarDay(mCurrentInboundDate.getDate().getTime(), (pSkyDateType == SkyDateType.MONTH ? DateType.MONTH : DateType.DAY)));

                if (getView() != null) {
                    getView().setSelectedDate(DateSelectorType.OUTBOUND, mCurrentOutboundDate);
                    getView().setSelectedDate(DateSelectorType.INBOUND, mCurrentInboundDate);
                }
            }
        }

        return forceApplied;
    }

    private void changeSelector(DateSelectorType pDateSelectorType) {
        // Focus only changes when it differs. Moving to the inbound field on a one-way trip in
        // calendar mode turns the trip into a return trip.
        if (mCalendarOptions.getDatePosition() != pDateSelectorType) {
            mCalendarOptions = mCalendarOptions.changeDatePosition(pDateSelectorType);
            if (mCalendarOptions.getDatePosition() == DateSelectorType.INBOUND && !isRetour() && mCalendarOptions.getCalendarMode() == CalendarMode.CALENDAR) {
                mCalendarOptions = mCalendarOptions.changeSearchConfig(mCalendarOptions.getSearchConfig().changeRetour(true));
            }
            setBottomControls();
        }

        if (getView() != null && mCalendarOptions.getCalendarMode() == CalendarMode.CALENDAR) {
            getView().selectInputDateField(pDateSelectorType, isRetour());
            if (isRetour()) {
                getView().selectReturn(isRetour());
            }
        }
    }

    @Override
    public void onMonthSelected(CalendarDay selectedDay) {
        // The focused side is captured before the first select, because select may move focus.
        DateSelectorType type = mCalendarOptions.getDatePosition();

        select(selectedDay.getDate(), SkyDateType.MONTH);

        if (mCalendarOptions.isOneMonthSelectionOnly()) {
            // In one-month mode the same month is applied to both sides. If focus was on inbound
            // but inbound is still unset, the first pick went to outbound, so the second goes to
            // inbound. E.g. focus outbound, pick March: outbound March, then inbound March.
            if (type == DateSelectorType.INBOUND && mCurrentInboundDate.getType() == SkyDateType.ANYTIME) {
                type = DateSelectorType.OUTBOUND;
            }

            mCalendarOptions = mCalendarOptions.changeDatePosition(type == DateSelectorType.INBOUND ? DateSelectorType.OUTBOUND : DateSelectorType.INBOUND);
            select(selectedDay.getDate(), SkyDateType.MONTH);
        }
    }

    @Override
    public void onDayOfMonthSelected(CalendarDay selectedDay) {
        onDateSelected(selectedDay.getDate());

        // The bar chart only follows calendar day picks in exact mode.
        if (mCalendarOptions.getSelectionMode() == SelectionMode.EXACT_DATE) {
            updateBarChart();
            setBarchartPositions(false);
        }
    }

    @Override
    public int getFirstDayOfWeek() {
        return Calendar.getInstance().getFirstDayOfWeek();
    }

    @Override
    public CalendarRange getRange() {
        return mRange;
    }

    @Override
    public CalendarDay getSelectedDay() {
        // Any position other than OUTBOUND, NONE included, reports the range end.
        return mCalendarOptions.getDatePosition() == DateSelectorType.OUTBOUND ? mRange.getStart() : mRange.getEnd();
    }

    @Override
    public int getSelectionMode() {
        // The view receives the mode as its enum ordinal, so the order of SelectionMode constants
        // matters to it.
        return mCalendarOptions.getSelectionMode().ordinal();
    }

    @Override
    public Calendar getMinDate() {
        return mMinDate;
    }

    @Override
    public Calendar getMaxDate() {
        return mMaxDate;
    }

    /**
     * Looks up the estimate by exact Date key. Categories 0, 1 and 2 map to the heatmap colours,
     * any other category or a missing estimate gives white, and a missing price map gives 0.
     */
    @Override
    public int getDayColor(CalendarDay day) {
        int color = 0;

        if (mPriceMap.isPresent()) {
            Date date = day.getDate();

            CalendarEstimate estimate = mPriceMap.get().get(date);
            if (estimate != null) {
                int categoryId = estimate.getPriceCategory().getCategoryId();
                switch (categoryId) {
                    case 0:
                        color = heatmapColors[0];
                        break;
                    case 1:
                        color = heatmapColors[1];
                        break;
                    case 2:
                        color = heatmapColors[2];
                        break;
                    default:
                        color = Color.WHITE;
                        break;
                }
            } else {
                color = Color.WHITE;
            }
        }
        return color;
    }

    @Override
    public String getLocalizedDate(Date date, String pattern) {
        return mLocalizationManager.getLocalizedDate(date, pattern);
    }

    @Override
    public String getLocalizedHeaderMonthText(Date date, String pattern) {
        // Ignores both arguments and always returns the same localized header.
        return mLocalizationManager.getLocalizedString(R.string.calendar_selectmonthcaps);
    }

    /**
     * Downloads cheapest routes for one departure month, plus a return month when given. The key
     * is the two millisecond values joined, with nothing for the return on one-way requests, so
     * each pair is fetched once. The counter rises here and falls in either callback.
     */
    private void downloadNewSegmentsForChartView(final Date departureDate, final Date returnDate) {
        final String key = String.format("%s%s", departureDate.getTime(), returnDate != null ? returnDate.getTime() : "");
        if (!downloadedSegments.contains(key)) {
            mNumOfChartDownloadSessions++;
            downloadedSegments.add(key);

            PendingResult<CheapestRoutesForDatesResult, SkyException> pendingResult;
            if (returnDate != null) {
                pendingResult = mBrowseClient.listCheapestRoutesForDates(mCalendarOptions.getSearchConfig().getOriginPlace(),
                        mCalendarOptions.getSearchConfig().getDestinationPlace(),
                        new SkyDate(departureDate, SkyDateType.MONTH),
                        new SkyDate(returnDate, SkyDateType.MONTH),
                        isDirectFlight());
            } else {
                pendingResult = mBrowseClient.listCheapestRoutesForDates(mCalendarOptions.getSearchConfig().getOriginPlace(),
                        mCalendarOptions.getSearchConfig().getDestinationPlace(),
                        new SkyDate(departureDate, SkyDateType.MONTH),
                        isDirectFlight());
            }

            mPendingResults.add(pendingResult);
            pendingResult.setResultCallback(new Listener<CheapestRoutesForDatesResult, SkyException>() {
                @Override
                public void onSuccess(CheapestRoutesForDatesResult result) {
                    for (com.brasaro.sdk.flightssdk.model.Calendar dayWithPrices : result.getCalendars()) {
                        // Quotes are added to the cache and the chart is recomputed from the whole
                        // cache; the latest metadata replaces the previous one for fillContext.
                        cachedQuotes.addAll(dayWithPrices.getQuotes());
                    }

                    mNumOfChartDownloadSessions--;
                    mMetadata = result.getMetadata();
                    updateBarChart();
                }

                @Override
                public void onError(SkyException error) {
                    FlightsErrorEvent.create(error, CalendarPresenterImpl.this.getClass())
                            .withSeverity(ErrorSeverity.High)
                            .log();
                    // Removing the key lets a later viewport change request the failed segment
                    // again.
                    downloadedSegments.remove(key);
                    refreshDayPickerColoring();
                    mNumOfChartDownloadSessions--;
                }
            });

        }
    }

    /**
     * Scrolls the bar chart to the chosen columns, -1 for a side without a chosen date, and
     * scrolls the calendar only when the change came from the bar chart.
     */
    private void setBarchartPositions(boolean isFromBarchartSelection) {
        if (getView() != null) {
            getView().scrollBarchart(getListItemPosition(mOutBonudItems, mCurrentOutboundDate), getListItemPosition(mInBonudItems, mCurrentInboundDate));

            if (isFromBarchartSelection) {
                getView().scrollCalendarToDate(mCurrentOutboundDate, mMinDate, mCurrentOutboundDate.getDate());
            }
        }
    }

    private void refreshBarchart() {
        if (getView() != null) {
            getView().setBarChartData(mOutBonudItems.values(), mInBonudItems.values());
        }
    }

    private void updateBarChart() {
        FlexibleDateServiceResult result;
        // Pins the outbound leg first, then the inbound leg, so the service prices the other leg
        // for that day; with nothing pinned both legs get their own cheapest prices.
        if (mCurrentOutboundDate.getType() == SkyDateType.DAY && fixedDirection == Directionality.OUTBOUND) {
            Date fixedDate = TimeUtils.trimDateToDay(mCurrentOutboundDate.getDate());
            result = mDateService.getPrices(cachedQuotes, fixedDate, Directionality.OUTBOUND, isDirectFlight());
        } else if (mCurrentInboundDate != null && mCurrentInboundDate.getType() == SkyDateType.DAY && fixedDirection == Directionality.INBOUND) {
            Date fixedDate = TimeUtils.trimDateToDay(mCurrentInboundDate.getDate());
            result = mDateService.getPrices(cachedQuotes, fixedDate, Directionality.INBOUND, isDirectFlight());
        } else {
            result = mDateService.getPrices(cachedQuotes, isDirectFlight());
        }

        // Bar heights are scaled to five times the cheapest price, e.g. a minimum of 40 caps at
        // 200, so an 80 column has height 0.4 and a 250 column has height 1.25 and is flagged too
        // high.
        updateChartViewData(mOutBonudItems, result.getDeparturePrices(), result.getDepartureMinPrice() * 5, DateSelectorType.OUTBOUND);

        // Inbound columns are only recomputed on return trips; on one-way trips they keep their
        // last values.
        if (isRetour()) {
            updateChartViewData(mInBonudItems, result.getReturnPrices(), result.getReturnMinPrice() * 5, DateSelectorType.INBOUND);
        }

        updatePriceLabel();
        refreshBarchart();

        if (getView() !=null){
            getView().showBarchartProgress(mNumOfChartDownloadSessions > 0);
        }
    }

    /**
     * Copies each day's minimum price and scaled height into its column, or clears the column when
     * the day has no price, then greys out days that would invert the trip.
     */
    private void updateChartViewData(LinkedHashMap<Date, BarChartColumn> pColumns, Map<Date, FlexiblePrice> pDatas, double pMaxPrice, DateSelectorType selectorType) {

        Date otherDate = null;

        if (selectorType == DateSelectorType.OUTBOUND) {
            if (mCurrentInboundDate.getType() == SkyDateType.DAY) {
                otherDate = TimeUtils.trimDateToDay(mCurrentInboundDate.getDate());
            }
        } else {
            if (mCurrentOutboundDate.getType() == SkyDateType.DAY) {
                otherDate = TimeUtils.trimDateToDay(mCurrentOutboundDate.getDate());
            }
        }

        for (Date d : pColumns.keySet()) {
            BarChartColumn chartColumn = pColumns.get(d);

            if (pDatas.containsKey(d)) {
                FlexiblePrice quote = pDatas.get(d);
                chartColumn.setPrice(quote.getMinimumPrice());
                chartColumn.setHeight(((chartColumn.getPrice()) / pMaxPrice));
                chartColumn.setIsTooHigh(chartColumn.getPrice() > pMaxPrice);

            } else {
                chartColumn.setPrice(null);
                chartColumn.setHeight(0);
                chartColumn.setIsTooHigh(false);
            }

            // Outbound columns after the chosen inbound day, and inbound columns before the chosen
            // outbound day, are marked out of range; e.g. with outbound 10 June, inbound columns
            // up to 9 June are greyed out.
            if (otherDate != null) {
                if (selectorType == DateSelectorType.OUTBOUND) {
                    chartColumn.setIsOutOfRange(d.after(otherDate));
                } else {
                    chartColumn.setIsOutOfRange(d.before(otherDate));
                }

            } else {
                chartColumn.setIsOutOfRange(false);
            }

        }
    }

    private int getListItemPosition(LinkedHashMap<Date, BarChartColumn> items, SkyDate selectedItem) {
        // The position is the index among the day keys in insertion order; it is -1 for an unset
        // or ANYTIME date or one that is not exactly a key.
        return (selectedItem != null && selectedItem.getDate() != null && selectedItem.getType() != SkyDateType.ANYTIME) ? new ArrayList<>(items.keySet()).indexOf(selectedItem.getDate()) : -1;
    }

    private boolean isRetour() {
        return mCalendarOptions.getSearchConfig().isRetour();
    }

    /**
     * Builds one empty column per day from today (trimmed to day and timezone) up to but not
     * including the same day next year, and marks the column of a DAY selection as selected.
     */
    private LinkedHashMap<Date, BarChartColumn> initBarChartData(SkyDate selectedDate, DateSelectorType dateSelectorType) {
        Calendar today = Calendar.getInstance(); // today
        Calendar max = Calendar.getInstance(); // today
        max.add(Calendar.YEAR, 1); // and 1 year into the future
        TimeUtils.trimCalendarToDayAndTimezone(today);
        TimeUtils.trimCalendarToDayAndTimezone(max);

        LinkedHashMap<Date, BarChartColumn> datas = new LinkedHashMap<>();

        Date trimmedDate = null;

        if (selectedDate.getType() == SkyDateType.DAY) {
            trimmedDate = TimeUtils.trimDateToDay(selectedDate.getDate());
        }

        while (today.getTime().before(max.getTime())) {
            EstimatedQuote estimatedQuote = new EstimatedQuote();
            BarChartColumn chartColumn = new BarChartColumn(estimatedQuote, today.getTime(), dateSelectorType);
            datas.put(today.getTime(), chartColumn);
            if (trimmedDate != null && today.getTime().equals(trimmedDate)) {
                chartColumn.setIsSelected(true);
            }
            today.add(Calendar.DAY_OF_MONTH, 1);
        }

        return datas;
    }

    @Override
    public void viewPortChanged(Date departureMonth, Date returnMonth) {

        // Bar chart data is only downloaded for city or airport searches; months are trimmed to
        // their first day in UTC so repeated scrolls produce the same segment keys.
        if (mCalendarOptions.getSearchConfig().isCityOrAirportConfig()){

            Calendar departureCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            departureCal.setTime(departureMonth);
            TimeUtils.trimCalendarToMonth(departureCal);

            // For return trips this requests the departure and return months on their own, the
            // pair with the return month raised to the departure month when the comparison returns
            // 1, then the return month plus one, and the next departure month with that later
            // return month.
            if (isRetour()) {
                downloadNewSegmentsForChartView(departureCal.getTime(), departureCal.getTime());

                Calendar returnCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                returnCal.setTime(returnMonth);
                TimeUtils.trimCalendarToMonth(returnCal);
                downloadNewSegmentsForChartView(returnCal.getTime(), returnCal.getTime());

                if (TimeUtils.compareYearAndMonth(departureCal.getTime(), returnCal.getTime()) == 1) {
                    returnCal.setTime(departureCal.getTime());
                }

                downloadNewSegmentsForChartView(departureCal.getTime(), returnCal.getTime());

                returnCal.add(Calendar.MONTH, 1);
                downloadNewSegmentsForChartView(departureCal.getTime(), returnCal.getTime());
                departureCal.add(Calendar.MONTH, 1);
                downloadNewSegmentsForChartView(departureCal.getTime(), returnCal.getTime());
            } else {
                // One-way trips fetch the visible departure month and the month after it.
                downloadNewSegmentsForChartView(departureCal.getTime(), null);
                departureCal.add(Calendar.MONTH, 1);
                downloadNewSegmentsForChartView(departureCal.getTime(), null);
            }
        }

    }


    @Override
    public SearchConfig getSearchConfig() {
        return mCalendarOptions.getSearchConfig();
    }
}
