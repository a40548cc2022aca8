/*
 * Contract for the calendar date-picker presenter. It joins the DatePickerController callbacks
 * with a dialog presenter base tied to CalendarFragment. It takes view events such as chart column
 * picks, viewport and visible-month changes, calendar mode and selection toggles, search, clear
 * and dialog open or close, and it exposes the resulting SearchConfig and a direct-only flag.
 */
package net.brasaro.platform.flights.presenter.search;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import net.brasaro.common.datepicker.date.DatePickerController;
import net.brasaro.platform.flights.enums.CalendarMode;
import net.brasaro.platform.flights.enums.DateSelectorType;
import net.brasaro.platform.flights.fragment.search.CalendarFragment;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.BarChartColumn;
import net.brasaro.platform.flights.presenter.base.DialogFragmentPresenterBase;

/**
 * presenter for calendar fragment
 */
public interface CalendarPresenter extends DatePickerController, DialogFragmentPresenterBase<CalendarFragment> {

    String KEY_SEARCH_OPTIONS = "calendar_search_options";

    void onViewLoaded();

    void reInit();

    void onOutBoundChartDateSelected(BarChartColumn barChartColumn);

    void viewPortChanged(Date pStartDate, Date pEndDate);

    void onAnyDateClicked();

    void onSearchClicked();

    void onClearPressed();

    void onHintDialogClosed();

    void onInformationDialogOpened();

    void onInformationDialogClosed();

    void onCalendarModeButtonClicked(CalendarMode pCalendarMode);

    /**
     * Receives the selector type whose state changed, together with its new selected state.
     */
    void onCalendarSelectionChange(DateSelectorType pDateSelectorType, boolean pSelected);

    void onJourneyOptionsApplied(boolean pDirectOnly);

    void fillContext(Map<String, Object> pStringObjectMap);

    boolean isDirectFlight();

    void onInBoundChartDateSelected(BarChartColumn pOutBoundColumn);

    void onVisibleDatesChanged(Calendar pMonthStartDate, Calendar plastvisibleDate);

    /**
     * The argument tells whether the inbound date should be reset when a return trip is chosen.
     */
    void onRetourSelected(boolean pShouldResetInboundDate);

    SearchConfig getSearchConfig();
}
