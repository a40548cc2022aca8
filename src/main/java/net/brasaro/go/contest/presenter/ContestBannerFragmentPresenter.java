/*
 * Contract for the contest banner presenter: banner click and close handlers, the logged-in user
 * id, and the bundle key under which the contest is saved.
 */
package net.brasaro.go.contest.presenter;

import net.brasaro.go.contest.fragment.ContestBannerFragment;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;

public interface ContestBannerFragmentPresenter extends FragmentPresenterBase<ContestBannerFragment> {

    String TAG = ContestBannerFragmentPresenter.class.getSimpleName();

    public void onBannerClicked();

    public void onBannerCloseClicked();

    String getTidUserId();

    String KEY_CONTEST = "extra_contest_key";
}
