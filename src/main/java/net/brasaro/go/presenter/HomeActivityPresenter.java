/*
 * Contract for HomeActivity's presenter, with a navigation-mode query, a presentation-change
 * callback and a key constant for recents state.
 */
package net.brasaro.go.presenter;

import net.brasaro.go.activity.HomeActivity;
import net.brasaro.go.core.presenter.base.ActivityPresenterBase;

public interface HomeActivityPresenter extends ActivityPresenterBase<HomeActivity> {
    String KEY_RECENTS_OPEN = "is_recents_open";

    boolean isNewNavigation();

    void onPresentationChanged();
}
