/*
 * Builds a localized sentence about how many deals are available at a price, using a separate
 * string resource for each count.
 */
package net.brasaro.flights.bookingdetails.utils;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.localization.manager.LocalizationManager;

public class BookingPluralUtil {

    private final LocalizationManager mLocalizationManager;

    public BookingPluralUtil(LocalizationManager localizationManager) {
        mLocalizationManager = localizationManager;
    }

    /**
     * Counts 2 through 8 each map to their own resource, with only the price inserted. Any other
     * value, including 0, 1 and negatives, falls to the 9-plus resource, which also receives the
     * count. For example, 12 yields the 9-plus text with "12" and the price, and 1 also lands
     * there with "1".
     */
    public String getDealsText(int dealsNumber, String priceText) {
        switch (dealsNumber) {
            case 2:
                return mLocalizationManager.getLocalizedString(R.string.booking_dealsnumber2, priceText);
            case 3:
                return mLocalizationManager.getLocalizedString(R.string.booking_dealsnumber3, priceText);

            case 4:
                return mLocalizationManager.getLocalizedString(R.string.booking_dealsnumber4, priceText);

            case 5:
                return mLocalizationManager.getLocalizedString(R.string.booking_dealsnumber5, priceText);

            case 6:
                return mLocalizationManager.getLocalizedString(R.string.booking_dealsnumber6, priceText);

            case 7:
                return mLocalizationManager.getLocalizedString(R.string.booking_dealsnumber7, priceText);

            case 8:
                return mLocalizationManager.getLocalizedString(R.string.booking_dealsnumber8, priceText);

            default:
                // The count is formatted with the native locale, so its digits follow that locale
                // rather than the device default.
                return mLocalizationManager.getLocalizedString(R.string.booking_dealsnumber9plus,
                        String.format(mLocalizationManager.getNativeLocale(), "%d", dealsNumber),
                        priceText);
        }
    }
}
