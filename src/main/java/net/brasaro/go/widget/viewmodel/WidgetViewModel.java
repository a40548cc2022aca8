/*
 * Builds Serializable widget rows from a flight route, an estimated quote or an airline and
 * airport entry, each reduced to an id, a display title, a price string and a deep link. The
 * static converters format dates and prices through LocalizationManager at build time, so the
 * stored strings keep the formatting in effect when the row was made.
 */
package net.brasaro.go.widget.viewmodel;

import com.brasaro.sdk.flightssdk.model.EstimatedQuote;
import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.Route;

import java.io.Serializable;

import net.brasaro.go.R;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.model.AirlinesAndAirportsModel;

public class WidgetViewModel implements Serializable {
    final String id;
    final String title;
    final String price;
    final String deepLink;

    public static WidgetViewModel convertFromDestinationRoute(Route route, LocalizationManager localizationManager, String deepLink, boolean isDestinationSearch) {
        Double price;
        Place place;
        // The flag picks which end of the route supplies the row id and name: the destination when
        // true, the origin otherwise.
        if (isDestinationSearch) {
            place = route.getDestination();
        } else {
            place = route.getOrigin();
        }

        price = route.getMinPrice();

        return new WidgetViewModel(
                place.getId(),
                place.getName(),
                price != null ? localizationManager.getCeilingLocalizedCurrencyAndAmount(price, true) : "-",
                deepLink
        );
    }

    public static WidgetViewModel convertFromQuote(EstimatedQuote quote, LocalizationManager localizationManager, String deepLink, boolean isRetour) {

        // The id is the outbound departure getTime() value; for a return trip the inbound value is
        // appended with no separator, e.g. 1000 and 2000 give "10002000".
        String id = String.valueOf(quote.getOutboundLeg().getDepartureDate().getTime());

        if (isRetour) {
            id += String.valueOf(quote.getInboundLeg().getDepartureDate().getTime());
        }

        // The title is the outbound date, followed for a return trip by " - " and the inbound
        // date, both in the short month-day pattern.
        String date = localizationManager.getLocalizedDate(quote.getOutboundLeg().getDepartureDate(), R.string.common_datepattern_shortmonthday);
        if (isRetour) {
            date += " - ";
            date += localizationManager.getLocalizedDate(quote.getInboundLeg().getDepartureDate(), R.string.common_datepattern_shortmonthday);
        }

        String price = localizationManager.getCeilingLocalizedCurrencyAndAmount(quote.getMinimumPrice(), true);

        return new WidgetViewModel(id, date, price, deepLink);
    }

    public static WidgetViewModel convertFromAirlines(AirlinesAndAirportsModel airlines, LocalizationManager localizationManager, String deepLink) {
        return new WidgetViewModel(
                airlines.getKey(),
                airlines.getName(localizationManager),
                airlines.getPrice() != null ? localizationManager.getCeilingLocalizedCurrencyAndAmount(airlines.getPrice(), true) : "-",
                deepLink
        );
    }

    /**
     * Final fields must be assigned in every constructor, so this one sets them all to null.
     */
    public WidgetViewModel() {
        this.id = null;
        this.title = null;
        this.price = null;
        this.deepLink = null;
    }

    public WidgetViewModel(String pId, String pTitle, String pPrice, String pDeepLink) {
        this.id = pId;
        this.title = pTitle;
        this.price = pPrice;
        this.deepLink = pDeepLink;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public String toString() {
        return "WidgetViewModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
