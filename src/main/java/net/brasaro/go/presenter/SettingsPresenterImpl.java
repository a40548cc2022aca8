/*
 * Drives the settings screen by pushing the selected market, language, currency and distance unit
 * from the localization manager, the remember-filters flag and the deletion state to the view
 * through updateUi. Selector taps become view navigation calls. Clearing history is two-step:
 * onClearHistoryClicked asks the view for confirmation, then clearHistory wipes recent places
 * synchronously and recent searches on an IO thread, switching mState around the background work.
 * Leaving the scope clears the localization manager's available cache.
 */
package net.brasaro.go.presenter;

import net.brasaro.flights.dayview.model.sortfilter.SortFilterRememberMyFiltersProvider;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.fragment.SettingsFragment;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.datahandler.recentsearches.RecentSearchesDataHandler;
import net.brasaro.platform.flights.datahandler.recentplaces.RecentPlacesDataHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingsPresenterImpl extends FragmentPresenter<SettingsFragment> implements SettingsPresenter {

    /**
     * Tells the view whether recent-search deletion is in progress; sent with every updateUi call.
     */
    public enum State {
        DELETING_RECENTS,
        NOT_DELETING_RECENTS
    }

    State mState = State.NOT_DELETING_RECENTS;

    public enum DismissInteraction {
        TAP_ASIDE,
        BOTTOM_BACK,
        NEGATIVE_BUTTON
    }

    /**
     * Records how the clear-history dialog was dismissed; set by the negative-button and back
     * handlers and reset to null by clearHistoryDismissed.
     */
    DismissInteraction mDismissInteraction;

    private LocalizationManager localizationManager;
    private RecentPlacesDataHandler mRecentPlacesDataHandler;
    private final RecentSearchesDataHandler mRecentSearchesDataHandler;
    private final SortFilterRememberMyFiltersProvider mSortFilterRememberMyFiltersProvider;

    public SettingsPresenterImpl(
            LocalizationManager localizationManager,
            RecentPlacesDataHandler pRecentPlacesDataHandler,
            RecentSearchesDataHandler pRecentSearchesDataHandler,
            SortFilterRememberMyFiltersProvider pSortFilterRememberMyFiltersProvider
    ) {
        this.localizationManager = localizationManager;
        mRecentPlacesDataHandler = pRecentPlacesDataHandler;
        mRecentSearchesDataHandler = pRecentSearchesDataHandler;
        mSortFilterRememberMyFiltersProvider = pSortFilterRememberMyFiltersProvider;
    }

    @Override
    protected void onExitScope() {
        // Clears the cache before the base class exit logic runs.
        localizationManager.clearAvailableCache();
        super.onExitScope();
    }

    @Override
    public void clearHistory() {
        mRecentPlacesDataHandler.clearHistory();
        // The state is switched and the UI refreshed before the background deletion starts, so the
        // view shows the deleting state while the IO work runs.
        mState = State.DELETING_RECENTS;
        updateUi();
        // Runs on the IO scheduler with the result delivered on the main thread; the Boolean
        // result is not inspected, only completion matters.
        mRecentSearchesDataHandler.clearHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        mState = State.NOT_DELETING_RECENTS;
                        updateUi();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure restores the same state as success, so the view never stays in
                        // the deleting state once the call ends.
                        mState = State.NOT_DELETING_RECENTS;
                        updateUi();

                    }
                });
    }

    @Override
    public void onRememberChecked(boolean pChecked) {
        mSortFilterRememberMyFiltersProvider.setRememberConfiguration(pChecked);
        // The refresh reads the flag back from the provider, so the view shows the stored value.
        updateUi();
    }

    @Override
    public void onCurrencyClicked() {
        if (getView() != null) {
            getView().navigateToCurrencySelector();
        }
    }

    @Override
    public void onMarketClicked() {
        if (getView() != null) {
            getView().navigateToMarketSelector();
        }
    }

    @Override
    public void onLanguageClicked() {
        if (getView() != null) {
            getView().navigateToLanguageSelector();
        }
    }

    @Override
    public void onDistanceClicked() {
        if (getView() != null) {
            getView().navigateToDistanceUnitSelector();
        }
    }

    @Override
    public void onClearHistoryClicked() {
        if (getView() != null) {
            // Only shows the confirmation; no data is removed until clearHistory is called.
            getView().popupClearHistoryVerification();
        }
    }

    @Override
    public void onUpNavigation() {
    }

    @Override
    public void onBackNavigation() {

    }

    @Override
    public void clearHistoryDismissed() {
        mDismissInteraction = null;
    }

    @Override
    public void onClearHistoryNegativeClicked() {
        mDismissInteraction = DismissInteraction.NEGATIVE_BUTTON;
    }

    @Override
    public void onClearHistoryBackTapped() {
        mDismissInteraction = DismissInteraction.BOTTOM_BACK;
    }

    @Override
    public void onViewVisible() {
        updateUi();
    }

    /**
     * Does nothing when no view is attached, so the asynchronous callbacks in clearHistory can
     * finish after the view has gone.
     */
    private void updateUi() {
        if (getView() != null) {
            getView().updateUi(
                    localizationManager.getSelectedMarket(),
                    localizationManager.getSelectedLanguage(),
                    localizationManager.getSelectedCurrency(),
                    localizationManager.getSelectedDistanceUnit(),
                    mSortFilterRememberMyFiltersProvider.isRememberConfiguration(),
                    mState);
        }
    }


}
