/*
 * Callbacks a contest fragment sends its presenter: URLs from its web view, and share results per
 * channel, covering success, a missing app and a completed login.
 */
package net.brasaro.go.contest.presenter;

import net.brasaro.go.contest.fragment.ContestFragment;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;

public interface ContestFragmentPresenter extends FragmentPresenterBase<ContestFragment> {

    public void onProcessWebViewUrl(String url);
    public void onShareSuccessful(String shareChannel);
    public void onShareAppNotInstalled(String shareChannel);
    public void onUserLoggedIn(String shareChannel);
}
