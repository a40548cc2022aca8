/*
 * Presents flexible destination fares for one search configuration. It holds the current
 * SearchConfig and direct-only flag, fetches results through FlexibleDestinationResultHandler on
 * the IO scheduler, converts them into cell items and hands a sorted, decorated list to the
 * FlexibleDestinationFragment view. Bundle hooks save and restore the config, the raw result and
 * the converted cells. onCreateView, autosuggest, date and retry events all go through init, which
 * redraws the search header and then either fetches or reuses the cached cells. Cell taps and
 * overflow-menu choices build new SearchConfig objects from the stored result and its quotes, and
 * dismissing the onboarding or price hint card is remembered in private SharedPreferences.
 */
package net.brasaro.go.placedetail.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.collaboration.pojo.widget.CollabFlightSearchSharedItem;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.util.recyclerview.presenter.ChildClickPresenter;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.fragment.FlexibleDestinationFragment;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexibleDestinationCellItem;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexibleOnBoardItem;
import net.brasaro.go.placedetail.pojo.flexibledestination.FlexiblePriceHintItem;
import net.brasaro.go.placedetail.pojo.flexibledestination.service.DestinationQuote;
import net.brasaro.go.placedetail.pojo.flexibledestination.service.FlexibleDestinationsResult;
import net.brasaro.go.placedetail.pojo.flexibledestination.service.FlexibleQuote;
import net.brasaro.go.placedetail.service.flexibledestinations.FlexibleDestinationResultHandler;
import net.brasaro.go.placedetail.util.GoSubscriber;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.analytics.core.AnalyticsProperties;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.enums.AutoSuggestType;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.LocalisationAttributor;
import net.brasaro.platform.flights.util.PlaceFormatter;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Calls into the view are guarded by getView() != null, because fetch results and clicks can
 * arrive when no view is attached.
 */
public class FlexibleDestinationsFragmentPresenterImpl extends FragmentPresenter<FlexibleDestinationFragment> implements FlexibleDestinationsFragmentPresenter {

    /**
     * Preference flag. When unset it reads as true and the onboarding card is shown at the top of
     * the list; removeOnboard writes false.
     */
    public static final String SP_KEY_FLEX_ONBOARD = "key_flex_onboard";
    /**
     * Preference flag for the price hint card. When unset it reads as true; removePricehint writes
     * false.
     */
    static final String SP_KEY_FLEX_PRICEHINT = "key_flex_pricehint";

    /**
     * Name of the private preferences file opened in the constructor; it holds both dismissal
     * flags.
     */
    public static final String KEY_FLEX_ONBOARD_SHARED_PREF = "flex_onboard";

    /**
     * Target list index for the price hint card, counted after the onboarding card has been
     * inserted. showFlexibleItems clamps it to size - 1 for short lists.
     */
    static final int PRICE_HINT_ITEM_POSITION = 5;
    /**
     * Passed unchanged to each convertResults call.
     */
    static final int CELL_STRIDE = 2;
    /**
     * Bundle key whose presence shows that a fetched result, and the cells under KEY_FLEX_ITEMS,
     * were saved. onCreate restores both only when this key is present.
     */
    static final String KEY_FLEXIBLE = "key_flexible_result";
    static final String KEY_FLEX_ITEMS = "flex_items";

    SharedPreferences mSharedPreferences;
    LocalizationManager mLocalizationManager;
    SchedulerProvider mSchedulerProvider;
    FlexibleDestinationResultHandler mFlexibleDestinationResultHandler;
    SearchConfig mSearchConfig;
    /**
     * Raw service response, set inside the flatMap before conversion. The click handlers look up
     * places and quotes in it, so clicks on loaded cells expect it to be non-null.
     */
    FlexibleDestinationsResult mFlexibleDestinationsResult;
    /**
     * Cells from the last successful fetch, in the converter's order, because showFlexibleItems
     * sorts only a copy. The list is cleared in place when a new fetch starts.
     */
    List mFlexibleDestinationCellItems;
    /**
     * Handle of the in-flight fetch. It is cancelled before each new fetch and when the scope
     * exits.
     */
    Subscription mFlexibleSubscription;
    boolean mIsDirectOnly;
    /**
     * Set to true by init; reloadData consumes it, so the first reload after an init does nothing.
     */
    boolean mIsNewData;
    boolean mIsChatEnabled;

