/*
 * Declares what the search header view can ask of its presenter: passing on origin and destination
 * autosuggest text and selections, reporting chosen calendar dates with the direct-only choice,
 * replacing or swapping the route, and reading back the current places, configuration and
 * direct-only state.
 */
package net.brasaro.flights.dayview.presenter;

import com.brasaro.sdk.flightssdk.model.Place;

import net.brasaro.flights.dayview.fragment.SearchHeaderFragment;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface SearchHeaderPresenter extends FragmentPresenterBase<SearchHeaderFragment> {

    void onOriginAutoSuggestTextChanged(String text);

    void onDestinationAutoSuggestTextChanged(String text);

    void onOriginAutoSuggestPlaceSelected(Place place);

    void onDestinationAutoSuggestPlaceSelected(Place place);

    void onCalendarDatesSelected(SearchConfig searchConfig, boolean isDirectOnly);

    void onSearchConfigUpdate(SearchConfig searchConfig);

    Place getOriginPlace();

    Place getDestinationPlace();

    SearchConfig getCurrentConfig();

    void onSwapClicked();

    boolean isDirectOnly();
}
