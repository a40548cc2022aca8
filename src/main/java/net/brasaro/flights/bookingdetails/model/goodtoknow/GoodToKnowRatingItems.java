/*
 * Turns the optional set of day-view tags into at most one root item whose title says the option
 * ranks among the cheapest, the shortest, or both. The constructor sorts the tags into a cheapest
 * group and a shortest group. It then picks a title from which groups were hit and adds the item
 * only when a title was chosen. getItems returns the resulting list.
 */
package net.brasaro.flights.bookingdetails.model.goodtoknow;

import android.content.res.Resources;

import com.google.common.base.Optional;
import com.brasaro.sdk.flightssdk.model.enums.Directionality;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.brasaro.flights.bookingdetails.R;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.enums.DayViewTags;

public class GoodToKnowRatingItems extends GoodToKnowBase {

    List<GoodToKnowItem> mRootItems = new ArrayList<GoodToKnowItem>();

    public GoodToKnowRatingItems(LocalizationManager localizationManager, Resources resources, Optional<EnumSet<DayViewTags>> dayViewTags) {

        GoodToKnowItem ratingRootItem = null;
        // Both a null Optional and an absent value leave the list empty.
        if (dayViewTags != null && dayViewTags.isPresent()) {
            EnumSet<DayViewTags> tags = dayViewTags.get();

            DayViewTags cheapestTag = null;
            DayViewTags shortestTag = null;
            // Several tags of one group may be present; the last one met in the set's iteration
            // order is kept, but the chosen value is only ever tested against null.
            for (DayViewTags tag : tags) {
                if (tag == DayViewTags.CHEAPEST || tag == DayViewTags.SECOND_CHEAPEST || tag == DayViewTags.THIRD_CHEAPEST) {
                    cheapestTag = tag;
                } else if (tag == DayViewTags.SHORTEST || tag == DayViewTags.SECOND_SHORTEST || tag == DayViewTags.THIRD_SHORTEST) {
                    shortestTag = tag;
                }

            }

            // Example: CHEAPEST with THIRD_SHORTEST gives the combined title, SECOND_SHORTEST
            // alone gives the shortest title, and a set holding neither group leaves the title
            // null.
            String ratingTitle = null;
            if (cheapestTag != null && shortestTag != null) {
                ratingTitle = localizationManager.getLocalizedString(R.string.goodtoknow_ratingtitlecheapestandshortest);
            } else if (cheapestTag == null && shortestTag != null) {
                ratingTitle = localizationManager.getLocalizedString(R.string.goodtoknow_ratingtitleshortest);
            } else if (cheapestTag != null) {
                ratingTitle = localizationManager.getLocalizedString(R.string.goodtoknow_ratingtitlecheapest);
            }

            // No title means no item, so a set containing only tags outside both groups produces
            // an empty list.
            if (ratingTitle != null) {
                ratingRootItem = new GoodToKnowBase(
                        ratingTitle,
                        localizationManager.getLocalizedString(R.string.goodtoknow_rating_subtitle),
                        resources.getString(R.string.analytics_name_goodtoknow_cheapshort),
                        R.drawable.ic_goodtoknow_cheapest_shortest_36dp,
                        Directionality.NON_APPLICABLE);
            }

        }


        // The list ends with at most one entry.
        if (ratingRootItem != null) {
            mRootItems.add(ratingRootItem);
        }

    }


    @Override
    public List<GoodToKnowItem> getItems() {
        return mRootItems;
    }
}
