/*
 * Static helpers that turn localization and flight-search values into plain strings for analytics.
 * Each helper maps a null input to null, except formatSortFilterInteger, which maps null to "Any".
 */
package net.brasaro.platform.analytics.format;

import com.brasaro.sdk.flightssdk.model.enums.CabinClass;

import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;

public class AnalyticsFormatter {

    public static String formatCurrency(Currency pCurrency){
        return pCurrency != null ? pCurrency.getCode() : null;
    }

    public static String formatMarket(Market pMarket){
        return pMarket != null ? pMarket.getCode() : null;
    }

    public static String formatLanguage(Language pLanguage){
        return pLanguage != null ? pLanguage.getLanguageCode() : null;
    }

    public static String formatDistanceUnit(DistanceUnit pDistanceUnit){
        // Units are compared by identity, so any unit other than KM or MILE, and null, gives null.
        if ( pDistanceUnit == DistanceUnit.KM){
            return "KM";
        } else if ( pDistanceUnit == DistanceUnit.MILE ){
            return "MILE";
        } else {
            return null;
        }
    }

    /**
     * If an Integer used by a Filter is null returns Any otherwise returns the Integer as String
     */
    public static String formatSortFilterInteger(Integer value) {
        // For example, 3 gives "3" and null gives "Any".
        return value == null ? "Any" : value.toString();
    }

    public static String convertCabinClassToStringForFacebook(CabinClass cabinClass) {
        String cabinClassName = null;
        // This null check is needed because a switch on a null enum throws NullPointerException.
        if (cabinClass != null) {
            // Names are human-readable with spaces, so PREMIUMECONOMY becomes "Premium Economy";
            // any constant not listed falls to default and stays null.
            switch (cabinClass) {
                case UNKNOWN:
                    cabinClassName = "Unknown";
                    break;
                case ECONOMY:
                    cabinClassName = "Economy";
                    break;
                case PREMIUMECONOMY:
                    cabinClassName = "Premium Economy";
                    break;
                case BUSINESS:
                    cabinClassName = "Business";
                    break;
                case FIRST:
                    cabinClassName = "First";
                    break;
                default:
                    break;
            }
        }
        return cabinClassName;
    }
}
