/*
 * Builds the localized "based on N reviews" text. It also orders review items by category name
 * using the collation rules of the localization manager's native locale, instead of raw string
 * order.
 */
package com.brasaro.attachments.hotels.details.UI.helper;

import com.brasaro.sdk.hotelssdk.model.prices.ReviewItemViewModel;

import java.text.Collator;
import java.util.Comparator;

import net.brasaro.localization.manager.LocalizationManager;

public class ReviewsHelper {

    public static String getBasedOnReviewsText(LocalizationManager localizationManager, int reviewsCount) {
        String basedOnText;

        // Only a count of exactly 1 picks the singular key. A count of 0 or any larger number uses
        // the plural key with the count as its argument, so 12 yields the short plural string
        // formatted with 12.
        if (reviewsCount == 1) {
            basedOnText = localizationManager.getLocalizedString("LABEL_DETAILS_CategoryReviews_one_short");
        } else {
            basedOnText = localizationManager.getLocalizedString("LABEL_DETAILS_CategoryReviews_short", new Integer[]{reviewsCount});
        }
        return basedOnText;
    }

    public static class ReviewComparator implements Comparator<ReviewItemViewModel> {

        static Collator collator;
        LocalizationManager mLocalizationManager;

        public ReviewComparator(LocalizationManager localizationManager) {
            mLocalizationManager = localizationManager;
            // Collation follows the manager's native locale, so categories sort by that language's
            // alphabet.
            collator = Collator.getInstance(mLocalizationManager.getNativeLocale());
            collator.setStrength(Collator.PRIMARY); // ignore case and accent differences
        }

        @Override
        public int compare(ReviewItemViewModel lhs, ReviewItemViewModel rhs) {
            // At PRIMARY strength, "spa" and "Spa" compare as 0, so a stable sort keeps such items
            // in their input order.
            return collator.compare(lhs.getCategory(), rhs.getCategory());
        }
    }
}
