/*
 * Runs the onboarding screen's logic around a single SearchConfig that is created on scope entry
 * and handed to the view whenever onboarding ends. When the view becomes visible, the last origin
 * is read on an IO thread, written into that config on the main thread, and announced on the event
 * bus as a SearchConfigChangedEvent. Skip, close, finish, login and register all end in the same
 * view.finish(mSearchConfig) call. The current page index is tracked from view callbacks and saved
 * to and restored from the Bundle across recreation.
 */
package net.brasaro.go.presenter;

import android.os.Bundle;

import com.brasaro.sdk.flightssdk.model.Place;

import de.greenrobot.event.EventBus;

import mortar.MortarScope;

import net.brasaro.go.activity.OnboardingActivity;
import net.brasaro.go.core.mortar.ActivityPresenter;
import net.brasaro.go.events.search.SearchConfigChangedEvent;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.autosuggest.LastOriginReader;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OnboardingPresenterImpl extends ActivityPresenter<OnboardingActivity> implements OnboardingPresenter {

    /**
     * Bundle key used by onSave to write the page index and by onLoad to read it back.
     */
    private static final String BUNDLE_KEY_PAGE_POSITION = "pageposition";

    private final LastOriginReader mLastOriginReader;
    private final EventBus mEventBus;

    /**
     * Kept so that onExitScope and a repeated onViewVisible can cancel an origin read that is
     * still pending.
     */
    Subscription mLastOriginSubscription;
    /**
     * One instance per scope; the origin callback mutates it in place, so a finish call made after
     * the read completes passes the filled origin to the view.
     */
    SearchConfig mSearchConfig;

    /**
     * Index of the visible onboarding page, written by onLoad, onViewVisible, onNextClicked and
     * onPageSelected.
     */
    private int mPagePosition;

    public OnboardingPresenterImpl(LastOriginReader pLastOriginReader,
                                   EventBus pEventBus) {
        mLastOriginReader = pLastOriginReader;
        mEventBus = pEventBus;
    }


    @Override
    protected void onEnterScope(MortarScope scope) {
        super.onEnterScope(scope);
        // A fresh config on every scope entry, so a re-entered scope starts without an origin.
        mSearchConfig = SearchConfig.newInstance();
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        // Null when onViewVisible never ran in this scope.
        if (mLastOriginSubscription != null) {
            mLastOriginSubscription.unsubscribe();
        }
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putInt(BUNDLE_KEY_PAGE_POSITION, mPagePosition);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        // The containsKey check keeps the current value when the key is absent; without it,
        // Bundle.getInt would reset the index to 0.
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_KEY_PAGE_POSITION)) {
            mPagePosition = savedInstanceState.getInt(BUNDLE_KEY_PAGE_POSITION);
        }
    }

    @Override
    public void onViewVisible() {
        // The view's own position replaces any index restored in onLoad.
        mPagePosition = getView().getPagePosition();
        // Cancels the previous read so that two visibilities cannot both write an origin and post
        // twice.
        if (mLastOriginSubscription != null) {
            mLastOriginSubscription.unsubscribe();
        }
        // The read runs on the IO scheduler, and the result is delivered on the main thread, so
        // the config change and the event post happen there.
        mLastOriginSubscription = mLastOriginReader.getLastOrigin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Place>() {
                    @Override
                    public void call(Place place) {
                        mSearchConfig.setOriginPlace(place);
                        // Posts the same shared config instance, not a copy, after the origin is
                        // set.
                        mEventBus.post(new SearchConfigChangedEvent(mSearchConfig));
                    }
                }, new Action1<Throwable>() {
                    // A failed read leaves the origin unset and posts no event.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onSkipClicked(int currentItem) {
        if (getView() != null) {
            getView().finish(mSearchConfig);
        }
    }

    @Override
    public void onLoginSuccess() {
        if (getView() != null) {
            getView().finish(mSearchConfig);
        }
    }

    @Override
    public void onClose() {
        if (getView() != null) {
            getView().finish(mSearchConfig);
        }

    }

    @Override
    public void onRegisterSuccess() {
        if (getView() != null) {
            getView().finish(mSearchConfig);
        }
    }

    @Override
    public void onFinishClicked() {
        if (getView() != null) {
            getView().finish(mSearchConfig);
        }
    }

    @Override
    public void onNextClicked() {
        if (getView() != null) {
            // Advances from the view's actual position rather than the stored one; for example,
            // the view on page 2 yields 3, which is stored and then applied.
            mPagePosition = getView().getPagePosition() + 1;
            getView().setPagePosition(mPagePosition);
        }
    }

    @Override
    public void onPageSelected(int pPosition) {
        mPagePosition = pPosition;
    }

    @Override
    public SearchConfig getSearchConfig() {
        return mSearchConfig;
    }
}
