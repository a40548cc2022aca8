/*
 * Subclass of FlexibleDestinationCellItem that adds no fields or behaviour. Its constructor
 * forwards all eighteen arguments to the base constructor in the same order, so only the type
 * itself sets it apart from a plain cell.
 */
package net.brasaro.go.placedetail.pojo.flexibledestination;

import java.io.Serializable;

import net.brasaro.platform.flights.parameter.SearchConfig;

public class FlexibleDestinationFullCellItem extends FlexibleDestinationCellItem implements Serializable {

    public FlexibleDestinationFullCellItem(String placeId, String originId, String name, String originName, String countryName, String imageUrl, String dates, String depatureDate, String returnDate, String days, double price, double weightedPrice, String priceString, String directText, boolean isDirect, SearchConfig searchConfig, int priceAgeSeconds, String priceAgeString) {
        super(placeId, originId, name, originName, countryName, imageUrl, dates, depatureDate, returnDate, days, price, weightedPrice, priceString, directText, isDirect, searchConfig, priceAgeSeconds, priceAgeString);
    }
}
