/*
 * Drives the hotel day-view results screen: it holds a committed search config that drives
 * searches and a temporary copy that the destination, calendar and guest/room pickers edit. When
 * the search form is closed with its search button, the temporary config is copied into the
 * committed one and startSearchIfSearchFormFilledOut calls updateDataSet. updateDataSet polls the
 * data handler on an IO thread and passes start, result and completion events to
 * HotelsDayViewResultsListener fragments through updateEachElementWithClass. Each page load is one
 * subscription kept in a map keyed by its config; isPolling reads that map, and new searches and
 * onDestroy cancel its entries. mIsADialogDialogOpen lets only one picker open at a time, and the
 * configs, price type and flags are saved to and restored from the instance-state bundle.
 */
package com.brasaro.attachments.hotels.results.UI.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.brasaro.attachments.autosuggest.UI.fragment.AutoSuggestFragment;
import com.brasaro.attachments.autosuggest.core.AutoSuggestType;
import com.brasaro.attachments.hotels.platform.UI.activity.TypeUpdaterBaseActivity;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsBaseTimeOutFragment;
import com.brasaro.attachments.hotels.platform.UI.fragment.HotelsCalendarFragment;
import com.brasaro.attachments.hotels.platform.UI.fragment.dialog.GuestAndRoomsPickerDialog;
import com.brasaro.attachments.hotels.platform.UI.listeners.PagingLoadMoreListener;
import com.brasaro.attachments.hotels.platform.UI.listeners.ResultCellInteractionListener;
import com.brasaro.attachments.hotels.platform.core.analytics.HotelsErrorEvent;
import com.brasaro.attachments.hotels.platform.core.dayviewinit.HotelsDayViewInitialSearchConfigHandler;
import com.brasaro.attachments.hotels.platform.core.pojo.enums.PriceType;
import com.brasaro.attachments.hotels.platform.core.util.AccommodationConfigUtil;
import com.brasaro.attachments.hotels.platform.datahandler.HotelsPollingDataHandler;
import com.brasaro.attachments.hotels.results.R;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsDayViewCalendarFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsDayViewListFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.HotelsSortFilterFragment;
import com.brasaro.attachments.hotels.results.UI.fragment.dialog.HotelsDayViewGuestAndRoomsPickerDialog;
import com.brasaro.attachments.hotels.results.UI.listener.HotelsDayViewResultsListener;
import com.brasaro.attachments.hotels.results.UI.listener.HotelsDayviewStateMediator;
import com.brasaro.attachments.hotels.results.configuration.HotelsDayViewConfiguration;
import com.brasaro.attachments.hotels.results.core.analytics.HotelsDayViewPageAnalyticsHelper;
import com.brasaro.attachments.hotels.results.di.HotelsAttachmentDayViewComponent;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.hotelssdk.config.AccommodationConfig;
import com.brasaro.sdk.hotelssdk.config.sortandfilter.SortAndFilterConfig;
import com.brasaro.sdk.hotelssdk.model.accommodations.Accommodation;
import com.brasaro.sdk.hotelssdk.model.accommodations.AccommodationsResult;
import com.brasaro.sdk.hotelssdk.model.accommodations.FilterGroup;
import com.brasaro.sdk.hotelssdk.model.accommodations.Stats;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import dagger.Component;
import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.autosuggestsdk.model.AutoSuggestItem;
import net.brasaro.go.core.application.SharedPreferencesProvider;
import net.brasaro.go.core.dagger.ActivityComponent;
import net.brasaro.go.core.dagger.ActivityScope;
import net.brasaro.go.core.dagger.CoreComponent;
import net.brasaro.go.core.fragment.dialog.QuestionDialog;
import net.brasaro.go.core.instrumentation.event.InstrumentationEvent;
import net.brasaro.go.core.instrumentation.event.InstrumentationEventBus;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.datahandler.general.SharedPrefsStringStorage;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.platform.analytics.core.ErrorTypes;
import net.brasaro.platform.datahandler.dayviewinit.DayViewInitDataHandler;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelsDayViewActivity extends TypeUpdaterBaseActivity implements AutoSuggestFragment.Callback,
        HotelsBaseTimeOutFragment.Listener, HotelsCalendarFragment.CalendarCallback, GuestAndRoomsPickerDialog.GuestAndRoomsPickerDialogCallback,
        PagingLoadMoreListener, ResultCellInteractionListener,
        HotelsDayViewListFragment.ResultFragmentCallback, HotelsDayviewStateMediator, QuestionDialog.QuestionDialogListener {

    public static final String TAG = HotelsDayViewActivity.class.getName();
    /**
     * Key for the committed config in the launching intent's extras, in saved state, and in the
     * extras sent to the details screen.
     */
    public static final String KEY_SEARCH_CONFIG = "HotelSearchConfig";
    /**
     * Checked in onActivityResult to recognise the result of the details screen.
     */
    public static final int DETAIL_ACTIVITY_REQUEST_CODE = 1;
    public static final int PAGE_SIZE = 30;
    /**
     * Boolean extra read from the details screen's result; it defaults to true when absent.
     */
    public static final String KEY_IS_RESTART_SEARCH = "KEY_IS_RESTART_SEARCH";
    private static final String KEY_TEMPORARY_SEARCH_CONFIG = "TemporaryHotelSearchConfig";
    private static final String KEY_PRICE_TYPE = "KEY_PRICE_TYPE";
    private static final String KEY_IS_BEFORE_SEARCH = "KEY_IS_BEFORE_SEARCH";
    private static final String KEY_IS_TIMEOUT_DIALOG_SHOWN = "KEY_IS_TIMEOUT_DIALOG_SHOWN";
    /**
     * Committed config used for searches; offset and sort/filter changes replace it with the new
     * object returned by changeOffset or changeSortAndFilterConfig, so its offset is that of the
     * last requested page.
     */
    private AccommodationConfig mHotelSearchConfig;
    /**
     * Config edited by the pickers, partly by setters in place and partly by replacement; it
     * reaches the committed config only when the search button closes the form.
     */
    private AccommodationConfig mTemporaryHotelSearchConfig;
    /**
     * Set to TotalPrice on a fresh start and restored from saved state otherwise.
     */
    private PriceType mPriceType;
    /**
     * Stats from the latest result emission; null until the first onNext arrives.
     */
    private Stats mLastStats;
    private Map<String, FilterGroup> mLastFilterMap;
    /**
     * Set when a picker opens and cleared by the matching destroy callback; while true, other
     * pickers will not open and back press will not close the search menu.
     */
    private boolean mIsADialogDialogOpen;
    /**
     * One entry per page load: the key is the config including its offset, so pages 0 and 30 of
     * the same search poll side by side; entries leave on completion or error.
     */
    private Map<AccommodationConfig, Subscription> mResultSubscriptions = new HashMap<>();
    private HotelsDayViewListFragment mDayViewListFragment;
    /**
     * Set when the error dialog is shown; the question-dialog callbacks finish the activity only
     * while it is true.
     */
    private boolean mIsTimeoutDialogShown = false;
    /**
     * Stays true until the search button closes the form; while true,
     * startSearchIfSearchFormFilledOut does nothing.
     */
    private boolean mIsBeforeSearch = true;
    @Inject
    HotelsPollingDataHandler mHotelsPollingDataHandler;
    @Inject
    HotelsDayViewPageAnalyticsHelper mHotelsDayViewPageAnalyticsHelper;
    @Inject
    SharedPreferencesProvider mSharedPreferencesProvider;
    /**
     * Not injected; both this field and the next one are built in initHotelSearchConfigJsonStorage
     * once the injected fields exist.
     */
    Storage<String> mHotelsSearchConfigJsonStorage;
    HotelsDayViewInitialSearchConfigHandler mHotelsDayViewInitialSearchConfigHandler;
    @Inject
    DayViewInitDataHandler mDayViewInitDataHandler;
    @Inject
    InstrumentationEventBus mInstrumentationEventBus;
    @Inject
    HotelsDayViewConfiguration mHotelsDayViewConfiguration;

    /**
     * The view-scoped component is cast to the nested component type declared below, which is what
     * createViewScopedComponent builds.
     */
    @Override
    protected void inject() {
        ((HotelsAttachmentDayViewActivityComponent)getViewScopedComponent()).inject(this);
    }

    @Override
    public void fillContext(Map<String, Object> context) {
        // Analytics context is derived from the committed config, not from the one being edited.
        context.putAll(mHotelsDayViewPageAnalyticsHelper.processHotelSearchConfig(getAccommodationConfig()));
    }

    /**
     * Order matters: the storage must exist before processBundle, which may load a stored config,
     * and the list fragment must exist before a search notifies fragments. The search analytics
     * event is sent only on a fresh start; after recreation with mIsBeforeSearch restored as
     * false, the search simply restarts from offset 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHotelSearchConfigJsonStorage();
        setContentView(R.layout.activity_hotels_dayview);
        processBundle(getIntent().getExtras(), savedInstanceState);
        initResultsListFragment();
        startSearchIfSearchFormFilledOut(savedInstanceState == null);
    }

    /**
     * Wraps the shared preferences named by the configuration in string storage, then gives it to
     * the handler that loads and saves the last search config.
     */
    private void initHotelSearchConfigJsonStorage() {
        mHotelsSearchConfigJsonStorage = new SharedPrefsStringStorage(mSharedPreferencesProvider
                .getSharedPreference(this, mHotelsDayViewConfiguration.getHotelsDayViewSearchConfigSharedPrefKey()),
                mHotelsDayViewConfiguration.getHotelsDayViewSearchConfigSharedPrefName());
        mHotelsDayViewInitialSearchConfigHandler = new HotelsDayViewInitialSearchConfigHandler(mHotelsSearchConfigJsonStorage, mDayViewInitDataHandler);
    }

    /**
     * After recreation, the fragment manager restores the list fragment under its tag, so it is
     * looked up first and only created and added when absent.
     */
    private void initResultsListFragment() {
        mDayViewListFragment = (HotelsDayViewListFragment) getSupportFragmentManager().findFragmentByTag(HotelsDayViewListFragment.TAG);
        if (mDayViewListFragment == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            mDayViewListFragment = HotelsDayViewListFragment.newInstance();
            ft.replace(R.id.listFragmentContainer, mDayViewListFragment, HotelsDayViewListFragment.TAG);
            ft.commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stats, filters and running subscriptions are not saved, so a restored screen fills them
        // only through a new search.
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_SEARCH_CONFIG, mHotelSearchConfig);
        outState.putParcelable(KEY_TEMPORARY_SEARCH_CONFIG, mTemporaryHotelSearchConfig);
        outState.putSerializable(KEY_PRICE_TYPE, mPriceType);
        outState.putSerializable(KEY_IS_BEFORE_SEARCH, mIsBeforeSearch);
        outState.putBoolean(KEY_IS_TIMEOUT_DIALOG_SHOWN, mIsTimeoutDialogShown);
    }

    /**
     * Saved state overrides the intent extras. On a fresh start the price type is defaulted and,
     * when the config from the intent does not count as filled out, the stored config is loaded
     * before the temporary copy is made.
     */
    private void processBundle(Bundle extras, Bundle savedInstanceState) {
        if (extras != null && extras.containsKey(KEY_SEARCH_CONFIG)) {
            mHotelSearchConfig = extras.getParcelable(KEY_SEARCH_CONFIG);
        }
        if (savedInstanceState != null) {
            mHotelSearchConfig = savedInstanceState.getParcelable(KEY_SEARCH_CONFIG);
            mTemporaryHotelSearchConfig = savedInstanceState.getParcelable(KEY_TEMPORARY_SEARCH_CONFIG);
            mPriceType = (PriceType) savedInstanceState.getSerializable(KEY_PRICE_TYPE);
            mIsBeforeSearch = savedInstanceState.getBoolean(KEY_IS_BEFORE_SEARCH);
            mIsTimeoutDialogShown = savedInstanceState.getBoolean(KEY_IS_TIMEOUT_DIALOG_SHOWN);
        } else {
            mPriceType = PriceType.TotalPrice;
            if (!isHotelsSearchConfigFilledOut()) {
                mHotelSearchConfig = mHotelsDayViewInitialSearchConfigHandler.loadSearchConfig();
            }
            updateTemporaryHotelSearchConfig();
        }
    }

    private void updateTemporaryHotelSearchConfig() {
        // Copy constructor, so later picker edits go to the copy and the committed config changes
        // only when the search button is used.
        mTemporaryHotelSearchConfig = new AccommodationConfig(mHotelSearchConfig);
    }

    /**
     * True when the temporary config is fully filled out or the committed one at least has a
     * location; on a fresh start processBundle calls this before the temporary config is set.
     */
    private boolean isHotelsSearchConfigFilledOut() {
        return AccommodationConfigUtil.isAccommodationConfigFilledOut(mTemporaryHotelSearchConfig)
                || AccommodationConfigUtil.isAccommodationConfigLocationFilledOut(mHotelSearchConfig);
    }

    /**
     * Cancels every page load and empties the map, so isPolling returns false afterwards.
     */
    private void stopPollingResults() {
        for (Subscription subscription : mResultSubscriptions.values()) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        mResultSubscriptions.clear();
    }

    /**
     * Example: loadMore(30) sets the committed offset to 30. If a subscription for an equal config
     * is still running it is cancelled and the put below replaces it, so asking for the same page
     * twice restarts that load instead of running it twice.
     */
    private void updateDataSet(int newOffset) {
        mHotelSearchConfig = mHotelSearchConfig.changeOffset(newOffset);

        // Captured as final so the callbacks report and remove the config they were started for,
        // even after mHotelSearchConfig moves to another offset.
        final AccommodationConfig currentAccommodationConfig = mHotelSearchConfig;

        if (mResultSubscriptions.containsKey(currentAccommodationConfig)) {
            SLOG.d(TAG, "updateDataSet cancelling subscription for " + currentAccommodationConfig.getOffset());
            mResultSubscriptions.get(currentAccommodationConfig).unsubscribe();
        } else {
            SLOG.d(TAG, "updateDataSet no active subscription for " + currentAccommodationConfig.getOffset());
        }

        updateEachElementWithClass(new TypedFragmentUpdater<HotelsDayViewResultsListener>() {
            @Override
            public void update(HotelsDayViewResultsListener fragment) {
                fragment.onPollingStarted(currentAccommodationConfig);
            }
        }, HotelsDayViewResultsListener.class);

        // Loads on the IO scheduler and delivers on the main thread, so the field writes and
        // fragment updates in the callbacks run on the UI thread.
        Subscription subscription = mHotelsPollingDataHandler.getAccommodations(mHotelSearchConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AccommodationsResult>() {

                    @Override
                    public void onNext(final AccommodationsResult result) {
                        // Overwritten on every emission, so getFiltersMap and getLastStats reflect
                        // the newest poll of any page.
                        mLastFilterMap = result.getFilters();
                        mLastStats = result.getStats();
                        updateEachElementWithClass(new TypedFragmentUpdater<HotelsDayViewResultsListener>() {
                            @Override
                            public void update(HotelsDayViewResultsListener fragment) {
                                fragment.onHotelResults(result, currentAccommodationConfig);
                            }
                        }, HotelsDayViewResultsListener.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error dialog, then drops this page's entry so isPolling can
                        // turn false.
                        onPollError(e);
                        mResultSubscriptions.remove(currentAccommodationConfig);

                    }

                    @Override
                    public void onCompleted() {
                        updateEachElementWithClass(new TypedFragmentUpdater<HotelsDayViewResultsListener>() {
                            @Override
                            public void update(HotelsDayViewResultsListener fragment) {
                                fragment.onPollingComplete(currentAccommodationConfig);
                            }
                        }, HotelsDayViewResultsListener.class);

                        // Removing the entry before the instrumentation event lets isPolling drop
                        // to false once the last page finishes.
                        mResultSubscriptions.remove(currentAccommodationConfig);

                        mInstrumentationEventBus.sendEvent(new InstrumentationEvent("Hotels Loaded"));
                    }
                });
        // When called on the main thread, callbacks are delivered through the main-thread
        // scheduler and so run after this put; the removes in onCompleted and onError therefore
        // always find this entry.
        mResultSubscriptions.put(currentAccommodationConfig, subscription);
    }

    /**
     * Analytics failures are swallowed so a search is never stopped by event logging.
     */
    private void sendSearchEvent() {
        try {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                    getString(R.string.analytics_name_event_hotels_search));
        } catch (Exception ex) {
            //NO-OP
        }
    }

    @Override
    public int getCurrentOffset() {
        // Offset of the most recently requested page, which the paging listener uses to work out
        // the next one.
        return mHotelSearchConfig.getOffset();
    }

    @Override
    public void loadMore(int currentOffset) {
        // The given offset is used directly as the offset of the next page request.
        updateDataSet(currentOffset);
    }

    @Override
    public void onSpecificHotelSelected(Accommodation accommodation, int position) {
        // The details activity is addressed by class name and gets the chosen hotel and the
        // committed config; its result comes back in onActivityResult.
        Intent intent = new Intent();
        intent.setClassName(this, "com.brasaro.attachments.hotels.details.UI.activity.HotelsDetailsActivity");
        intent.putExtra("SelectedHotel", accommodation);
        intent.putExtra(KEY_SEARCH_CONFIG, mHotelSearchConfig);
        startActivityForResult(intent, DETAIL_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public PriceType getPriceType() {
        return mPriceType;
    }

    @Override
    public AccommodationConfig getTempAccommodationConfig() {
        return mTemporaryHotelSearchConfig;
    }

    @Override
    public AccommodationConfig getAccommodationConfig() {
        return mHotelSearchConfig;
    }

    @Override
    public void onSortAndFilterConfigChanged(SortAndFilterConfig newSortAndFilterConfig) {
        // A search is restarted only for a real change, and without the search analytics event,
        // from offset 0.
        if (!newSortAndFilterConfig.equals(mHotelSearchConfig.getSortAndFilterConfig())) {
            mHotelSearchConfig = mHotelSearchConfig.changeSortAndFilterConfig(newSortAndFilterConfig);
            startSearchIfSearchFormFilledOut(false);
        }
    }

    @Override
    public void onAccommodationConfigChanged(AccommodationConfig newAccommodationConfig) {
        // The whole committed config is replaced and a search starts with the analytics event; the
        // temporary config is left as it was.
        if (!newAccommodationConfig.equals(mHotelSearchConfig)) {
            mHotelSearchConfig = newAccommodationConfig;
            startSearchIfSearchFormFilledOut(true);
        }
    }

    @Override
    public boolean isPolling() {
        // True while at least one page load has neither completed nor failed.
        return !mResultSubscriptions.isEmpty();
    }

    @Override
    public boolean isBeforeSearch() {
        return mIsBeforeSearch;
    }

    @Override
    public void onTimeOutNewSearchSelected() {
        finish();
    }

    /**
     * Nothing is shown while the activity is finishing. A SkyException of type NETWORK gets the
     * no-network texts and any other error gets the generic polling-error texts, each with its own
     * analytics name; setting mIsTimeoutDialogShown makes closing the dialog finish the activity.
     */
    public void onPollError(Throwable error) {
        if (!isFinishing()) {
            QuestionDialog questionDialog;
            if (error instanceof SkyException && (((SkyException) error).getErrorType().equals(SkyErrorType.NETWORK))) {
                questionDialog = QuestionDialog.newInstanceTitleDescriptionAndPositiveText(
                        mLocalizationManager.getLocalizedString(getResources().getString(R.string.common_error_nonetworkdialogtitle)),
                        mLocalizationManager.getLocalizedString(getResources().getString(R.string.common_error_nonetworkdialogmessage)),
                        mLocalizationManager.getLocalizedString(getResources().getString(R.string.common_error_dialogbackcaps)),
                        getString(R.string.analytics_name_no_network_dialog));
            } else {
                questionDialog = QuestionDialog.newInstanceTitleDescriptionAndPositiveText(
                        mLocalizationManager.getLocalizedString(getResources().getString(R.string.msg_common_networkerror)),
                        mLocalizationManager.getLocalizedString(getResources().getString(R.string.msg_results_noresults_header)),
                        mLocalizationManager.getLocalizedString(getResources().getString(R.string.common_error_dialogbackcaps)),
                        getString(R.string.analytics_name_polling_error_dialog));
            }
            questionDialog.show(getSupportFragmentManager(), "QuestionDialog");
            mIsTimeoutDialogShown = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the polls stops their callbacks from updating fragments of a destroyed
        // activity.
        stopPollingResults();
    }

    @Override
    public void openSortFilterDialogRequest() {
        // Unlike the pickers, the sort/filter dialog is not guarded by mIsADialogDialogOpen.
        HotelsSortFilterFragment filterFragment = HotelsSortFilterFragment.newInstance();
        filterFragment.show(getSupportFragmentManager(), HotelsSortFilterFragment.TAG);
    }

    @Override
    public void openDestinationDialogRequest() {
        // Opens only when no other picker is open; the flag is cleared in
        // onDestroyAutosuggestFragment.
        if (!mIsADialogDialogOpen) {
            mIsADialogDialogOpen = true;
            AutoSuggestFragment autoSuggestDialogFragment;
            // A filled-out form pre-fills the suggester with the temporary query; otherwise it
            // opens empty.
            if (isHotelsSearchConfigFilledOut()) {
                autoSuggestDialogFragment = AutoSuggestFragment.newInstanceWithInitialisation(AutoSuggestType.HOTELS,
                        mTemporaryHotelSearchConfig.getQuery(), mLocalizationManager.getLocalizedString("SEARCH_FORM_select_destination_label"), R.drawable.attachment_ic_location,
                        "AutosSuggestDialog");
            } else {
                autoSuggestDialogFragment = AutoSuggestFragment.newInstance(AutoSuggestType.HOTELS,
                        mLocalizationManager.getLocalizedString("SEARCH_FORM_select_destination_label"), R.drawable.attachment_ic_location,
                        "AutosSuggestDialog");
            }
            // The list fragment is set as the target so the suggestion dialog can reach it.
            autoSuggestDialogFragment.setTargetFragment(mDayViewListFragment, 0);
            // Tablets show the suggester as a dialog, while phones add it to the popup container
            // on the back stack with a fade.
            if (CoreUiUtil.isTabletLayout(this)) {
                autoSuggestDialogFragment.show(getSupportFragmentManager(), AutoSuggestFragment.TAG);
            } else {
                addFragmentAndAddToBackStackWithFade(autoSuggestDialogFragment, R.id.popupFragmentContainer, AutoSuggestFragment.TAG, AutoSuggestFragment.TAG);
            }
        }
    }

    @Override
    public void openGuestsAndRoomsDialogRequest() {
        openGuestRoomPickerDialog();
    }

    private void openGuestRoomPickerDialog() {
        // The picker starts from the temporary guest and room counts;
        // onDestroyGuestAndRoomsDialogCalled clears the flag again.
        if (!mIsADialogDialogOpen) {
            mIsADialogDialogOpen = true;
            GuestAndRoomsPickerDialog guestAndRoomsPickerDialog = HotelsDayViewGuestAndRoomsPickerDialog
                    .newInstance(mTemporaryHotelSearchConfig.getGuestsNumber(), mTemporaryHotelSearchConfig.getRoomsNumber());
            guestAndRoomsPickerDialog.show(getSupportFragmentManager(), GuestAndRoomsPickerDialog.TAG);
        }
    }

    @Override
    public void openCheckInDialogRequest() {
        openCalendarDialogInitedWithArrival();
    }

    private void openCalendarDialogInitedWithArrival() {
        // Both dates are passed and the calendar opens focused on arrival;
        // onDestroyCalendarFragmentCalled clears the flag.
        if (!mIsADialogDialogOpen) {
            mIsADialogDialogOpen = true;
            HotelsCalendarFragment cal = HotelsDayViewCalendarFragment.newInstanceInitedWithArrival(mTemporaryHotelSearchConfig.getCheckIn(), mTemporaryHotelSearchConfig.getCheckOut());
            if (CoreUiUtil.isTabletLayout(this)) {
                cal.show(getSupportFragmentManager(), HotelsCalendarFragment.TAG);
            } else {
                addFragmentAndAddToBackStack(cal, R.id.popupFragmentContainer, HotelsCalendarFragment.TAG, HotelsCalendarFragment.TAG);
            }
        }
    }

    @Override
    public void openCheckOutDialogRequest() {
        openCalendarDialogInitedWithLeave();
    }

    private void openCalendarDialogInitedWithLeave() {
        // Same as the arrival variant, except the calendar opens focused on the leave date.
        if (!mIsADialogDialogOpen) {
            mIsADialogDialogOpen = true;
            HotelsCalendarFragment cal = HotelsDayViewCalendarFragment.newInstanceInitedWithLeave(mTemporaryHotelSearchConfig.getCheckIn(), mTemporaryHotelSearchConfig.getCheckOut());
            if (CoreUiUtil.isTabletLayout(this)) {
                cal.show(getSupportFragmentManager(), HotelsCalendarFragment.TAG);
            } else {
                addFragmentAndAddToBackStack(cal, R.id.popupFragmentContainer, HotelsCalendarFragment.TAG, HotelsCalendarFragment.TAG);
            }
        }
    }

    @Override
    public void onTimeOutRestartSearchSelected() {
    }


    @Override
    public void filterReset() {
    }

    /**
     * Example: before the search button is first pressed, mIsBeforeSearch is true, so nothing
     * happens even with a complete form. Afterwards, all page loads are stopped and results reload
     * from offset 0.
     */
    private void startSearchIfSearchFormFilledOut(boolean sendAnalyticsEvent) {
        if (isHotelsSearchConfigFilledOut() ? !mIsBeforeSearch : false) {
            stopPollingResults();
            if (sendAnalyticsEvent) {
                sendSearchEvent();
            }
            updateDataSet(0);
        }
    }

    @Override
    public void homeButtonPressedFromFragment() {
        navigateToTheParentActivity();
    }

    @Override
    public void onSearchFormClosedAfterSearchButtonPressed() {
        // The flag must be cleared before the search call, which checks it. The committed config
        // gets a copy so later picker edits do not affect the running search.
        mIsBeforeSearch = false;
        mHotelSearchConfig = new AccommodationConfig(mTemporaryHotelSearchConfig);
        startSearchIfSearchFormFilledOut(true);
        // Saving happens after the search starts; a failure is only logged at high severity and
        // does not stop the search.
        try {
            mHotelsDayViewInitialSearchConfigHandler.saveSearchConfig(mHotelSearchConfig);
        } catch (Exception ex) {
            HotelsErrorEvent.create(ex, ErrorTypes.HotelsVerticalError, this.getClass())
                    .withSeverity(ErrorSeverity.High).log();
        }
    }

    @Override
    public void onSearchFormClosedByCancellation() {
        // Cancelling discards the picker edits by recopying the committed config, then shows the
        // committed values in the search form again.
        updateTemporaryHotelSearchConfig();
        resetSearchFormState();
    }

    private void resetSearchFormState() {
        // Pushes destination, dates and guests/rooms from the committed config to the list
        // fragment, so the form shows what is actually searched.
        mDayViewListFragment.updateSearchConfigDestination(mHotelSearchConfig);
        mDayViewListFragment.updateSearchConfigDates(mHotelSearchConfig);
        mDayViewListFragment.updateSearchConfigGuestsAndRooms(mHotelSearchConfig);
    }

    @Override
    public void onSpecificAutoSuggestSelected(final AutoSuggestItem model) {
        // Only the temporary config changes; the new destination takes effect when the search
        // button is pressed.
        updateSearchConfigQueryOnPhone(model);
        updateDestinationToolbarPickerTextOnPhone();
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                getSelfParentPicker(), getResources().getString(R.string.analytics_name_autosuggest_selected_event), new ExtensionDataProvider() {
                    @Override
                    public void fillContext(Map<String, Object> contextMap) {
                        // The analytics context for the chosen suggestion is filled through this
                        // provider.
                        contextMap.putAll(mHotelsDayViewPageAnalyticsHelper.processAutoSuggestData(model));
                    }
                });
    }

    private void updateDestinationToolbarPickerTextOnPhone() {
        if (mDayViewListFragment != null) {
            mDayViewListFragment.updateSearchConfigDestination(mTemporaryHotelSearchConfig);
        }
    }

    private void updateSearchConfigQueryOnPhone(AutoSuggestItem model) {
        // changeQueryIdAndQuery returns a new config, which replaces the temporary one; the query
        // text comes from the suggestion's entity value.
        mTemporaryHotelSearchConfig = mTemporaryHotelSearchConfig.changeQueryIdAndQuery(model.getId(), model.getEntity().getValue());
    }

    @Override
    public void onCreateAutoSuggestDialog() {
        // Set here as well, since the suggester can be created by paths other than
        // openDestinationDialogRequest.
        mIsADialogDialogOpen = true;
    }

    @Override
    public void onDestroyAutosuggestFragment() {
        mIsADialogDialogOpen = false;
    }

    @Override
    public void onDatesChanged(Date from, Date to) {
        updateSearchConfigDatesOnPhone(from, to);
    }

    private void updateSearchConfigDatesOnPhone(Date from, Date to) {
        // Mutates the temporary config in place and refreshes the date text in the form; the
        // committed search is unchanged until the search button is pressed.
        mTemporaryHotelSearchConfig.setCheckIn(from);
        mTemporaryHotelSearchConfig.setCheckOut(to);
        mDayViewListFragment.updateSearchConfigDates(mTemporaryHotelSearchConfig);
    }

    @Override
    public void onDestroyCalendarFragmentCalled() {
        mIsADialogDialogOpen = false;
    }

    @Override
    public void onGuestAndRoomsChanged(int newGuests, int newRooms) {
        handleGuestsAndRoomsNumberChange(newGuests, newRooms);
    }

    private void handleGuestsAndRoomsNumberChange(int newGuests, int newRooms) {
        updateSearchConfigGuestsAndRoomsNumbersOnPhone(newGuests, newRooms);
    }

    private void updateSearchConfigGuestsAndRoomsNumbersOnPhone(int newGuests, int newRooms) {
        // Same pattern as the dates: only the temporary config and the displayed counts change.
        mTemporaryHotelSearchConfig.setGuestsNumber(newGuests);
        mTemporaryHotelSearchConfig.setRoomsNumber(newRooms);
        mDayViewListFragment.updateSearchConfigGuestsAndRooms(mTemporaryHotelSearchConfig);
    }

    @Override
    public void onPriceTypeChanged(PriceType newPriceType) {
        // Only a real change is logged and passed to the result listeners; the price type is a
        // display choice and starts no new search.
        if (mPriceType != newPriceType) {
            mPriceType = newPriceType;

            AnalyticsDispatcher.getInstance()
                    .logSpecial(AnalyticsEvent.EVENT,
                            getSelfParentPicker(), getResources().getString(R.string.analytics_name_price_type_changed_event));

            updateEachElementWithClass(new TypedFragmentUpdater<HotelsDayViewResultsListener>() {
                @Override
                public void update(HotelsDayViewResultsListener fragment) {
                    fragment.onPriceTypeChanged(mPriceType);
                }
            }, HotelsDayViewResultsListener.class);
        }
    }

    @Override
    public void onDestroyGuestAndRoomsDialogCalled() {
        mIsADialogDialogOpen = false;
    }

    @Override
    public Map<String, FilterGroup> getFiltersMap() {
        // Null until the first result arrives, and not restored after recreation.
        return mLastFilterMap;
    }

    @Override
    public Stats getLastStats() {
        return mLastStats;
    }

    @Override
    public void onErrorAcknowledge(String extraTag) {
        // Acknowledging an error stops all page loads before leaving for the parent screen.
        stopPollingResults();
        navigateToTheParentActivity();
    }

    @Override
    public void onErrorCancel(String extraTag) {
    }

    @Override
    public void onBackPressed() {
        // Back closes the search menu instead of leaving when the menu is open, the form is filled
        // out, a search has run and no picker is open; otherwise the normal back action runs.
        boolean closeSearchConfigMenu = checkIfSearchConfigMenuClosingIsNeeded();
        if (closeSearchConfigMenu) {
            closeSearchConfigMenuOnPhoneLayout();
        } else {
            executeOnSuperBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == DETAIL_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                // Becomes true only when the details screen returns the extra explicitly as false;
                // a missing extra defaults to true and keeps this screen. A RESULT_OK with a null
                // intent throws here and is logged at low severity.
                boolean restartSearch = !data.getBooleanExtra(KEY_IS_RESTART_SEARCH, true);
                if (restartSearch) {
                    navigateToTheParentActivity();
                }
            }
        } catch (Exception ex) {
            HotelsErrorEvent.create(ex, ErrorTypes.HotelsVerticalError, this.getClass())
                    .withSeverity(ErrorSeverity.Low).log();
        }
    }

    private boolean checkIfSearchConfigMenuClosingIsNeeded() {
        // All four conditions must hold; for example, with a picker open, back goes to the normal
        // handling so the picker itself can close.
        return mDayViewListFragment.isSearchConfigMenuOpen() && isHotelsSearchConfigFilledOut()
                && !mIsBeforeSearch && !mIsADialogDialogOpen;
    }

    private void closeSearchConfigMenuOnPhoneLayout() {
        mDayViewListFragment.closeSearchFormMenu(false);
    }

    private void executeOnSuperBackPressed() {
        // The back-press analytics event is logged after the normal back handling.
        super.onBackPressed();
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                getSelfParentPicker(), getResources().getString(R.string.analytics_name_back_pressed_event), null);
    }

    @Override
    protected void onHomeButtonPressed() {
        super.onHomeButtonPressed();
        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                getSelfParentPicker(), getResources().getString(R.string.analytics_name_home_pressed_event), null);
    }

    @Override
    public String getName() {
        return "HotelDayView";
    }

    @Override
    protected String getNavigationName() {
        return null;
    }

    @Override
    public void onQuestionDialogPositiveClick(int dialogId) {
        // Every way of closing the question dialog finishes the activity once the error dialog
        // flag is set; the flag is restored after recreation, so this still holds after rotation.
        if (mIsTimeoutDialogShown) {
            finish();
        }
    }

    @Override
    public void onQuestionDialogNegativeClick(int dialogId) {

    }

    @Override
    public void onQuestionDialogDismissed(int dialogId) {
        if (mIsTimeoutDialogShown) {
            finish();
        }
    }

    @Override
    public void onQuestionDialogBackPressed() {
        if (mIsTimeoutDialogShown) {
            finish();
        }
    }

    /**
     * Activity-scoped component that depends on the attachment's day-view component, which
     * supplies the injected fields above.
     */
    @ActivityScope
    @Component(dependencies = HotelsAttachmentDayViewComponent.class)
    public interface HotelsAttachmentDayViewActivityComponent extends ActivityComponent<HotelsDayViewActivity> {
    }

    /**
     * The core component passed in must be a HotelsAttachmentDayViewComponent, or the cast throws
     * a ClassCastException; the Dagger-generated builder wires it in as the dependency.
     */
    @Override
    protected HotelsAttachmentDayViewActivityComponent createViewScopedComponent(
            CoreComponent coreComponent) {
        return DaggerHotelsDayViewActivity_HotelsAttachmentDayViewActivityComponent.builder()
                .hotelsAttachmentDayViewComponent(
                        (HotelsAttachmentDayViewComponent) coreComponent)
                .build();
    }
}
