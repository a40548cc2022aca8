/*
 * Presenter for a contest banner that shows either a full banner or a smaller corner banner. A
 * stored boolean records whether the user has closed the full banner. On load and after a close,
 * setBanner fetches the matching image URL off the main thread. It passes the URL to the view with
 * a type code and logs analytics for each display and click. The contest is written to the
 * saved-state bundle so it survives recreation.
 */
package net.brasaro.go.contest.presenter;

import android.os.Bundle;

import net.brasaro.go.contest.analytics.ContestAnalytics;
import net.brasaro.go.contest.fragment.ContestBannerFragment;
import net.brasaro.go.contest.managers.ContestConfiguratonProvider;
import net.brasaro.go.contest.managers.data.Contest;
import net.brasaro.go.core.mortar.FragmentPresenter;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.datahandler.general.Storage;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.identity.TravellerIdentityHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ContestBannerFragmentPresenterImpl extends FragmentPresenter<ContestBannerFragment>
        implements ContestBannerFragmentPresenter {

    LocalizationManager mLocalizationManager;
    Storage<Boolean> mBannerStorage;
    ContestConfiguratonProvider mContestConfiguratonProvider;
    Contest mContest;
    ContestAnalytics mContestAnalytics;
    TravellerIdentityHandler mTravellerIdentity;

    public ContestBannerFragmentPresenterImpl(LocalizationManager localizationManager,
                                              Storage<Boolean> bannerStorage,
                                              ContestConfiguratonProvider contestConfiguratonProvider,
                                              Contest contest,
                                              ContestAnalytics contestAnalytics,
                                              TravellerIdentityHandler travellerIdentityHandler) {
        mLocalizationManager = localizationManager;
        mBannerStorage = bannerStorage;
        mContestConfiguratonProvider = contestConfiguratonProvider;
        mContest = contest;
        mContestAnalytics = contestAnalytics;
        mTravellerIdentity = travellerIdentityHandler;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        if (savedInstanceState != null) {
            // A restored bundle takes priority over the contest passed to the constructor.
            mContest = savedInstanceState.getParcelable(KEY_CONTEST);
        }
        // The stored flag defaults to false, so a user who has never closed the banner sees the
        // full one; true selects the corner banner.
        setBanner(mBannerStorage.load(false));
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putParcelable(KEY_CONTEST, mContest);
    }

    @Override
    public void onBannerCloseClicked() {
        // Persisting the flag makes every later onLoad show the corner banner, not just this
        // redraw.
        saveNewBannerDisplayState();
        setBanner(true);

        mContestAnalytics.onBannerClosePressed();
    }

    @Override
    public void onBannerClicked() {
        if (getView() != null) {
            getView().openBannerFragment(mContest);
        }

        // The stored flag tells which banner was on screen: true means the corner banner was
        // clicked, false the full one.
        if (mBannerStorage.load(false)) {
            mContestAnalytics.onCornerBannerPressed();
        } else {
            mContestAnalytics.onFullBannerPressed();
        }
    }

    @Override
    public String getTidUserId() {
        // Returns null for a logged-out user rather than an id.
        return mTravellerIdentity.user().isLoggedIn() ? mTravellerIdentity.user().userId() : null;
    }

    private void saveNewBannerDisplayState() {
        // Writes only while the flag is still false, so repeated closes do not save again.
        if (!mBannerStorage.load(false)) {
            mBannerStorage.save(true);
        }
    }

    private void setBanner(final boolean isCornerBanner) {
        // Reads mContest's id directly, so a contest must be present by the time onLoad runs. The
        // URL is fetched on the io scheduler and delivered on the main thread, where the view is
        // touched.
        mContestConfiguratonProvider.getContestBannerUrl(mContest.getContestId(), isCornerBanner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The view may have detached before the URL arrives, so each callback
                        // checks for it first.
                        if (getView() != null) {
                            // 1 = corner banner, 0 = full banner
                            int bannerType = isCornerBanner ? 1 : 0;
                            getView().setBannerDisplayType(bannerType, s);
                            if (bannerType == 1) {
                                mContestAnalytics.onContestCornerBannerDisplayed();
                            } else {
                                mContestAnalytics.onContestFullBannerDisplayed();
                            }

                            getView().setContestVisibility(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SLOG.e(TAG, "Error happened during getting banner url.", throwable);
                        // On failure the contest area is hidden.
                        if (getView() != null) {
                            getView().setContestVisibility(false);
                        }
                    }

                });

    }
}
