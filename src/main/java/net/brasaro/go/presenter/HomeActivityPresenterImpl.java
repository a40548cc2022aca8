/*
 * Drives the home activity: on load it restores the recents flag and sets the drawer mode from it,
 * picks which first-run screen to show, and fetches the active contest. Storage markers record
 * which screens were shown, with a null load meaning not yet shown, and mForceOpenOnboarding
 * overrides the onboarding and what's-new checks. The contest is read on an IO thread and applied
 * on the main thread, with at most one live subscription held in mContestSubscription.
 */
package net.brasaro.go.presenter;

import android.os.Bundle;

import net.brasaro.go.R;
import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.config.GoConfigurationProvider;
import net.brasaro.go.contest.managers.ContestListingManager;
import net.brasaro.go.contest.managers.data.Contest;
import net.brasaro.go.core.mortar.ActivityPresenter;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.apprating.AppRater;
import net.brasaro.platform.flights.experimentation.NewNavigationExperimentationHandler;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeActivityPresenterImpl extends ActivityPresenter<HomeActivity> implements HomeActivityPresenter {
    LocalizationManager mLocalizationManager;
    /**
     * Saved in onSave and read back in onLoad before the drawer mode is set, so a recreated
     * activity keeps its drawer mode.
     */
    boolean isRecentsOpen = false;
    ContestListingManager mContestListingManager;
    AppRater mAppRater;
    /**
     * Null when no contest request is live; getActiveContest subscribes only while it is null or
     * unsubscribed.
     */
    Subscription mContestSubscription;
    /**
     * When true, onboarding counts as needed and what's new counts as unseen on every load,
     * whatever the storage holds.
     */
    boolean mForceOpenOnboarding = false;
    /**
     * When true, onLoad shows none of the onboarding, what's-new or migration screens.
     */
    boolean mSkipOpenPopups = false;
    Storage<String> mInitStorage;
    private GoConfigurationProvider mGoConfigurationProvider;
    private Storage<String> mWhatsNewStringStorage;
    private Storage<String> mKRCampaignOnePageOnboardingStringStorage;
    private NewNavigationExperimentationHandler mNewNavigationExperimentationHandler;

    public HomeActivityPresenterImpl(LocalizationManager localizationManager, ContestListingManager
            contestListingManager, AppRater appRater, GoConfigurationProvider goConfigurationProvider,
                                     Storage<String> initStringStorage, Storage<String> whatsNewStringStorage, Storage<String> kRCampaignOnePageOnboardingStringStorage, boolean forceOpenOnboarding, boolean skipOpenPopups, NewNavigationExperimentationHandler newNavigationExperimentationHandler) {
        this.mLocalizationManager = localizationManager;
        this.mContestListingManager = contestListingManager;
        this.mAppRater = appRater;
        this.mGoConfigurationProvider = goConfigurationProvider;
        this.mInitStorage = initStringStorage;
        this.mWhatsNewStringStorage = whatsNewStringStorage;
        this.mKRCampaignOnePageOnboardingStringStorage = kRCampaignOnePageOnboardingStringStorage;
        this.mForceOpenOnboarding = forceOpenOnboarding;
        this.mSkipOpenPopups = skipOpenPopups;
        this.mNewNavigationExperimentationHandler = newNavigationExperimentationHandler;
    }

    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        if (savedInstanceState != null) {
            isRecentsOpen = savedInstanceState.getBoolean("is_recents_open");
        }

        setDrawerToggle();

        showOnboardingOrWhatsNewIfNeeded();

        getActiveContest();
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putBoolean("is_recents_open", isRecentsOpen);
    }

    @Override
    protected void onExitScope() {
        super.onExitScope();
        cancellContestSubscription();
    }

    @Override
    public void onPresentationChanged() {
        // Cancelling first is required because getActiveContest ignores calls while a live
        // subscription exists, so without it the new request would be skipped.
        cancellContestSubscription();
        getActiveContest();
    }

    private void cancellContestSubscription() {
        if (mContestSubscription != null) {
            mContestSubscription.unsubscribe();
            mContestSubscription = null;
        }
    }

    private void getActiveContest() {
        if (this.mContestSubscription == null || mContestSubscription.isUnsubscribed()) {
            // Runs the lookup on the IO scheduler and delivers the result on the main thread,
            // where the view may be touched.
            this.mContestSubscription = mContestListingManager.getActiveContest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Contest>() {
                        @Override
                        public void call(Contest contest) {
                            setActivityContest(contest);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An error counts as no contest, so the view removes any contest it
                            // shows.
                            setActivityContest(null);
                        }
                    });
        }

    }

    /**
     * With new navigation, onboarding that is due shows the new-navigation onboarding, otherwise
     * the what's-new checks run; with old navigation, onboarding that is due shows the classic
     * onboarding, otherwise the migration dialog. Example: old navigation, a stored init marker
     * and no force flag end in showUserMigrationDialog.
     */
    private void showOnboardingOrWhatsNewIfNeeded() {
        if (!mSkipOpenPopups) {
            if (isNewNavigation()) {
                if (isOnBoardingNeededToShow()) {
                    showNewNavigationOnboardingScreen();
                } else {
                    showWhatsNewScreenIfNeeded();
                }
            } else if (isOnBoardingNeededToShow()) {
                showOnboardingScreen();
            } else {
                getView().showUserMigrationDialog();
            }
        }
    }

    private boolean isOnBoardingNeededToShow() {
        return mInitStorage.load(null) == null || mForceOpenOnboarding;
    }

    private void showOnboardingScreen() {
        if (getView() != null) {
            getView().showOnBoarding();

            mInitStorage.save("");

            if (getView() != null && getView().isKRCampaignEnabled()) {
                // Marking the campaign onboarding as seen keeps showWhatsNewScreenIfNeeded from
                // showing it later.
                mKRCampaignOnePageOnboardingStringStorage.save("");
            }
        }
    }

    private void showNewNavigationOnboardingScreen() {
        if (getView() != null) {
            getView().showNewNavigationOnBoarding();

            mInitStorage.save("");

            // Unlike the classic onboarding, this also marks what's new as seen, so it does not
            // follow on the next load unless forced.
            mWhatsNewStringStorage.save("");
            if (getView() != null && getView().isKRCampaignEnabled()) {
                mKRCampaignOnePageOnboardingStringStorage.save("");
            }
        }
    }

    private void showWhatsNewScreenIfNeeded() {
        // This check and the next are independent, so one call may show both the campaign
        // onboarding and what's new; each writes its own marker.
        if (getView() != null && getView().isKRCampaignEnabled() && mKRCampaignOnePageOnboardingStringStorage.load(null) == null) {
            getView().showKRCampaignOnBoarding();
            mKRCampaignOnePageOnboardingStringStorage.save("");
        }

        if ((mWhatsNewStringStorage.load(null) == null || mForceOpenOnboarding) && getView() != null) {
            getView().showWhatsNewScreen();
            mWhatsNewStringStorage.save("");
        }
    }

    private void setDrawerToggle() {
        if (getView() != null) {
            getView().toggleDrawerMode(!isRecentsOpen);
        }
    }

    private void setActivityContest(Contest contest) {
        if (getView() != null) {
            // A contest is shown only when one arrived and the contest_4_5 feature is on; a null
            // contest or a disabled feature removes it.
            if (contest != null && mGoConfigurationProvider.isFeatureEnabled(R.string.contest_4_5)) {
                getView().addContest(contest);
            } else {
                getView().removeContest();
            }
            // The subscription is dropped only when a view is attached, which lets a later
            // getActiveContest call start a fresh request.
            cancellContestSubscription();
        }
    }

    public boolean isNewNavigation() {
        return mNewNavigationExperimentationHandler.isNewNavigationEnabled();
    }
}
