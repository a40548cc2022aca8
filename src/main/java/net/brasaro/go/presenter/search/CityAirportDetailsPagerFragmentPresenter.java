/*
 * Declares the callbacks that the view of CityAirportDetailsPagerNormalFragment forwards to its
 * presenter: month bar taps, nearby airport and map choices, search configuration and
 * date-selector changes, search, up and back navigation, passenger information and a widget
 * becoming visible.
 */
package net.brasaro.go.presenter.search;

import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.Place;

import java.util.List;
import java.util.Map;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.fragment.search.CityAirportDetailsPagerNormalFragment;
import net.brasaro.go.view.search.YearlyHorizontalBarChartItem;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface CityAirportDetailsPagerFragmentPresenter extends FragmentPresenterBase<CityAirportDetailsPagerNormalFragment> {

    void onMonthSelected(int position, YearlyHorizontalBarChartItem.BarState state, int monthNumber);

    void onAirportSelected(NearbyPlace place);

    void onShowMapSelected(NearbyPlace place);

    void onSearchConfigChanged(SearchConfig config, boolean back, boolean hasTrip);

    void onSelectDatesClicked(DateSelectorType chooseTripMode);

    void onSearch();

    void onSetNearByPlace(List<NearbyPlace> places, Place destination);

    boolean onUpNavigation();

    boolean onBackNavigation();


    /**
     * Has the same shape as ExtensionDataProvider.fillContext, which fills a map of analytics
     * context entries.
     */
    void fillContext(Map<String, Object> context);

    void onAttachmentWidgetVisible();

    void onOpenPassengerInformation();

    boolean isHotelWidgetPrioritizedByAbTest();
}
