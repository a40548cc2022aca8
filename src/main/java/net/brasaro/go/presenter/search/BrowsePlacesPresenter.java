/*
 * Declares the presenter contract for BrowsePlacesFragment, implemented by
 * BrowsePlacesPresenterImpl: reacting to calendar and place choices, restarting the route poll,
 * sorting routes by price, and starting or resetting the presenter.
 */
package net.brasaro.go.presenter.search;

import com.brasaro.sdk.flightssdk.model.Route;

import java.util.List;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.fragment.search.BrowsePlacesFragment;
import net.brasaro.go.model.browse.BrowsePlacesRoute;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface BrowsePlacesPresenter extends FragmentPresenterBase<BrowsePlacesFragment> {


    void onCalendarSearchConfigChanged(SearchConfig selectedDateConfig);

    void onPlaceSelected(Route place);

    void restartPoll();

    List<BrowsePlacesRoute> getSortedRoutesWithPrices(List<BrowsePlacesRoute> pRoutes);

    void start(boolean pForceNullCheck);

    void reInit();
}
