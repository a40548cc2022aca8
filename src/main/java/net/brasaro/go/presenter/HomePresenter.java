/*
 * Declares the home screen's presenter calls: taps on origin and destination, the view becoming
 * visible, opening the boards by tap or swipe, and a changed search config.
 */
package net.brasaro.go.presenter;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.fragment.HomeFragment;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface HomePresenter extends FragmentPresenterBase<HomeFragment> {

    void onOriginClicked();

    void onDestinationClicked();

    void onViewVisible();

    void onBoardsTappedToScrollUp();

    void onBoardsSwipedUp();

    void onSearchConfigChanged(SearchConfig pSearchConfig);

}
