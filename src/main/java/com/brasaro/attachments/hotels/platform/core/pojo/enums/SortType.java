/*
 * Result orderings a user can choose. Each maps to a localized label through a LocalizationManager
 * key, and to a fixed English label through a static lookup that needs no localizer. The instance
 * method switches on its receiver, while getEnglishName takes the constant as an argument so that
 * it can be called without an instance.
 */
package com.brasaro.attachments.hotels.platform.core.pojo.enums;

import net.brasaro.localization.manager.LocalizationManager;

public enum SortType {
    MOST_POPULAR,
    TOTAL_PRICE_LOWEST_FIRST,
    TOTAL_PRICE_HIGHEST_FIRST,
    NEAREST,
    BEST_GUEST_RATING,
    STARS_5TO1,
    STARS_1TO5;

    /**
     * Hands the receiver to the private switch; the LocalizationManager must be non-null because
     * every listed case calls it.
     */
    public String getLocalizedName(LocalizationManager localizationManager) {
        return getLocalizedName(localizationManager, this);
    }

    private String getLocalizedName(LocalizationManager localizationManager, SortType sortType) {
        String result;
        switch (sortType) {
            case MOST_POPULAR:
                result = localizationManager.getLocalizedString("LABEL_RESULTS_Filters_Popularity");
                break;
            case TOTAL_PRICE_LOWEST_FIRST:
                result = localizationManager.getLocalizedString("LABEL_RESULTS_Filters_Price");
                break;
            case TOTAL_PRICE_HIGHEST_FIRST:
                result = localizationManager.getLocalizedString("LABEL_RESULTS_Sort_MostExpensiveFirst_updated");
                break;
            case NEAREST:
                result = localizationManager.getLocalizedString("LABEL_RESULTS_Filters_Distance");
                break;
            case BEST_GUEST_RATING:
                result = localizationManager.getLocalizedString("LABEL_RESULTS_Filters_Reviews");
                break;
            case STARS_5TO1:
                result = localizationManager.getLocalizedString("LABEL_RESULTS_Sort_StarsDecreasing");
                break;
            case STARS_1TO5:
                result = localizationManager.getLocalizedString("LABEL_RESULTS_Sort_StarsIncreasing");
                break;
            // Reachable only for a constant added without a case; it yields an empty label instead
            // of throwing.
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Returns text that does not depend on locale, for example "Stars (5 to 1)" for STARS_5TO1.
     * Because a switch on a null enum throws NullPointerException, a null argument fails here.
     */
    public static String getEnglishName(SortType sortType) {
        String result;
        switch (sortType) {
            case MOST_POPULAR:
                result = "Most popular";
                break;
            case TOTAL_PRICE_LOWEST_FIRST:
                result = "Price (low to high)";
                break;
            case TOTAL_PRICE_HIGHEST_FIRST:
                result = "Price (high to low)";
                break;
            case BEST_GUEST_RATING:
                result = "Guest rating";
                break;
            case STARS_5TO1:
                result = "Stars (5 to 1)";
                break;
            case STARS_1TO5:
                result = "Stars (1 to 5)";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }
}
