/*
 * Turns a hotel star rating given as text into a localized label, falling back to a
 * caller-supplied default.
 */
package com.brasaro.attachments.hotels.platform.util;

import com.brasaro.attachments.hotels.platform.R;

import net.brasaro.localization.manager.LocalizationManager;

public class HotelsPluralUtil {

    private final LocalizationManager mLocalizationManager;

    public HotelsPluralUtil(LocalizationManager localizationManager) {
        mLocalizationManager = localizationManager;
    }

    /**
     * Only the exact integers 1 to 5 map to a label. For example, "3" returns the
     * hotels_filter_stars3 string. Values such as "0", "6", "-1", "3.5" or null all return
     * defaultStar, because out-of-range numbers match no branch and parse failures are swallowed.
     */
    public String getStars(String starsFromApi, String defaultStar) {
        String result = defaultStar;

        try {
            int numberOfStars = Integer.parseInt(starsFromApi);
            if (numberOfStars == 1) {
                result = mLocalizationManager.getLocalizedString(R.string.hotels_filter_stars1);
            } else if (numberOfStars == 2) {
                result = mLocalizationManager.getLocalizedString(R.string.hotels_filter_stars2);
            } else if (numberOfStars == 3) {
                result = mLocalizationManager.getLocalizedString(R.string.hotels_filter_stars3);
            } else if (numberOfStars == 4) {
                result = mLocalizationManager.getLocalizedString(R.string.hotels_filter_stars4);
            } else if (numberOfStars == 5) {
                result = mLocalizationManager.getLocalizedString(R.string.hotels_filter_stars5);
            }
        } catch (NumberFormatException ex) {
            //Do Nothing
        }
        return result;
    }
}
