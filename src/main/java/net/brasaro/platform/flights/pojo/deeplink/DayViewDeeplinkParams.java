/*
 * Public-field holder for a search config, an array of initial airline ids kept by reference, and
 * a boxed flag that may be null.
 */
package net.brasaro.platform.flights.pojo.deeplink;

import net.brasaro.platform.flights.parameter.SearchConfig;

public class DayViewDeeplinkParams {
    public SearchConfig searchConfig;
    public String[] initialAirlineIds;
    public Boolean isOpenPriceAlert;

    public DayViewDeeplinkParams(SearchConfig pSearchConfig, String[] pInitialAirlineIds, Boolean pIsOpenPriceAlert) {
        searchConfig = pSearchConfig;
        initialAirlineIds = pInitialAirlineIds;
        isOpenPriceAlert = pIsOpenPriceAlert;
    }
}
