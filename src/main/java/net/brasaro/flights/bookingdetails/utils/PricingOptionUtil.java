/*
 * Turns a pricing option's price into display text, falling back to a localized check-price
 * message when the price is absent.
 */
package net.brasaro.flights.bookingdetails.utils;

import com.brasaro.sdk.flightssdk.model.flightspricesv3.PricingOptionV3;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.localization.manager.LocalizationManager;

public class PricingOptionUtil {

    private final LocalizationManager mLocalizationManager;

    public PricingOptionUtil(LocalizationManager localizationManager) {
        mLocalizationManager = localizationManager;
    }

    public String getPriceString(PricingOptionV3 pricingOption) {
        // pricingOption itself must not be null; only a null price takes the fallback text.
        Double price = pricingOption.getPrice();
        if (price == null) {
            return mLocalizationManager.getLocalizedString(R.string.booking_checkprice);
        } else {
            return mLocalizationManager.getCeilingLocalizedCurrencyAndAmount(price, true);
        }
    }
}
