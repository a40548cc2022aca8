/*
 * Contract for turning estimated quotes into per-date departure and return prices; the shorter
 * form fixes no date, the longer one prices one axis against a date fixed on the other.
 */
package net.brasaro.platform.flights.util.flexibledate;

import com.brasaro.sdk.flightssdk.model.EstimatedQuote;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import java.util.Date;
import java.util.List;

public interface FlexibleDateService {

    FlexibleDateServiceResult getPrices(List<EstimatedQuote> fixedQuotes, boolean directOnly);
    FlexibleDateServiceResult getPrices(List<EstimatedQuote> fixedQuotes, Date fixedDate, Directionality fixedAxis, boolean directOnly);
}
