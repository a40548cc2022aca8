/*
 * Declares the presenter contract for the city and airport details fragment: callbacks for view
 * readiness, header taps, dates, passengers, airports, currency, calendar changes and navigation,
 * plus accessors for the current search config and direct-only flag.
 */
package net.brasaro.go.presenter.search;

import com.google.common.base.Optional;
import com.brasaro.sdk.flightssdk.model.NearbyPlace;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import java.util.Date;

import net.brasaro.go.core.presenter.base.FragmentPresenterBase;
import net.brasaro.go.fragment.search.CityAirportDetailsFragment;
import net.brasaro.localization.manager.model.Currency;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.parameter.SearchConfig;

public interface CityAirportDetailsPresenter extends FragmentPresenterBase<CityAirportDetailsFragment> {


    void onViewIsReadyToUpdate();

    void onHeaderClicked(boolean pForceCollapse);

    /**
     * Takes the config, calendar mode and direct-only flag from the caller, with an optional month
     * for the calendar to start from.
     */
    void onSelectDatesClicked(DateSelectorType dateSelectorType, Optional<Date> selectedMonth, SearchConfig searchConfig, CalendarMode mode, boolean isDirectOnly);

    void onOpenPassengerHolder();

    void onAirportSelected(NearbyPlace pPlace);

    void onCurrencySelected(Currency currency);

    void onOpenPassengerInformationApplied(boolean isApplied, CabinClass cabinClass);

    boolean onUpNavigation();

    boolean onBackNavigation();

    void onCalendarChanged(SearchConfig pSearchConfig, boolean isDirectOnly);

    boolean isDirectOnly();

    SearchConfig getSearchConfig();
}