    /**
     * mIsNewData starts as true, so a reloadData that arrives before any init is skipped. The
     * preferences file is opened once here and shared by the onboarding and price hint checks.
     */
    public FlexibleDestinationsFragmentPresenterImpl(final Context context,
                                                     SearchConfig searchConfig,
                                                     boolean directOnly,
                                                     LocalizationManager localizationManager,
                                                     SchedulerProvider schedulerProvider,
                                                     FlexibleDestinationResultHandler flexibleDestinationResultHandler,
                                                     boolean isChatEnabled) {
        super();
        mSharedPreferences = context.getSharedPreferences(KEY_FLEX_ONBOARD_SHARED_PREF, Context.MODE_PRIVATE);
        mSearchConfig = searchConfig;
        mIsChatEnabled = isChatEnabled;
        mIsDirectOnly = directOnly;
        mLocalizationManager = localizationManager;
        mSchedulerProvider = schedulerProvider;
        mFlexibleDestinationResultHandler = flexibleDestinationResultHandler;
        mIsNewData = true;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // With no saved state the constructor arguments stand. With one, the saved config and
        // direct flag replace them, and the cached result and cells are restored only when
        // KEY_FLEXIBLE was written.
        if (savedInstanceState != null) {
            mIsDirectOnly = savedInstanceState.getBoolean("bundle_direct_only");
            mSearchConfig = (SearchConfig) savedInstanceState.getSerializable("bundle_key_searchconfig");
            if (savedInstanceState.containsKey(KEY_FLEXIBLE)) {
                mFlexibleDestinationsResult = (FlexibleDestinationsResult) savedInstanceState.getSerializable(KEY_FLEXIBLE);
                mFlexibleDestinationCellItems = (List<FlexibleDestinationCellItem>) savedInstanceState.getSerializable(KEY_FLEX_ITEMS);
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The config and direct flag are saved every time. The result and cells are saved only
        // once a fetch has produced a result, which matches the containsKey check in onCreate.
        outState.putSerializable("bundle_key_searchconfig", mSearchConfig);
        outState.putBoolean("bundle_direct_only", mIsDirectOnly);
        if (mFlexibleDestinationsResult != null) {
            outState.putSerializable(KEY_FLEXIBLE, mFlexibleDestinationsResult);
            outState.putSerializable(KEY_FLEX_ITEMS, (Serializable) mFlexibleDestinationCellItems);
        }
    }

    @Override
    protected void onLoad(final Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
    }

    @Override
    protected void onSave(final Bundle outState) {
        super.onSave(outState);
    }

    @Override
    public void onCreateView() {
        // This call is not forced. If onCreate restored both a result and non-empty cells, init
        // redisplays them instead of fetching again.
        init(false);
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        // Unsubscribes the pending fetch so its callbacks do not run after the scope ends.
        cancellFlexibleSubscription();
    }

    @Override
    public void onAutosuggestSelected(final SearchConfig newSearchConfig, final AutoSuggestType type) {
        // A city or airport choice opens the fixed-destination screen with the new config and
        // leaves this presenter's config unchanged. Any other choice replaces the config and
        // forces a fresh fetch.
        if (newSearchConfig.isCityOrAirportConfig()) {
            if (getView() != null) {
                getView().showFixDestination(newSearchConfig, mIsDirectOnly);
            }
        } else {
            mSearchConfig = newSearchConfig;
            expandHeader();
            init(true);
        }
    }

    @Override
    public void onDateChanged(final SearchConfig config, final boolean isDirect) {
        // The direct flag is stored even when the config is unchanged, but it never causes a
        // refetch because the request in initFlexibleDestinations does not include it. It only
        // reaches the day view, calendar, fixed-destination and share actions.
        mIsDirectOnly = isDirect;
        if (!mSearchConfig.equals(config)) {
            // Keeps a deep copy instead of the caller's instance. The fetch is forced so that
            // cached cells for the old config are thrown away.
            mSearchConfig = config.deepCopy();
            init(true);
        }
    }

    @Override
    public void onRetry() {
        // Forced, so the fetch runs even when cached cells exist.
        init(true);
    }

    @Override
    public void fillContext(final Map<String, Object> map) {
        // Analytics context for this screen. An anywhere destination is reported as an empty
        // string, whereas the request sends "Everywhere".
        map.put(AnalyticsProperties.DepartureDate, mSearchConfig.getOutboundDate().toString());
        map.put(AnalyticsProperties.ReturnDate, mSearchConfig.getInboundDate().toString());
        map.put(AnalyticsProperties.OriginPlace, mSearchConfig.getOriginPlace().getId());
        map.put(AnalyticsProperties.DestinationPlace,
                mSearchConfig.getDestinationPlace().getType() == PlaceType.ANYWHERE ? "" : mSearchConfig.getDestinationPlace().getId());
    }

    @Override
    public void reloadData() {
        // The first call after init only clears the flag, because init has just shown data. Later
        // calls run initFlexibleDestinations(false, true), which reconverts the cached result
        // without a network request, or fetches if nothing is cached.
        if (mIsNewData) {
            mIsNewData = false;
        } else {
            initFlexibleDestinations(false, true);
        }
    }

    private void init(final boolean forced) {
        // Marks the data as fresh so the next reloadData is skipped, then redraws the header
        // before choosing between a fetch and the cache.
        mIsNewData = true;
        initSearchConfigurator();
        initFlexibleDestinations(forced, false);
    }

    private void expandHeader() {
        if (getView() != null) {
            getView().expandHeader();
        }
    }

    private void setLoadingState(final boolean isLoading) {
        if (getView() != null) {
            getView().setLoadingState(isLoading);
        }
    }

    private void initSearchConfigurator() {
        if (getView() != null) {
            String date;
            // If the outbound and inbound dates are equal, one formatted date is shown; otherwise
            // the two are joined through the common_separator string. The text goes into
            // placedetail_datesoftravel, whose style0 span is coloured blue_500.
            if (mSearchConfig.getOutboundDate().equals(mSearchConfig.getInboundDate())) {
                date = formatDate(mSearchConfig.getOutboundDate());
            } else {
                date = mLocalizationManager.getComplexString(R.string.common_separator, formatDate(mSearchConfig.getOutboundDate()),
                        formatDate(mSearchConfig.getInboundDate()));
            }

            getView().initSearchConfigurator(PlaceFormatter.format(mSearchConfig.getOriginPlace(), mLocalizationManager, false),
                    PlaceFormatter.format(mSearchConfig.getDestinationPlace(), mLocalizationManager, false),
                    LocalisationAttributor.create(mLocalizationManager.getLocalizedString(R.string.placedetail_datesoftravel, date)).applyStyle(
                            LocalisationAttributor.Attributor.set("style0").setColor(ContextCompat.getColor(getView().getContext(), R.color.blue_500))).getSpannable(),

                    new GoSubscriber<Void>() {
                        // The three subscribers read mSearchConfig and mIsDirectOnly when clicked,
                        // not when created, so they follow later changes to the config.
                        @Override
                        public void onNext(final Void aVoid) {
                            if (getView() != null) {
                                getView().showAutosuggest(mSearchConfig, AutoSuggestType.ORIGIN_CHOOSER);
                            }
                        }
                    },
                    new GoSubscriber<Void>() {
                        @Override
                        public void onNext(final Void aVoid) {
                            if (getView() != null) {
                                getView().showAutosuggest(mSearchConfig, AutoSuggestType.DESTINATION_CHOOSER);
                            }
                        }
                    },
                    new GoSubscriber<Void>() {
                        @Override
                        public void onNext(final Void aVoid) {
                            if (getView() != null) {
                                getView().showCalendar(CalendarMode.CALENDAR, mSearchConfig, false, mIsDirectOnly);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Takes one of three paths: fetch, when forced or when no usable cache exists; reconvert the
     * cached raw result, when updateData is set; or redisplay the cached cells.
     */
    private void initFlexibleDestinations(boolean forced, boolean updateData) {
        // A null argument turns the empty state off while loading; it is set again once items
        // arrive.
        setEmptyState(null);

        if (forced || mFlexibleDestinationsResult == null || mFlexibleDestinationCellItems == null || mFlexibleDestinationCellItems.isEmpty()) {
            if (mFlexibleDestinationCellItems != null) {
                // Emptied in place so that after a failed fetch a later non-forced init still sees
                // an empty list and fetches again, rather than showing stale cells.
                mFlexibleDestinationCellItems.clear();
            }
            setLoadingState(true);
            // Show placeholder cells while the real results are loading
            mFlexibleDestinationResultHandler.convertResults(null, CELL_STRIDE, mSearchConfig).subscribe(new Action1<List<FlexibleDestinationCellItem>>() {
                @Override
                public void call(final List<FlexibleDestinationCellItem> flexibleDestinationCellItems) {
                    showFlexibleItems(flexibleDestinationCellItems, true);
                }
            });
            // The earlier fetch is cancelled before its handle is replaced, so a slower old
            // response cannot overwrite newer cells.
            cancellFlexibleSubscription();
            // An anywhere destination is sent as the literal "Everywhere" and other places send
            // their id. Dates are sent through toString.
            mFlexibleSubscription = mFlexibleDestinationResultHandler.getFlexibleDestinations(mSearchConfig.getOriginPlace().getId(),
                    mSearchConfig.getDestinationPlace().getType() == PlaceType.ANYWHERE ? "Everywhere" : mSearchConfig.getDestinationPlace().getId(),
                    mSearchConfig.getOutboundDate().toString(), mSearchConfig.getInboundDate().toString()
            ).flatMap(new Func1<FlexibleDestinationsResult, Observable<List<FlexibleDestinationCellItem>>>() {
                @Override
                public Observable<List<FlexibleDestinationCellItem>> call(final FlexibleDestinationsResult flexibleDestinationsResult) {
                    // Stored before conversion, so the raw result is kept even if conversion
                    // fails.
                    mFlexibleDestinationsResult = flexibleDestinationsResult;
                    return mFlexibleDestinationResultHandler.convertResults(flexibleDestinationsResult, CELL_STRIDE, mSearchConfig);
                }
            })
                    .subscribeOn(mSchedulerProvider.getIo())
                    .observeOn(mSchedulerProvider.getMain())
                    .subscribe(new Action1<List<FlexibleDestinationCellItem>>() {
                        @Override
                        public void call(final List<FlexibleDestinationCellItem> flexibleDestinationCellItems) {
                            // Runs on the main scheduler. The cells are cached and shown sorted by
                            // weighted price, an empty list turns the empty state on, and then
                            // loading ends.
                            mFlexibleDestinationCellItems = flexibleDestinationCellItems;
                            showFlexibleItems(flexibleDestinationCellItems, true);
                            setEmptyState(flexibleDestinationCellItems);
                            setLoadingState(false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(final Throwable throwable) {
                            // On failure the error is logged at High severity, loading stops and
                            // an empty, unsorted list replaces the placeholders. With no items,
                            // showFlexibleItems adds neither the onboarding card nor the price
                            // hint card.
                            FlightsErrorEvent.create(throwable, FlexibleDestinationsFragmentPresenterImpl.this.getClass()).withSeverity(
                                    ErrorSeverity.High).log();
                            setLoadingState(false);
                            showFlexibleItems(new ArrayList<FlexibleDestinationCellItem>(0), false);
                            if (getView() != null) {
                                getView().showErrorDialog(throwable);
                            }
                            throwable.printStackTrace();
                        }
                    });
        } else {
            // Reconverts the cached raw result against the current mSearchConfig without a network
            // request and shows the cells unsorted. The new cells are not stored in
            // mFlexibleDestinationCellItems.
            if (updateData) {
                cancellFlexibleSubscription();
                mFlexibleDestinationResultHandler.convertResults(mFlexibleDestinationsResult, CELL_STRIDE, mSearchConfig)
                        .subscribeOn(mSchedulerProvider.getIo())
                        .observeOn(mSchedulerProvider.getMain())
                        .subscribe(new Action1<List<FlexibleDestinationCellItem>>() {
                            @Override
                            public void call(final List<FlexibleDestinationCellItem> flexibleDestinationCellItems) {
                                showFlexibleItems(flexibleDestinationCellItems, false);
                                setLoadingState(false);
                                setEmptyState(flexibleDestinationCellItems);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(final Throwable throwable) {

                                FlightsErrorEvent.create(throwable, FlexibleDestinationsFragmentPresenterImpl.this.getClass()).withSeverity(
                                        ErrorSeverity.High).log();
                                setLoadingState(false);
                                showFlexibleItems(new ArrayList<FlexibleDestinationCellItem>(0), false);
                                if (getView() != null) {
                                    getView().showErrorDialog(throwable);
                                }
                                throwable.printStackTrace();
                            }
                        });
            } else {
                cancellFlexibleSubscription();
                // Shows the stored cells unsorted. That is the converter's order, because sorting
                // only ever touches a copy.
                showFlexibleItems(mFlexibleDestinationCellItems, false);
                setLoadingState(false);
                setEmptyState(mFlexibleDestinationCellItems);
            }
        }
    }

    private void setEmptyState(final Collection flexibleDestinationCellItems) {
        // null means the state is not known yet and gives false; only a non-null empty collection
        // gives true.
        boolean isEmptyState = flexibleDestinationCellItems != null && flexibleDestinationCellItems.isEmpty();
        if (getView() != null) {
            getView().setEmptyState(isEmptyState);
        }
    }

    private void showFlexibleItems(final List<FlexibleDestinationCellItem> flexibleDestinationCellItems, final boolean sort) {
        if (getView() != null) {
            // Works on a copy, so the sort and the inserted cards never change the caller's list.
            List items = new ArrayList<FlexibleDestinationCellItem>(flexibleDestinationCellItems);
            if (sort) {
                Collections.sort(items, new PriceWeightComparator());
            }

            // Cards are added only when there is at least one cell, so an empty or failed result
            // shows neither the onboarding card nor the price hint.
            if (!items.isEmpty()) {
                if (isOnboardVisibile()) {
                    items.add(0, new FlexibleOnBoardItem());
                }

                if (isPriceHintVisible()) {
                    // When present, the onboarding card is already at index 0, so this index
                    // counts it. Example: onboarding plus two cells gives size 3 and min(5, 2) =
                    // 2, so the hint goes just before the last cell. With twelve cells plus
                    // onboarding it goes at index 5. It is never placed last, and a single item
                    // puts it at index 0.
                    int priceHintPos = Math.min(PRICE_HINT_ITEM_POSITION, items.size() - 1);
                    items.add(priceHintPos, new FlexiblePriceHintItem());
                }
            }

            getView().initFlexibleDestinationWidget(mOnItemClickedListener, mOnCellChildClickListener, items, mIsChatEnabled);
        }
    }

    /**
     * Unsubscribes and drops the handle; once the handle is null, further calls do nothing.
     */
    private void cancellFlexibleSubscription() {
        if (mFlexibleSubscription != null) {
            mFlexibleSubscription.unsubscribe();
            mFlexibleSubscription = null;
        }
    }

    /**
     * Returns an empty string for null or for any date type other than ANYTIME, MONTH and DAY.
     * MONTH and DAY use different localized date formats.
     */
    public String formatDate(final SkyDate skyDate) {
        String result;
        if (skyDate == null) {
            result = "";
        } else {
            switch (skyDate.getType()) {
                case ANYTIME:
                    result = mLocalizationManager.getLocalizedString(R.string.common_anytime);
                    break;
                case MONTH:
                    result = mLocalizationManager.getLocalizedDate(skyDate.getDate(), R.string.flex_date_month_format);
                    break;
                case DAY:
                    result = mLocalizationManager.getLocalizedDate(skyDate.getDate(), R.string.trends_date_format);
                    break;
                default:
                    result = "";
                    break;
            }
        }

        return result;
    }

    /**
     * A tap on a cell opens the day view with that cell's own config. Loading placeholders and
     * items that are not FlexibleDestinationCellItem are ignored.
     */
    RecyclerViewAdapter.OnItemClickedListener mOnItemClickedListener = new RecyclerViewAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(final View view, final Object data, final int position) {
            if (data instanceof FlexibleDestinationCellItem) {
                FlexibleDestinationCellItem item = (FlexibleDestinationCellItem) data;
                if (!item.isLoading()) {
                    if (getView() != null) {
                        getView().showDayView(item.getSearchConfig(), mIsDirectOnly);
                    }
                }
            }
        }
    };

    /**
     * On a loaded cell, a child-view click builds a round-trip config to the cell's destination
     * and then shows either the overflow menu or the share dialog. On the onboarding or price hint
     * card it dismisses that card for good.
     */
    ChildClickPresenter.OnCellChildClickListener mOnCellChildClickListener = new ChildClickPresenter.OnCellChildClickListener() {
        @Override
        public void onViewClicked(final View view, final Object data) {
            if (data instanceof FlexibleDestinationCellItem) {
                final FlexibleDestinationCellItem flexItem = (FlexibleDestinationCellItem) data;
                if (!flexItem.isLoading()) {
                    if (getView() != null) {
                        // Iterables.find throws NoSuchElementException if no quote has this
                        // destination id, so the cell's destination id must appear among the
                        // quotes in the stored result.
                        final DestinationQuote quote = getQuoteFromId(flexItem.getDestinationId());
                        // Built from a new instance rather than from mSearchConfig, so only round
                        // trip, destination and origin are set here. Each action below adds the
                        // quote's dates where it needs them.
                        SearchConfig config = SearchConfig.newInstance()
                                .changeRetour(true)
                                .changeDestinationPlace(mFlexibleDestinationResultHandler.getSelectedPlace(flexItem.getDestinationId(), mFlexibleDestinationsResult)
                                                                                         .getPlace());

                        // For a country or anywhere origin, the cell's own origin id is looked up
                        // in the result; for any other origin type the searched origin is reused.
                        if (isNeedOriginTitle()) {
                            config = config.changeOriginPlace(
                                    mFlexibleDestinationResultHandler.getSelectedPlace(flexItem.getOriginId(), mFlexibleDestinationsResult).getPlace());
                        } else {
                            config = config.changeOriginPlace(mSearchConfig.getOriginPlace());
                        }

                        final SearchConfig selectedConfig = config;

                        // The overflow button opens a menu and the share button opens the share
                        // dialog; any other child id does nothing.
                        if (view.getId() == R.id.flexible_dest_overflow) {
                            final PopupMenu menu = getView().showPopupMenu(view, new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(final MenuItem menuItem) {
                                    if (getView() != null) {
                                        String analyticsName;
                                        // See more keeps the config without dates. Flights, hotels
                                        // and the final branch, reached by the car hire item or
                                        // any other id, fix both dates to the quote's days. Hotels
                                        // and car hire also pass the destination's place db id
                                        // from the result.
                                        if (menuItem.getItemId() == R.id.menu_flex_see_more) {
                                            getView().showFixDestination(selectedConfig, mIsDirectOnly);
                                            analyticsName = getView().getString(R.string.analytics_name_flexible_cell_options_more);
                                        } else if (menuItem.getItemId() == R.id.menu_flex_search_flight) {
                                            getView().showDayView(selectedConfig.changeOutboundDate(new SkyDate(quote.getOutboundDate(), SkyDateType.DAY))
                                                                               .changeInboundDate(new SkyDate(quote.getInboundDate(), SkyDateType.DAY)), mIsDirectOnly);
                                            analyticsName = getView().getString(R.string.analytics_name_flexible_cell_options_flights);
                                        } else if (menuItem.getItemId() == R.id.menu_flex_search_hotel) {
                                            getView().showHotelsDayView(
                                                    selectedConfig.changeOutboundDate(new SkyDate(quote.getOutboundDate(), SkyDateType.DAY))
                                                                  .changeInboundDate(new SkyDate(quote.getInboundDate(), SkyDateType.DAY)),
                                                    mFlexibleDestinationResultHandler.getSelectedPlace(selectedConfig.getDestinationPlace().getId(), mFlexibleDestinationsResult).getPlaceDbId());
                                            analyticsName = getView().getString(R.string.analytics_name_flexible_cell_options_hotels);
                                        } else {
                                            getView().showCarhireDayView(
                                                    selectedConfig.changeOutboundDate(new SkyDate(quote.getOutboundDate(), SkyDateType.DAY))
                                                                  .changeInboundDate(new SkyDate(quote.getInboundDate(), SkyDateType.DAY)),
                                                    mFlexibleDestinationResultHandler.getSelectedPlace(selectedConfig.getDestinationPlace().getId(), mFlexibleDestinationsResult).getPlaceDbId());
                                            analyticsName = getView().getString(R.string.analytics_name_flexible_cell_options_carhire);
                                        }
                                        // Logs one TAPPED event per chosen action, named after
                                        // that action and carrying the cell's dates and place ids.
                                        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED, getView().getSelfParentPicker(), analyticsName, new ExtensionDataProvider() {
                                            @Override
                                            public void fillContext(final Map<String, Object> map) {
                                                map.put(AnalyticsProperties.SelectedItemDepatureDate, flexItem.getDepatureDate());
                                                map.put(AnalyticsProperties.SelectedItemReturnDate, flexItem.getReturnDate());
                                                map.put(AnalyticsProperties.SelectedItemOriginPlace, flexItem.getOriginId());
                                                map.put(AnalyticsProperties.SelectedItemDestinationPlace, flexItem.getDestinationId());
                                            }
                                        });
                                        return true;
                                    }
                                    // Returns false, reporting the click as unhandled, when the
                                    // view is gone.
                                    return false;
                                }
                            });
                            // Titles are localized after the menu is created and before it is
                            // shown. Each of the four ids must exist in the menu, because
                            // findItem's result is used without a null check.
                            menu.getMenu().findItem(R.id.menu_flex_search_flight).setTitle(mLocalizationManager.getLocalizedString(R.string.placedetail_searchflights));
                            menu.getMenu().findItem(R.id.menu_flex_search_hotel).setTitle(mLocalizationManager.getLocalizedString(R.string.placedetail_searchhotels));
                            menu.getMenu().findItem(R.id.menu_flex_search_car).setTitle(mLocalizationManager.getLocalizedString(R.string.placedetail_searchcars));
                            menu.getMenu().findItem(R.id.menu_flex_see_more).setTitle(
                                    mLocalizationManager.getLocalizedString(R.string.placedetail_seemorefor, flexItem.getDestinationName()));
                            menu.show();
                        } else if (view.getId() == R.id.flexible_dest_share) {
                            // Shares the cell image, the config with the quote's exact days, the
                            // cell price and the direct flag.
                            getView().showShareDialog(
                                    new CollabFlightSearchSharedItem(flexItem.getImageUrl(),
                                            selectedConfig.changeOutboundDate(new SkyDate(quote.getOutboundDate(), SkyDateType.DAY))
                                                    .changeInboundDate(new SkyDate(quote.getInboundDate(), SkyDateType.DAY)),
                                            flexItem.getPrice(),
                                            mIsDirectOnly));
                        }
                    }
                }
            } else if (data instanceof FlexibleOnBoardItem) {
                // The dismissal is persisted and the card is removed through the view directly,
                // without rebuilding the list.
                removeOnboard(data);
            } else if (data instanceof FlexiblePriceHintItem) {
                removePricehint(data);
            }
        }
    };

    private boolean isNeedOriginTitle() {
        // True only for a country or anywhere origin; it decides whether the origin comes from
        // each cell or from the search.
        return mSearchConfig.getOriginPlace().getType() == PlaceType.COUNTRY || mSearchConfig.getOriginPlace().getType() == PlaceType.ANYWHERE;
    }

    private boolean isOnboardVisibile() {
        // Reads true until the flag is first written, which happens only when the card is
        // dismissed.
        return mSharedPreferences.getBoolean(SP_KEY_FLEX_ONBOARD, true);
    }

    private boolean isPriceHintVisible() {
        return mSharedPreferences.getBoolean(SP_KEY_FLEX_PRICEHINT, true);
    }

    private void removeOnboard(final Object data) {
        mSharedPreferences.edit().putBoolean(SP_KEY_FLEX_ONBOARD, false).apply();
        removeItem(data);
    }

    private void removePricehint(final Object data) {
        mSharedPreferences.edit().putBoolean(SP_KEY_FLEX_PRICEHINT, false).apply();
        removeItem(data);
    }

    private void removeItem(final Object data) {
        if (getView() != null) {
            getView().removeItem(data);
        }
    }

    /**
     * Orders cells by ascending weighted price and returns 0 for equal prices. Collections.sort is
     * stable, so ties keep the converter's order.
     */
    private class PriceWeightComparator implements Comparator<FlexibleDestinationCellItem> {
        @Override
        public int compare(final FlexibleDestinationCellItem o1, final FlexibleDestinationCellItem o2) {
            double o1Price = o1.getWeightedPrice();
            double o2Price = o2.getWeightedPrice();

            return (o1Price < o2Price) ? -1 : ((o1Price > o2Price) ? 1 : 0);
        }
    }

    /**
     * Searches the result's quotes one by one for this destination id and returns the first match
     * when several quotes share it.
     */
    private DestinationQuote getQuoteFromId(final String destinationId) {
        return Iterables.find(mFlexibleDestinationsResult.getFlexibleDestinationsWidgetResult().getQuotes(), new Predicate<FlexibleQuote>() {
            @Override
            public boolean apply(final FlexibleQuote input) {
                return input.getQuote().getDestinationPlaceId().equals(destinationId);
            }
        }).getQuote();
    }

}
