/*
 * Drives a timeline widget fragment that lists fixed-destination flight results for one origin and
 * destination. The constructor seeds the search config, direct-only flag and trip type, and a
 * saved bundle in onLoad overrides them and may restore the last fetched result. On view creation,
 * retry or a changed trip-type choice, init sets the title and then either reuses the cached
 * result or fetches a new one through the result handler on the IO scheduler and renders on the
 * main scheduler. The view receives the header, items, an item-click listener and a subscriber for
 * trip-type clicks; that subscriber and any pending fetch are dropped when the scope exits.
 */
package net.brasaro.go.placedetail.presenter.widget.v1;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.brasaro.analyticscore.enums.ErrorSeverity;
import net.brasaro.go.core.adapter.RecyclerViewAdapter;
import net.brasaro.go.core.application.SchedulerProvider;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.placedetail.R;
import net.brasaro.go.placedetail.pojo.fixdestination.TimeLineItem;
import net.brasaro.go.placedetail.pojo.fixdestination.service.FixDestinationResult;
import net.brasaro.go.placedetail.service.fixdestination.FixDestinationResultHandler;
import net.brasaro.go.placedetail.util.GoSubscriber;
import net.brasaro.go.placedetail.widget.v1.TimeLineWidgetFragment;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.analytics.FlightsErrorEvent;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.LocalisationAttributor;
import net.brasaro.platform.flights.util.PlaceFormatter;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class TimeLineWidgetPresenterImpl extends FragmentPresenter<TimeLineWidgetFragment> implements TimeLineWidgetPresenter {


    SearchConfig mSearchConfig;

    boolean mIsDirectOnly;

    /**
     * Last fetched result; cached across init calls and saved to the bundle so a restored screen
     * can render without a new fetch.
     */
    FixDestinationResult mFixDestinationResult;

    String mTripType;

    LocalizationManager mLocalizationManager;

    SchedulerProvider mSchedulerProvider;

    FixDestinationResultHandler mFixDestinationResultHandler;

    /**
     * Pending fetch, or null when none is running; replaced on every forced or first load.
     */
    Subscription mFixSubscription;

    /**
     * Written only when a result exists, so onLoad checks for the key before reading it.
     */
    static final String KEY_FIX = "key_fix_result";

    /**
     * Maps a clicked timeline item to a search config through the handler using the cached result,
     * then opens the day view with the current direct-only flag.
     */
    RecyclerViewAdapter.OnItemClickedListener mOnItemClickedListener = new RecyclerViewAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(View view, Object item, int position) {
            TimeLineItem dateItem = (TimeLineItem) item;
            // Items still loading are ignored, so clicks before data arrives do nothing.
            if (!dateItem.isLoading()) {
                SearchConfig searchConfig = mFixDestinationResultHandler.getSelectedConfig(dateItem.getListPosition(), mSearchConfig, mFixDestinationResult, true);
                if (getView() != null) {
                    getView().showDayView(searchConfig, mIsDirectOnly);
                }
            }
        }
    };


    /**
     * Passed to the view with the timeline header; each emitted click opens the trip-type dialog
     * preset with the current choices.
     */
    Subscriber<Void> mTypeClick = new GoSubscriber<Void>() {
        @Override
        public void onNext(Void aVoid) {

            if (getView() != null) {
                getView().showTripTypeSelectorDialog(mTripType, mIsDirectOnly);
            }
        }
    };

    public TimeLineWidgetPresenterImpl(SearchConfig searchConfig,
                                       boolean isDirectOnly,
                                       String tripType,
                                       LocalizationManager localizationManager,
                                       SchedulerProvider schedulerProvider,
                                       FixDestinationResultHandler fixDestinationResultHandler) {

        this.mSearchConfig = searchConfig;
        this.mIsDirectOnly = isDirectOnly;
        this.mTripType = tripType;
        this.mLocalizationManager = localizationManager;
        this.mSchedulerProvider = schedulerProvider;
        this.mFixDestinationResultHandler = fixDestinationResultHandler;
    }

    @Override
    protected void onLoad(Bundle savedBundleState) {
        super.onLoad(savedBundleState);
        // Saved values replace the constructor-injected ones; with no bundle the constructor
        // values stay.
        if (savedBundleState != null) {
            mIsDirectOnly = savedBundleState.getBoolean(BUNDLE_KEY_DIRECT_ONLY);
            // This literal key must match the one used in onSave.
            mSearchConfig = (SearchConfig) savedBundleState.getSerializable("bundle_key_searchconfig");
            if (savedBundleState.containsKey(KEY_FIX)) {
                mFixDestinationResult = (FixDestinationResult) savedBundleState.getSerializable(KEY_FIX);
            }
            mTripType = savedBundleState.getString(KEY_TRIP_TYPE);
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putSerializable("bundle_key_searchconfig", mSearchConfig);
        outState.putBoolean(BUNDLE_KEY_DIRECT_ONLY, mIsDirectOnly);
        if (mFixDestinationResult != null)
            outState.putSerializable(KEY_FIX, mFixDestinationResult);
        outState.putString(KEY_TRIP_TYPE, mTripType);

    }


    @Override
    protected void onExitScope() {
        super.onExitScope();
        // Stops any running fetch so its callbacks no longer touch a view that is going away.
        cancellSubscription();
        // Ends the trip-type click subscriber, so clicks emitted after scope exit are not
        // delivered to it.
        mTypeClick.unsubscribe();
    }

    @Override
    public void onCreateView() {
        // Not forced, so a result restored in onLoad is reused instead of fetched again.
        init(false);
    }


    @Override
    public void onTripTypeDialogAccepted(String newTripType, boolean newIsDirectOnly) {
        // Reloads only when something changed, e.g. stored "weekends"/false and accepted
        // "weekends"/true differ in the flag and trigger a forced reload; newTripType must be
        // non-null because equals is called on it.
        if (!newTripType.equals(mTripType) || newIsDirectOnly != mIsDirectOnly) {
            mTripType = newTripType;
            mIsDirectOnly = newIsDirectOnly;
            init(true);
        }
    }

    @Override
    public void onRetry() {
        init(true);
    }

    private void init(boolean forceReload) {
        initTitle();
        initFixDestination(forceReload);
    }

    private void initFixDestination(boolean forceReload) {
        // The handler's conversion of a null result is shown first, before any fetch completes.
        initTimeLineWidget(mFixDestinationResultHandler.convertResults(null, true, mIsDirectOnly));
        // A null collection makes setEmptyState report not-empty, so the empty state is hidden
        // while loading.
        setEmptyState(null);
        if (forceReload || mFixDestinationResult == null) {
            // Any earlier fetch is cancelled first so an older response cannot overwrite the new
            // one.
            cancellSubscription();
            // An ANYWHERE destination is requested as "Everywhere" instead of by the place id.
            mFixSubscription = mFixDestinationResultHandler.getFixDestination(mSearchConfig.getOriginPlace().getId(),
                    mSearchConfig.getDestinationPlace().getType() == PlaceType.ANYWHERE ? "Everywhere" : mSearchConfig.getDestinationPlace().getId(),
                    mTripType)
                    .flatMap(new Func1<FixDestinationResult, Observable<List>>() {
                        @Override
                        public Observable<List> call(FixDestinationResult fixDestinationResult) {
                            // Cached here, before the switch to the main scheduler, so later
                            // non-forced inits and onSave see the new result.
                            mFixDestinationResult = fixDestinationResult;
                            return Observable.just(mFixDestinationResultHandler.convertResults(fixDestinationResult, true, mIsDirectOnly));
                        }
                    })
                    .subscribeOn(mSchedulerProvider.getIo())
                    .observeOn(mSchedulerProvider.getMain())
                    .subscribe(new Action1<List>() {
                        @Override
                        public void call(List items) {
                            initTimeLineWidget(items);

                            // Unlike the error path, success updates the empty state from the real
                            // list.
                            setEmptyState(items);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            FlightsErrorEvent.create(throwable, TimeLineWidgetPresenterImpl.this.getClass())
                                    .withSeverity(ErrorSeverity.High)
                                    .log();
                            // On failure the widget is cleared to an empty list; the empty state
                            // stays hidden because setEmptyState is not called here.
                            initTimeLineWidget(new ArrayList(0));
                            if (getView() != null) {
                                getView().showErrorDialog(throwable);
                            }
                            throwable.printStackTrace();
                        }
                    });
        } else {
            // Nothing should be running on the cached path, so any leftover fetch is cancelled.
            cancellSubscription();
            // The cached result is converted again with the current direct-only flag rather than
            // reusing an old list.
            List items = mFixDestinationResultHandler.convertResults(mFixDestinationResult, true, mIsDirectOnly);
            initTimeLineWidget(items);
            setEmptyState(items);
        }
    }


    private void initTitle() {
        if (getView() != null) {
            // Destination is formatted through PlaceFormatter and placed into the localized "cheap
            // flights to" string.
            String destinationTitle = mLocalizationManager.getLocalizedString(R.string.placedetail_cheapflightsto, new String[]{PlaceFormatter.format(mSearchConfig.getDestinationPlace(), mLocalizationManager)});
            getView().initTitle(destinationTitle);
        }
    }

    /**
     * Builds the styled header and hands it to the view with the items, the click listener and the
     * trip-type subscriber; does nothing without an attached view.
     */
    private void initTimeLineWidget(List items) {
        if (getView() != null) {
            String directOnlyHeaderText = mIsDirectOnly ? mLocalizationManager.getLocalizedString(R.string.widget_directonly) :
                    mLocalizationManager.getLocalizedString(R.string.placedetail_allflights);
            String journeyType;
            if (mTripType != null) {
                // "shorttrips" and "weekends" get their own labels; any other value, and null
                // below, falls back to the medium label.
                switch (mTripType) {
                    case "shorttrips":
                        journeyType = mLocalizationManager.getLocalizedString(R.string.placedetail_triptypeshort);
                        break;
                    case "weekends":
                        journeyType = mLocalizationManager.getLocalizedString(R.string.placedetail_triptypeweek);
                        break;
                    default:
                        journeyType = mLocalizationManager.getLocalizedString(R.string.placedetail_triptypemedium);
                        break;
                }
            } else {
                journeyType = mLocalizationManager.getLocalizedString(R.string.placedetail_triptypemedium);
            }
            // E.g. trip type "weekends" with direct-only on gives the weekend label, a comma, then
            // the direct-only label, inserted into the trip-type string.
            String headerTitle = journeyType + ", " + directOnlyHeaderText;

            // The span named "style0" in the localized string is coloured blue_500 using the
            // view's context.
            getView().initTimeLineWidget(LocalisationAttributor.create(mLocalizationManager.getLocalizedString(R.string.placedetail_triptype, new String[]{headerTitle}))
                    .applyStyle(LocalisationAttributor.Attributor.set("style0")
                            .setColor(ContextCompat.getColor(getView().getContext(), R.color.blue_500)))
                    .getSpannable(), items, mOnItemClickedListener, mTypeClick);
        }
    }


    private void cancellSubscription() {
        if (mFixSubscription != null) {
            mFixSubscription.unsubscribe();
            // Clearing the field makes repeated calls no-ops and marks that no fetch is running.
            mFixSubscription = null;
        }
    }

    private void setEmptyState(Collection items) {
        // Null means still loading and counts as not empty; only a non-null empty collection shows
        // the empty state.
        boolean isEmpty = items != null && items.isEmpty();
        if (getView() != null) {
            getView().setEmptyState(isEmpty);
        }
    }


}
