/*
 * Keeps the home screen's search config, saving it to the bundle and restoring it on load, and
 * fills in the origin from the last stored origin each time the view becomes visible. Loading is
 * switched on in onLoad and off when that lookup succeeds or fails. Origin and destination taps
 * route to the autosuggest screens and send a "search started" event, and opening the boards logs
 * an analytics event with the interaction kind.
 */
package net.brasaro.go.presenter;

import android.os.Bundle;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.go.R;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.fragment.HomeFragment;
import net.brasaro.go.util.logging.SLOG;
import net.brasaro.platform.analytics.helper.AppsFlyerHelper;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomePresenterImpl extends FragmentPresenter<HomeFragment> implements HomePresenter {

    private static final String TAG = HomePresenterImpl.class.getSimpleName();


    private static final String BUNLE_KEY_SEARCH_CONFIG = "search_config";

    /**
     * Replaced rather than mutated here: restored from the bundle, swapped for the config returned
     * by changeOriginPlace, or set to the deepCopy result in onSearchConfigChanged.
     */
    private SearchConfig mSearchConfig;

    private final AppsFlyerHelper mAppsFlyerHelper;
    private final LastOriginReader mLastOriginReader;

    /**
     * Holds the pending last-origin lookup so that a new lookup or scope exit can unsubscribe it.
     */
    private Subscription mLastOriginSubscription;

    public HomePresenterImpl(SearchConfig pSearchConfig, LastOriginReader pLastOriginReader, AppsFlyerHelper appsFlyerHelper) {
        mSearchConfig = pSearchConfig;
        mLastOriginReader = pLastOriginReader;
        mAppsFlyerHelper = appsFlyerHelper;
    }



    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putSerializable(BUNLE_KEY_SEARCH_CONFIG, mSearchConfig);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        if(savedInstanceState != null) {
            // The key check keeps the constructor's config when the bundle has no saved one.
            if(savedInstanceState.containsKey(BUNLE_KEY_SEARCH_CONFIG)) {
                mSearchConfig = (SearchConfig) savedInstanceState.getSerializable(BUNLE_KEY_SEARCH_CONFIG);
            }
        }

        if(getView() != null) {
            // Loading stays on until the last-origin lookup started in onViewVisible reports back.
            getView().setHomeLoading(true);
        }

    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        if(mLastOriginSubscription != null) {
            mLastOriginSubscription.unsubscribe();
        }
    }

    @Override
    public void onOriginClicked() {
        if(getView() != null) {
            getView().showTooltip(false);

            getView().navigateToOriginAutoSuggest(mSearchConfig);
        }

        // Sent even when no view is attached.
        mAppsFlyerHelper.sendEvent("search started", new HashMap<String, Object>());
    }

    @Override
    public void onDestinationClicked() {
        if(getView() != null) {

            // Without a concrete origin, meaning none or an ANYWHERE place, the tooltip is shown
            // instead of opening the destination search; the event below is still sent.
            if(mSearchConfig.getOriginPlace() == null || mSearchConfig.getOriginPlace().getType() == PlaceType.ANYWHERE) {
                getView().showTooltip(true);
            } else {
                getView().showTooltip(false);

                getView().navigateToDestinationAutoSuggest(mSearchConfig);
            }

        }

        mAppsFlyerHelper.sendEvent("search started", new HashMap<String, Object>());
    }

    @Override
    public void onViewVisible() {
        // Unsubscribing first keeps at most one lookup running when the view becomes visible
        // again.
        if(mLastOriginSubscription != null) {
            mLastOriginSubscription.unsubscribe();
        }
        // Read on the IO scheduler and delivered on the main thread; both outcomes clear loading,
        // and on error the view gets a null origin while the config keeps its old origin.
        mLastOriginSubscription = mLastOriginReader.getLastOrigin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Place>() {
                    @Override
                    public void call(Place pPlace) {
                        SLOG.d(TAG, "ORIGIN loaded= " + pPlace);
                        if(getView() != null) {
                            getView().setHomeLoading(false);
                            // The config is updated only while a view is attached, so a result
                            // that arrives without a view is dropped.
                            mSearchConfig = mSearchConfig.changeOriginPlace(pPlace);
                            getView().visualizeOriginPlace(pPlace);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable pThrowable) {
                        SLOG.d(TAG, "ORIGIN not loaded= " + pThrowable);
                        if(getView() != null) {
                            getView().setHomeLoading(false);
                            getView().visualizeOriginPlace(null);
                        }
                    }
                });
    }

    @Override
    public void onBoardsTappedToScrollUp() {
        onBoardsOpenedEvent("Tap");
    }

    @Override
    public void onBoardsSwipedUp() {
        onBoardsOpenedEvent("PullUp");
    }

    @Override
    public void onSearchConfigChanged(SearchConfig pSearchConfig) {
        // Stores the deepCopy result instead of the caller's object.
        mSearchConfig = pSearchConfig.deepCopy();
        if(getView() != null) {
            getView().visualizeOriginPlace(mSearchConfig.getOriginPlace());
        }
    }

    /**
     * interaction is final so the anonymous provider can capture it, and it holds "Tap" or
     * "PullUp". Nothing is logged without a view, since the picker and the event name come from
     * it.
     */
    private void onBoardsOpenedEvent(final String interaction) {
        if (getView() != null) {
            AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.TAPPED,
                    getView().getSelfParentPicker(),
                    getView().getString(R.string.analytics_name_home_recent_searches),
                    new ExtensionDataProvider() {
                        @Override
                        public void fillContext(Map<String, Object> pContext) {
                            pContext.put("Interaction", interaction);
                        }
                    });
        }
    }
}
