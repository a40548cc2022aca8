/*
 * Builds display strings for flights SDK Place objects, choosing by place type among the name,
 * region, id or a localized label from LocalizationManager. The full format method also backs the
 * two-argument overload, the "from" label and parent formatting. The id-only, name-only and title
 * variants each return a single field. getNormalizedName works on plain strings, lowercasing them
 * and stripping accents.
 */
package net.brasaro.platform.flights.util;

import android.text.TextUtils;

import com.brasaro.sdk.flightssdk.model.Place;
import com.brasaro.sdk.flightssdk.model.enums.PlaceType;

import java.text.Normalizer;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;

public class PlaceFormatter {

    /**
     * A null type throws IllegalArgumentException. Example: an airport named "Alpha" with region
     * "XX" and id "AAA" gives "Alpha, XX (AAA)" when addPlaceIDs is true; a city gets the
     * localized "any" text inside the parentheses instead.
     */
    public static String format(Place place, LocalizationManager localizationManager, boolean addPlaceIDs) {
        if (place.getType() == null) throw new IllegalArgumentException("Missing Type property on Place instance during formatting!");
        StringBuilder displayValue = new StringBuilder();
        switch (place.getType()) {
            case COUNTRY:
                displayValue.append(place.getName());
                break;
            case AIRPORT:
            case CITY:
                displayValue.append(place.getName());
                // The region part is skipped when the region id is null or empty.
                if (!TextUtils.isEmpty(place.getRegionId())) {
                    displayValue.append(", ").append(place.getRegionId());
                }
                if (addPlaceIDs) {
                    displayValue.append(" (");
                    if (place.getType() == PlaceType.AIRPORT) {
                        displayValue.append(place.getId());
                    } else if (place.getType() == PlaceType.CITY) {
                        displayValue.append(localizationManager.getLocalizedString(R.string.common_any));
                    }
                    displayValue.append(")");
                }
                break;
            case ANYWHERE:
                displayValue.append(localizationManager.getLocalizedString(R.string.autosuggest_anywhere));
                break;
            // Any other type falls back to the plain name.
            default:
                displayValue.append(place.getName());
                break;
        }
        return displayValue.toString();
    }

    public static String format(Place place, LocalizationManager localizationManager) {
        return format(place, localizationManager, true);
    }

    /**
     * Airports show their id, cities their name and anywhere the localized label. Every other
     * case, including an airport without an id, falls back to the name.
     */
    public static String formatIdOnly(Place pPlace, LocalizationManager pLocalizationManager) {
        if (pPlace.getType() == PlaceType.AIRPORT && pPlace.getId() != null) {
            return pPlace.getId();
        } else if (pPlace.getType() == PlaceType.CITY && pPlace.getName() != null) {
            return pPlace.getName();
        } else if (pPlace.getType() == PlaceType.ANYWHERE) {
            return pLocalizationManager.getLocalizedString(R.string.autosuggest_anywhere);
        } else {
            return pPlace.getName();
        }
    }

    /**
     * Every branch except anywhere returns getName, so non-anywhere places always yield their
     * name, which may be null.
     */
    public static String formatNameOnly(Place pPlace, LocalizationManager pLocalizationManager) {
        if (pPlace.getType() == PlaceType.AIRPORT && pPlace.getName() != null) {
            return pPlace.getName();
        } else if (pPlace.getType() == PlaceType.CITY && pPlace.getName() != null) {
            return pPlace.getName();
        } else if (pPlace.getType() == PlaceType.COUNTRY && pPlace.getName() != null) {
            return pPlace.getName();
        } else if (pPlace.getType() == PlaceType.ANYWHERE) {
            return pLocalizationManager.getLocalizedString(R.string.autosuggest_anywhere);
        } else {
            return pPlace.getName();
        }
    }

    /**
     * The place formatted with ids is passed as the argument of the localized "from" template.
     */
    public static String formatWithFromLabel(Place pPlace, LocalizationManager pLocalizationManager) {
        String pFormattedStringValue = format(pPlace, pLocalizationManager);
        return pLocalizationManager.getLocalizedString(R.string.common_fromplacecaps, pFormattedStringValue);
    }

    /**
     * For an airport, the grandparent is formatted when present, else the direct parent; other
     * types format the direct parent. Returns null when the place or its parent is null.
     */
    public static String formatParent(Place pPlace, LocalizationManager pLocalizationManager) {
        String returnValue = null;
        if (pPlace != null && pPlace.getParent() != null) {
            Place parentPlace = pPlace.getParent();
            if (pPlace.getType() == PlaceType.AIRPORT) {
                Place cityPlace = parentPlace.getParent();
                if (cityPlace != null) {
                    returnValue = format(cityPlace, pLocalizationManager);
                } else {
                    returnValue = format(parentPlace, pLocalizationManager);
                }
            } else {
                returnValue = format(parentPlace, pLocalizationManager);
            }
        }
        return returnValue;
    }

    /**
     * Like formatIdOnly but without a city branch; cities reach the same name through the else
     * case.
     */
    public static String formatTitle(Place pPlace, LocalizationManager pLocalizationManager) {
        if (pPlace.getType() == PlaceType.AIRPORT && pPlace.getId() != null) {
            return pPlace.getId();
        } else if (pPlace.getType() == PlaceType.ANYWHERE) {
            return pLocalizationManager.getLocalizedString(R.string.autosuggest_anywhere);
        } else {
            return pPlace.getName();
        }
    }


    /**
     * Lowercases the text and decomposes it to NFD so accents become separate combining marks,
     * then removes every non-ASCII character, e.g. "São" becomes "sao". Characters with no ASCII
     * decomposition are dropped entirely.
     */
    public static String getNormalizedName(String name){
        return Normalizer.normalize(name.toLowerCase(), Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]", "");
    }
}
