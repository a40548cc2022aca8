/*
 * Contract for the watched-flights fragment's presenter: up navigation, becoming visible, and
 * selecting either a single stored flight or a group of watched flights.
 */
package net.brasaro.go.presenter;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.fragment.WatchedFlightsFragment;
import net.brasaro.platform.flights.pojo.aggregated.GroupedWatchedFlight;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;

public interface WatchedFlightsPresenter extends FragmentPresenterBase<WatchedFlightsFragment> {
    void onUpNavigation();

    void onWatchedFlightSelected(GoStoredFlight pData);

    void onViewVisible();

    void onGroupedWatchedFlightSelected(GroupedWatchedFlight pGroupedWatchedFlight);

}
