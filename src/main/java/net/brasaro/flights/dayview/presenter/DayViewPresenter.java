/*
 * Declares the calls between the day-view screen, a DayViewFragment, and its presenter. The
 * fragment forwards user actions to the presenter through the void callbacks: date-shift taps,
 * filters, sort, price alerts, the timetable, error dialogs, the passenger dialog and login
 * results. The fragment reads the current search configs, remaining poll time, login state, share
 * data and feature switches through the getters and boolean queries. Lifecycle and watchdog duties
 * come from the two extended interfaces.
 */
package net.brasaro.flights.dayview.presenter;

import android.content.Intent;

import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import java.util.Map;

import net.brasaro.flights.dayview.fragment.DayViewFragment;
import net.brasaro.flights.dayview.pojo.DayViewItinerary;
import net.brasaro.go.collaboration.pojo.widget.CollabFlightSearchSharedItem;
import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.core.presenter.base.WatchdogContoller;
import net.brasaro.platform.flights.model.timetable.CarrierGroup;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.util.ItineraryUtil;

public interface DayViewPresenter extends FragmentPresenterBase<DayViewFragment>, WatchdogContoller {

    /**
     * Plain int codes. The seven values from PRICE_ALERT_ON to LOADING_FILTER_OFF run 0 to 6 and
     * are all distinct from each other.
     */
    int PRICE_ALERT_ON = 0;
    int PRICE_ALERT_OFF = 1;
    int PRICE_ALERT_LOADING = 2;
    int NETWORK_ERROR = 3;
    int EMPTY_RESULT_ERROR = 4;
    int LOADING_FILTER_ON = 5;
    int LOADING_FILTER_OFF = 6;
    /**
     * CONTENT reuses 0, the value of PRICE_ALERT_ON, so an int holding 0 cannot say which is
     * meant, and a single switch cannot have case labels for both because duplicate labels do not
     * compile.
     */
    int CONTENT = 0;

    boolean isUserLoggedIn();

    void onErrorCancel(String errorId);

    void onErrorAcknowledge(String errorId);

    void onViewCreated(boolean configurationChanged);

    void onSearchHeaderMenuLoaded();

    void onFragmentResume();

    void onSuccessfulRequestedLoginPriceAlert();

    void onSuccessfulRequestedLoginLoginReminder();

    void onConfigChanged(SearchConfig searchConfig);

    void onPlusOneDayTapped();

    void onPlusTwoDaysTapped();

    void onPlusSevenDaysTapped();

    void onPlusFourteenDaysTapped();

    void onOpenFilters();

    void onClearFiltersClickedInList();

    void fillContext(Map<String, Object> context);

    SearchConfig getSearchConfig();

    SearchConfig getCurrentConfig();

    void onPriceAlertsClicked();

    void onNewSearchTapped();

    void onChangeAirportTapped();

    void clearFilters();

    void onItemChosen(DayViewItinerary item);

    void onTimeTableHideAndShowClicked();

    void onTimeTableShowMoreClicked();

    void onTimeTableAppeared();

    void onTimetableCarrierSelected(CarrierGroup carrierGroup);

    void onPriceAlertRequested(boolean newStatus);

    void onOpenSort();

    void setHasErrorDialog(boolean hasErrorDialog);

    void onClearPassengersClickedInList();

    void onClearCabinClassClickedInList();

    void onOpenPassengerInformation();

    long getRemainingPollTime();

    void onPassengerInformationsDialogApplied(boolean mutated, CabinClass cabinClass);

    void restartPoll();

    void addInvalid(String code, String id);

    boolean hasDirectItinerary(ItineraryUtil itineraryUtil);

    void getShareContent(Intent intent, String description, String location);

    CollabFlightSearchSharedItem getSharedItem();

    boolean isCollabEnabled();

    boolean isSearchFormNewDesignAllowed();
}
