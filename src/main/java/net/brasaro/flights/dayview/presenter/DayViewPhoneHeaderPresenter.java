/*
 * Contract between DayViewPhoneHeaderFragment and its presenter. The fragment reports place,
 * calendar, return-trip, swap, search-button and passenger-dialog events. It also asks for pending
 * SearchConfig edits to be confirmed or cancelled, and queries the current config, the direct-only
 * flag and the new-navigation switch. DayViewPhoneHeaderPresenterImpl keeps the edits in one
 * SearchConfig field. It either confirms them at once or only redraws, depending on
 * isNewNavigationFeatureEnabled.
 */
package net.brasaro.flights.dayview.presenter;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import net.brasaro.flights.dayview.fragment.DayViewPhoneHeaderFragment;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface DayViewPhoneHeaderPresenter extends FragmentPresenterBase<DayViewPhoneHeaderFragment> {

    void onOriginAutoSuggestPlaceSelected(Place place);

    void onDestinationAutoSuggestPlaceSelected(Place place);

    void onCalendarDatesSelected(SearchConfig searchConfig, boolean isDirectOnly);

    void onRetourChanged(boolean isReturn);

    void onSearchConfigUpdate(SearchConfig mSearchConfig);

    void onSwapClicked();

    void onSearchFabClicked();

    void onOpenPassengerInformation();

    void onPassengerInformationsDialogApplied(boolean passengerInfoChanged, CabinClass cabinClass);

    void cancelSearchConfigChanges();

    SearchConfig getSearchConfig();

    void confirmSearchConfigChanges();

    void persistPassengerOptions();

    boolean isDirectOnly();

    boolean isNewNavigationFeatureEnabled();
}
