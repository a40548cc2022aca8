/*
 * Drives the widget configuration screen. It holds a WidgetConfiguration (search parameters,
 * direct-only flag and result filters) and a WidgetDataModel of fetched results, and rebuilds the
 * fragment's whole row list from them in refreshView. onLoad restores both from the Bundle or from
 * WidgetDataManager. It then either waits for the last-origin lookup (new widget), polls (stale,
 * empty or differently localized data) or just renders. Each user action edits mSearchConfig and
 * ends in refreshView or pollData. onSaveWidget writes config and data back under the widget id,
 * and the three held Rx subscriptions are released in onExitScope.
 */
package net.brasaro.go.presenter.widget;

import android.content.Context;
import android.os.Bundle;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.brasaro.sdk.common.error.SkyErrorType;
import com.brasaro.sdk.common.error.SkyException;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.android.widget.SkyscannerAppWidgetProvider;
import net.brasaro.go.R;
import net.brasaro.go.core.analytics.core.AnalyticsProperties;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.fragment.widget.WidgetConfiguratorFragment;
import net.brasaro.go.widget.WidgetConfiguration;
import net.brasaro.go.widget.WidgetDataManager;
import net.brasaro.go.widget.manager.WidgetDataHandler;
import net.brasaro.go.widget.pojo.WidgetConfigModel;
import net.brasaro.go.widget.pojo.WidgetDividerModel;
import net.brasaro.go.widget.pojo.WidgetErrorModel;
import net.brasaro.go.widget.pojo.WidgetHeaderModel;
import net.brasaro.go.widget.pojo.WidgetProgressHolder;
import net.brasaro.go.widget.pojo.WidgetShowMoreHolder;
import net.brasaro.go.widget.viewmodel.WidgetDataLocalization;
import net.brasaro.go.widget.viewmodel.WidgetDataModel;
import net.brasaro.go.widget.viewmodel.WidgetViewModel;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.PlaceFormatter;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;
import net.brasaro.platform.flights.util.formatter.DateFormatter;
import net.brasaro.platform.recentsearch.GoFlightSearch;
import net.brasaro.platform.recentsearch.GoRecentSearchModel;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WidgetConfiguratorPresenterImpl extends FragmentPresenter<WidgetConfiguratorFragment> implements WidgetConfiguratorPresenter {

    /**
     * Number of results shown while the list is collapsed. With 5 filtered results and mIsAllShown
     * false, refreshView adds 3 rows and uses the "top results" title with 3 and 5.
     */
    static final int TOP_RESULT_NUM = 3;

    /**
     * Null until onLoad loads or creates it. Whether it was found in storage decides the add/edit
     * title. Most methods dereference it without a null check, so they require onLoad to have run.
     */
    WidgetConfiguration mSearchConfig;
    /**
     * Its state (LOADING, DONE, NO_RESULT, ERROR_CONNECTION, ERROR_INVALID_ORIGIN) selects the
     * results section refreshView builds. A successful poll replaces the whole object.
     */
    WidgetDataModel mWidgetData;
    LocalizationManager mLocalizationManager;
    WidgetDataManager mWidgetDataManager;
    LastOriginReader mLastOriginReader;
    /**
     * Null until the recent-searches lookup delivers. Holds only GoFlightSearch entries.
     */
    List<GoRecentSearchModel> mRecentSearches;
    RecentSearchesDataHandler mRecentSearchesDataHandler;
    WidgetDataHandler mWidgetDataHandler;
    /**
     * Key for the stored config and data in WidgetDataManager; overwritten from the Bundle on
     * restore.
     */
    int mAppWidgetId;
    /**
     * False shows only the first TOP_RESULT_NUM filtered results. onConfigChange resets it to
     * false.
     */
    boolean mIsAllShown;
    SchedulerProvider mSchedulerProvider;
    /**
     * Passed to isOutOfDate in onLoad to decide whether stored results must be fetched again.
     */
    long mWidgetDataTimeoutMs;
    private Subscription mRecentsSubscription;
    private Subscription mLastOriginSubscription;
    /**
     * Unsubscribed before each new poll, so at most one request is in flight and a cancelled one
     * cannot overwrite mWidgetData.
     */
    private Subscription mPollSubscription;

    /**
     * Only stores collaborators. No lookups start until onLoad.
     */
    public WidgetConfiguratorPresenterImpl(int appWidgetId, LocalizationManager localizationManager, WidgetDataManager widgetDataManager, LastOriginReader pLastOriginReader, RecentSearchesDataHandler pRecentSearchesDataHandler, WidgetDataHandler widgetDataHandler, SchedulerProvider schedulerProvider, long widgetDataTimeout) {
        mSchedulerProvider = schedulerProvider;
        mAppWidgetId = appWidgetId;
        mLocalizationManager = localizationManager;
        mWidgetDataManager = widgetDataManager;
        mLastOriginReader = pLastOriginReader;
        mRecentSearchesDataHandler = pRecentSearchesDataHandler;
        mWidgetDataHandler = widgetDataHandler;
        mWidgetDataTimeoutMs = widgetDataTimeout;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {

        super.onLoad(savedInstanceState);

        //restore data
        if (savedInstanceState != null) {
            // Keys must match those written in onSave.
            mSearchConfig = (WidgetConfiguration) savedInstanceState.getSerializable("key_searchConfig");
            mAppWidgetId = savedInstanceState.getInt("bundle_key_widget_id");
            mIsAllShown = savedInstanceState.getBoolean("key_show_all");
            mWidgetData = (WidgetDataModel) savedInstanceState.getSerializable("key_searchData");
        } else {
            // Leaves mSearchConfig null when nothing is stored for this widget id, which marks the
            // widget as new below. mWidgetData always ends up non-null here.
            loadConfig();
        }

        if (getView() != null) {
            //set screen title
            String title = mSearchConfig != null ? mLocalizationManager.getLocalizedString(R.string.widget_editwidgettitle) : mLocalizationManager.getLocalizedString(R.string.widget_addwidgettitle);
            getView().setTitle(title);
        }

        //if user is updating the widget, use loaded data. if there is no data, get it.
        if (mSearchConfig == null) {
            // Starts from default widget parameters; the origin is filled in asynchronously by the
            // last-origin lookup.
            mSearchConfig = new WidgetConfiguration(SearchConfig.newInstanceForWidget());
            // Drops any earlier lookup so a late result cannot overwrite the origin twice.
            if (mLastOriginSubscription != null) {
                mLastOriginSubscription.unsubscribe();
            }
            // Reads the last origin on an io thread and delivers on the main thread, where
            // mSearchConfig and the view are touched.
            mLastOriginSubscription = mLastOriginReader.getLastOrigin()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Place>() {
                        @Override
                        public void call(Place pPlace) {
                            // Skips the origin update and poll once the view is gone. pollData
                            // then renders the loading state itself.
                            if (getView() != null) {
                                mSearchConfig.getConfig().setOriginPlace(pPlace);
                                pollData(false);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // If there is a network error, set the error message
                            if (throwable instanceof SkyException && ((SkyException) throwable).getErrorType() == SkyErrorType.NETWORK) {
                                if (mWidgetData != null) {
                                    mWidgetData.setWidgetDataState(WidgetDataModel.WidgetDataState.ERROR_CONNECTION);
                                }
                            }
                            refreshView(false);
                        }
                    });

        } else if (mWidgetData == null || (mWidgetData.isOutOfDate(mWidgetDataTimeoutMs) || (mWidgetData.getModels() == null || mWidgetData.getModels().isEmpty()) || !mWidgetData.isSameLanguage(mLocalizationManager.getSkyscannerLocale(), mLocalizationManager.getSelectedMarket().getCode(), mLocalizationManager.getSelectedCurrency().getCode()))) {
            //call pollData only if something is worth to poll from the backend
            pollData(false);
        } else {
            // Stored data is fresh, non-empty and matches the current locale, market and currency,
            // so it is rendered without a network call.
            refreshView(false);
        }

        // Runs alongside the data poll; errors are ignored, so the recent section simply stays
        // absent.
        mRecentsSubscription = mRecentSearchesDataHandler.getRecentSearches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GoRecentSearchModel>>() {
                    @Override
                    public void call(List<GoRecentSearchModel> places) {
                        // Keeps only flight searches. For example, 4 recents with one non-flight
                        // entry leave 3 rows, matching the GoFlightSearch type
                        // onRecentSearchSelected receives.
                        mRecentSearches = Lists.newArrayList(Iterables.filter(places, new Predicate<GoRecentSearchModel>() {
                            @Override
                            public boolean apply(GoRecentSearchModel input) {
                                return input instanceof GoFlightSearch;
                            }
                        }));
                        // Re-renders so the recent section appears below whatever results section
                        // is current.
                        refreshView(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);

        // mWidgetData is saved too, so a restore can reuse fresh results instead of polling.
        outState.putSerializable("key_searchConfig", mSearchConfig);
        outState.putInt("bundle_key_widget_id", mAppWidgetId);
        outState.putBoolean("key_show_all", mIsAllShown);
        outState.putSerializable("key_searchData", mWidgetData);

    }

    @Override
    protected void onExitScope() {
        super.onExitScope();

        // Both lookups started in onLoad and a pending poll are released here, so their callbacks
        // do not run after the scope ends.
        if (mRecentsSubscription != null) {
            mRecentsSubscription.unsubscribe();
        }

        if (mLastOriginSubscription != null) {
            mLastOriginSubscription.unsubscribe();
        }

        if (mPollSubscription != null) {
            mPollSubscription.unsubscribe();
        }
    }


    /**
     * Replaces the parameters, stores the direct flag, clears filters and show-all because they
     * refer to the old results, then polls.
     */
    @Override
    public void onSearchConfigUpdated(SearchConfig newSearchConfig, boolean newDirectScope) {
        //update config object
        mSearchConfig.setConfig(newSearchConfig);

        //if "only direct" scope has just changed, refresh the view
        if (mSearchConfig.isDirect() != newDirectScope) {
            refreshView(false);
        }

        // Set before polling so getWidgetData receives the new direct-only flag.
        mSearchConfig.setIsDirect(newDirectScope);
        onConfigChange();
        pollData(false);
    }

    @Override
    public void onOriginPlaceClicked() {
        if (getView() != null) {
            getView().onOpenOriginPlaceAutosuggest(mSearchConfig.getConfig());
        }
    }

    @Override
    public void onDestinationPlaceClicked() {
        if (getView() != null) {
            getView().onOpenDestinationPlaceAutosuggest(mSearchConfig.getConfig());
        }
    }

    @Override
    public void onDepartureDateClicked() {

        if (getView() != null) {
            // Focuses the calendar on today when the date is ANYTIME. The calendar receives
            // deepCopy() of the config rather than the live object.
            Date focusedDate = mSearchConfig.getConfig().getInboundDate().getType() == SkyDateType.ANYTIME ? new Date() : mSearchConfig.getConfig().getInboundDate().getDate();
            getView().onOpenDepartureDateCalendar(mSearchConfig.getConfig().deepCopy(), focusedDate, mSearchConfig.isDirect());
        }

    }

    @Override
    public void onReturnDateClicked() {

        if (getView() != null) {
            // Same focus rule as the departure calendar, using the outbound date.
            Date focusedDate = mSearchConfig.getConfig().getOutboundDate().getType() == SkyDateType.ANYTIME ? new Date() : mSearchConfig.getConfig().getOutboundDate().getDate();
            getView().onOpenReturnDateCalendar(mSearchConfig.getConfig().deepCopy(), focusedDate, mSearchConfig.isDirect());
        }

    }

    /**
     * Saving requires a valid origin; otherwise the view shows the origin error and nothing is
     * stored.
     */
    @Override
    public void onSaveWidget() {
        if (getView() != null) {
            if (isOriginPlaceValid()) {
                // A missing stored config means a first save, which sends the analytics save
                // broadcast; later saves log an "edited" event instead. This check must precede
                // putConfig, or every save would count as an edit.
                if (mWidgetDataManager.getConfig(mAppWidgetId) == null) {
                    //if it is the first time i am saving
                    Context context = getView().getContext();
                    context.sendBroadcast(SkyscannerAppWidgetProvider.createWidgetAnalyticsSaveBroadcastIntent(context, mAppWidgetId));
                } else {
                    if (getView() != null) {
                        AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, getView().getSelfParentPicker(), getView().getString(R.string.analytics_widget_event_edited));
                    }
                }

                // Stores both the config and the current results under the widget id before the
                // view is told the save happened.
                mWidgetDataManager.putConfig(mAppWidgetId, mSearchConfig);
                mWidgetDataManager.putData(mAppWidgetId, mWidgetData);

                getView().onSavePressed(mSearchConfig);
            } else {
                getView().showOriginError();
            }
        }

    }

    /**
     * Switching to one-way resets the inbound date to anytime. The change then goes through
     * onSearchConfigUpdated to clear filters and poll.
     */
    @Override
    public void onRetourChanged(boolean isRetour) {
        mSearchConfig.getConfig().setRetour(isRetour);

        if (!isRetour) {
            mSearchConfig.getConfig().setInboundDate(SkyDate.getAnytime());
        }

        onSearchConfigUpdated(mSearchConfig.getConfig(), mSearchConfig.isDirect());

        // On switching to return with a concrete outbound date, the return calendar opens straight
        // away so a return date can be picked.
        if (isRetour && mSearchConfig.getConfig().getOutboundDate().getType() != SkyDateType.ANYTIME) {
            onReturnDateClicked();
        }
    }

    @Override
    public void onDirectChanged(boolean isDirect) {
        // Stored first so the flag passed to onSearchConfigUpdated already holds the new value.
        mSearchConfig.setIsDirect(isDirect);
        onSearchConfigUpdated(mSearchConfig.getConfig(), mSearchConfig.isDirect());
    }

    @Override
    public void onRecentSearchSelected(GoFlightSearch goFlightSearch) {
        // Copies every field of the chosen recent search. A one-way search gets an anytime inbound
        // date.
        mSearchConfig.getConfig().setRetour(goFlightSearch.isReturn());
        mSearchConfig.getConfig().setOriginPlace(goFlightSearch.getOriginPlace());
        mSearchConfig.getConfig().setDestinationPlace(goFlightSearch.getDestinationPlace());
        mSearchConfig.getConfig().setOutboundDate(goFlightSearch.getOutboundDatePart());
        mSearchConfig.getConfig().setInboundDate(goFlightSearch.isReturn() ? goFlightSearch.getInboundDatePart() : SkyDate.getAnytime());
        onConfigChange();
        // Passes true so the view is told this update comes from the user.
        pollData(true);
    }

    /**
     * Clears filters and show-all without polling; refreshView reapplies the now-empty filters to
     * the data already held.
     */
    @Override
    public void onResetClick() {
        onConfigChange();
        refreshView(false);
    }

    @Override
    public void onShowMoreClick(boolean pIsAllShown) {
        mIsAllShown = pIsAllShown;
        refreshView(false);
    }

    @Override
    public void onCalendarCancelled() {
        //a roundtrip whose inbound and outbound date types differ falls back to oneway
        if (mSearchConfig.getConfig().isRetour() && mSearchConfig.getConfig().getInboundDate().getType() != mSearchConfig.getConfig().getOutboundDate().getType()) {
            mSearchConfig.getConfig().setRetour(false);
        }
        refreshView(false);
    }

    @Override
    public void onResultFilteredOut(String id) {
        // The existing filter list is appended to in place and set back. A repeated id is added
        // twice. No poll happens; getFilteredModels hides the entry on the next render.
        ArrayList<String> filters = mSearchConfig.getFilters();
        if (filters == null) {
            filters = new ArrayList<>();
        }

        filters.add(id);

        mSearchConfig.setFilters(filters);

        refreshView(false);
    }

    @Override
    public void onRetryClicked() {
        pollData(false);
    }

    /**
     * Returns Skyscanner SearchConfig if available
     */
    @Override
    public SearchConfig getSearchConfig() {
        // Null before onLoad has created or restored the configuration.
        return mSearchConfig == null ? null : mSearchConfig.getConfig();
    }

    @Override
    public boolean isDirect() {
        return mSearchConfig.isDirect();
    }

    @Override
    public void fillContext(Map<String, Object> pContext) {
        // The analytics State is "Create" when nothing is stored for this widget yet and "Edit"
        // otherwise.
        if (mSearchConfig != null && mSearchConfig.getConfig() != null) {
            mSearchConfig.getConfig().fillContext(pContext);
        }
        pContext.put(AnalyticsProperties.State, mWidgetDataManager.getConfig(mAppWidgetId) == null ? "Create" : "Edit");
    }

    /**
     * Called whenever the search changes, because filter ids and the expanded state apply only to
     * the previous results.
     */
    private void onConfigChange() {
        mSearchConfig.setFilters(null);
        mIsAllShown = false;
    }

    /**
     * Builds the ordered row list. The config row comes first, then a section chosen by the data
     * state, then the recent searches. ERROR_INVALID_ORIGIN adds no section; its error is shown
     * through showOriginError instead.
     */
    private void refreshView(boolean fromUser) {
        ArrayList<Object> viewModels = new ArrayList<>();

        WidgetConfigModel configModel = new WidgetConfigModel(
                PlaceFormatter.format(mSearchConfig.getConfig().getOriginPlace(), mLocalizationManager),
                PlaceFormatter.format(mSearchConfig.getConfig().getDestinationPlace(), mLocalizationManager),
                DateFormatter.formatDateShortWithNamedDays(mLocalizationManager, mSearchConfig.getConfig().getOutboundDate()),
                DateFormatter.formatDateShortWithNamedDays(mLocalizationManager, mSearchConfig.getConfig().getInboundDate()),
                mSearchConfig.getConfig().isRetour(), mSearchConfig.isDirect());

        //tell the view whether the origin warning should be shown
        configModel.setIsOriginValid(isOriginPlaceValid());

        viewModels.add(configModel);

        // While loading, the header has no count title and a progress row follows.
        if (mWidgetData.getWidgetDataState() == WidgetDataModel.WidgetDataState.LOADING) {

            viewModels.add(new WidgetHeaderModel(mLocalizationManager.getLocalizedString(R.string.widget_resultstitle), mLocalizationManager.getLocalizedString(R.string.widget_resultsdescription), null));
            viewModels.add(new WidgetProgressHolder());
        } else if (mWidgetData.getWidgetDataState() == WidgetDataModel.WidgetDataState.DONE) {


            // Null filters, as set by onConfigChange, are passed through to getFilteredModels.
            List<WidgetViewModel> filteredModels = mWidgetData.getFilteredModels(mSearchConfig.getFilters());
            if (mIsAllShown) {
                viewModels.addAll(filteredModels);
            } else {
                int index = 0;
                // Stops at the smaller of the list size and TOP_RESULT_NUM. For example, 2 results
                // add 2 rows and 7 results add 3.
                while (index < filteredModels.size() && index != TOP_RESULT_NUM) {
                    viewModels.add(filteredModels.get(index));
                    index++;
                }
            }


            // For example, 7 filtered results collapsed give the top-results title with 3 and 7; 2
            // results give the plain title with 2.
            String title = filteredModels.size() > TOP_RESULT_NUM && !mIsAllShown ?
                    mLocalizationManager.getLocalizedString(R.string.widget_topresultsshown, TOP_RESULT_NUM, filteredModels.size())
                    : mLocalizationManager.getLocalizedString(R.string.widget_resultsshown, filteredModels.size());

            // Inserted at index 1 after the results are added, so it sits between the config row
            // and the results once the filtered count is known.
            viewModels.add(1, new WidgetHeaderModel(mLocalizationManager.getLocalizedString(R.string.widget_resultstitle), mLocalizationManager.getLocalizedString(R.string.widget_resultsdescription), title));
            // Tells the row whether any filters are active, whether there are more results than
            // TOP_RESULT_NUM, and whether all are expanded.
            viewModels.add(new WidgetShowMoreHolder(mSearchConfig.getFilters() != null && !mSearchConfig.getFilters().isEmpty(), filteredModels.size() > TOP_RESULT_NUM, mIsAllShown));


        } else if (mWidgetData.getWidgetDataState() == WidgetDataModel.WidgetDataState.NO_RESULT) {
            viewModels.add(new WidgetErrorModel(mLocalizationManager.getLocalizedString(R.string.widget_noresultsshown), false));
        } else if (mWidgetData.getWidgetDataState() == WidgetDataModel.WidgetDataState.ERROR_CONNECTION) {
            viewModels.add(new WidgetErrorModel(mLocalizationManager.getLocalizedString(R.string.widget_error_networkerror), true));
        }

        // The recent section is added for every data state, including loading and errors.
        if (mRecentSearches != null && !mRecentSearches.isEmpty()) {
            viewModels.add(new WidgetDividerModel());
            viewModels.add(new WidgetHeaderModel(mLocalizationManager.getLocalizedString(R.string.home_recentsearchestitle), mLocalizationManager.getLocalizedString(R.string.widget_recentsdescription), null));
            viewModels.addAll(mRecentSearches);
        }

        // The list is built even without a view; it is only delivered when one is attached.
        if (getView() != null) {
            getView().onUpdate(viewModels, fromUser);
        }

    }

    /**
     * Loads configuration data from storage
     */
    private void loadConfig() {
        //load them from storage
        mSearchConfig = mWidgetDataManager.getConfig(mAppWidgetId);
        // Falls back to an empty model with null models and timestamp 0, which onLoad treats as
        // needing a poll.
        mWidgetData = mWidgetDataManager.getData(mAppWidgetId) != null ? mWidgetDataManager.getData(mAppWidgetId) : new WidgetDataModel(null, 0L);

        SLOG.d("GoWidget", "loadConfig, widgetId: " + mAppWidgetId);
    }


    /**
     * polls data from server
     */
    private void pollData(final boolean fromUser) {

        //hide error from failing validation if needed
        if (!(mSearchConfig.getConfig().getOriginPlace() == null || mSearchConfig.getConfig().getOriginPlace().getType() == PlaceType.ANYWHERE)) {
            // The origin error is hidden only when an origin is set and is not ANYWHERE.
            if (getView() != null) {
                getView().hideOriginError();
            }
        }

        //show loading view
        mWidgetData.setWidgetDataState(WidgetDataModel.WidgetDataState.LOADING);
        // Rendered before the request starts so the progress row shows at once.
        refreshView(fromUser);

        //get widget data and update local model
        if (mPollSubscription != null) {
            // Cancels the previous poll so only the latest parameters can update mWidgetData.
            mPollSubscription.unsubscribe();
        }
        // Schedulers come from mSchedulerProvider here, unlike the onLoad lookups.
        mPollSubscription = mWidgetDataHandler.getWidgetData(mSearchConfig)
                .subscribeOn(mSchedulerProvider.getIo())
                .observeOn(mSchedulerProvider.getMain())
                .subscribe(new Subscriber<List<WidgetViewModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are mapped in order: a network SkyException, then an invalid
                        // origin (which also shows the origin error), otherwise no results.
                        SLOG.e("WidgetDataHandler", "widgetDataHandler poll error", e);
                        // If it's because of network, set connection error. If the origin is invalid, show the origin error. Otherwise set it as no results.
                        if (e instanceof SkyException && ((SkyException) e).getErrorType() == SkyErrorType.NETWORK) {
                            mWidgetData.setWidgetDataState(WidgetDataModel.WidgetDataState.ERROR_CONNECTION);
                        } else if (!isOriginPlaceValid()) {
                            mWidgetData.setWidgetDataState(WidgetDataModel.WidgetDataState.ERROR_INVALID_ORIGIN);
                            if (getView() != null) {
                                getView().showOriginError();
                            }
                        } else {
                            mWidgetData.setWidgetDataState(WidgetDataModel.WidgetDataState.NO_RESULT);
                        }
                        refreshView(fromUser);
                    }

                    @Override
                    public void onNext(List<WidgetViewModel> widgetViewModel) {
                        // The new model is stamped with the current time and the current locale,
                        // market and currency. onLoad later compares these through isOutOfDate and
                        // isSameLanguage.
                        mWidgetData = new WidgetDataModel(widgetViewModel, System.currentTimeMillis(), new WidgetDataLocalization(mLocalizationManager.getSkyscannerLocale(), mLocalizationManager.getSelectedMarket().getCode(), mLocalizationManager.getSelectedCurrency().getCode()));
                        // An empty response is a no-result state, not a success with zero rows.
                        if (widgetViewModel.isEmpty()) {
                            mWidgetData.setWidgetDataState(WidgetDataModel.WidgetDataState.NO_RESULT);
                        } else {
                            // success
                            mWidgetData.setWidgetDataState(WidgetDataModel.WidgetDataState.DONE);
                        }
                        refreshView(fromUser);
                    }
                });
    }

    /**
     * Checks if origin place is valid from a strict point of view.
     * In widgets the origin must be set, have a type and must not be anywhere.
     *
     * @return True if the origin place is usable for the widget. False otherwise.
     */
    private boolean isOriginPlaceValid() {
        Place place = mSearchConfig.getConfig().getOriginPlace();
        // A place without a type counts as invalid, as does ANYWHERE or no place at all.
        return !(place == null || place.getType() == null || place.getType() == PlaceType.ANYWHERE);
    }
}
