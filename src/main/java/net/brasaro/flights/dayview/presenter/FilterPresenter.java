/*
 * Declares the calls a filter dialog, a FilterFragment, makes to its presenter. They report each
 * sort or filter change (time ranges, duration, stops, airports, airlines and check boxes), plus
 * clear, close and remember-my-filters actions. getSearchConfig reads the config back.
 */
package net.brasaro.flights.dayview.presenter;

import java.util.ArrayList;
import java.util.Set;

import net.brasaro.flights.dayview.fragment.FilterFragment;
import net.brasaro.flights.dayview.pojo.enums.SortType;
import net.brasaro.go.core.presenter.base.DialogPresenterBase;
import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface FilterPresenter extends DialogPresenterBase<FilterFragment> {

    /**
     * The parameters here and in the duration and stops callbacks are boxed Integer or Boolean, so
     * null is a legal argument that implementations must expect.
     */
    void onInBoundTimeChanged(Integer startTime, Integer endTime);

    void onOutBoundTimeChanged(Integer startTime, Integer endTime);

    void onDurationChanged(Integer progress);

    void onStopsChanged(Boolean direct, Boolean oneStop, Boolean multiStopFilter);

    void onClearClicked();

    void onRememberMyFiltersChecked(boolean rememberMyFilters);

    void onSortConfigChanged(SortType sortType);

    void onAirportsChanged(Set<String> airportIds, ArrayList<AirlinesAndAirportsModel> airports);

    void onAirlinesChanged(Set<String> airlineIds, ArrayList<AirlinesAndAirportsModel> airlines);

    void onClearAllFiltersApplied();

    void onFiltersClosed();

    SearchConfig getSearchConfig();

    void onNonGuaranteedChecked(boolean isChecked);

    void onMobileOnlyChecked(boolean isChecked);
}
