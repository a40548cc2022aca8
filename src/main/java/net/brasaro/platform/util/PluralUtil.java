/*
 * Picks localized strings for result counts, direct-flight counts and stop counts. Each small
 * count has its own string resource, and larger counts share one. All strings come from the
 * LocalizationManager passed to the constructor, and some of them take the count as a format
 * argument.
 */
package net.brasaro.platform.util;

import net.brasaro.go.platform.R;
import net.brasaro.localization.manager.LocalizationManager;

/**
 * A class for handling different plurals of text
 */
public class PluralUtil {
    private final LocalizationManager mLocalizationManager;

    public PluralUtil(LocalizationManager localizationManager) {
        mLocalizationManager = localizationManager;
    }

    public String getFilterSummaryText(final int resultSize, final int unfilteredResultSize) {
        String filterSummaryText;
        // An empty unfiltered set takes priority, so 0 of 0 shows the no-results text. When
        // nothing is filtered out, the plain count text is used. Otherwise both numbers fill the
        // "x of y shown" string; for example, 3 and 10 give three of ten.
        if (unfilteredResultSize == 0) {
            filterSummaryText = mLocalizationManager.getLocalizedString(R.string.common_resultsnone);
        } else if (resultSize == unfilteredResultSize) {
            filterSummaryText = getResultsText(resultSize);
        } else {
            filterSummaryText = mLocalizationManager.getLocalizedString(R.string.common_filter_resultsxofyshown, resultSize, unfilteredResultSize);
        }
        return filterSummaryText;
    }

    public String getResultsText(int size) {
        String resultsText;
        // Counts 1 to 4 have fixed strings. Every other value, including 0 and negatives, uses the
        // 5-plus string with the count as its argument, so 12 is formatted into it.
        if (size == 1) {
            resultsText = mLocalizationManager.getLocalizedString(R.string.common_results1);
        } else if (size == 2) {
            resultsText = mLocalizationManager.getLocalizedString(R.string.common_results2);
        } else if (size == 3) {
            resultsText = mLocalizationManager.getLocalizedString(R.string.common_results3);
        } else if (size == 4) {
            resultsText = mLocalizationManager.getLocalizedString(R.string.common_results4);
        } else {
            resultsText = mLocalizationManager.getLocalizedString(R.string.common_results5plus, size);
        }
        return resultsText;
    }

    public String getDirectFlightsText(int size) {
        String directFlightText;
        // Counts 1 to 9 each map to their own string. Any other value, including 0 or a negative,
        // gets the 10-plus string, which receives no count argument.
        if (size == 1) {
            directFlightText = mLocalizationManager.getLocalizedString(R.string.dayview_directflightoptions1);
        } else if (size == 2) {
            directFlightText = mLocalizationManager.getLocalizedString(R.string.dayview_directflightoptions2);
        } else if (size == 3) {
            directFlightText = mLocalizationManager.getLocalizedString(R.string.dayview_directflightoptions3);
        } else if (size == 4) {
            directFlightText = mLocalizationManager.getLocalizedString(R.string.dayview_directflightoptions4);
        } else if (size == 5) {
            directFlightText = mLocalizationManager.getLocalizedString(R.string.dayview_directflightoptions5);
        } else if (size == 6) {
            directFlightText = mLocalizationManager.getLocalizedString(R.string.dayview_directflightoptions6);
        } else if (size == 7) {
            directFlightText = mLocalizationManager.getLocalizedString(R.string.dayview_directflightoptions7);
        } else if (size == 8) {
            directFlightText = mLocalizationManager.getLocalizedString(R.string.dayview_directflightoptions8);
        } else if (size == 9) {
            directFlightText = mLocalizationManager.getLocalizedString(R.string.dayview_directflightoptions9);
        } else {
            directFlightText = mLocalizationManager.getLocalizedString(R.string.dayview_directflightoptions10plus);
        }
        return directFlightText;
    }

    public String getStopsText(int numberOfStops) {
        String stopsText;
        // 0 maps to the direct text and 1 to 4 map to fixed stop strings. The default branch,
        // which negatives also take, formats the count into the 5-plus string.
        switch (numberOfStops) {
            case 0:
                //Direct
                stopsText = mLocalizationManager.getLocalizedString(R.string.common_direct);
                break;
            case 1:
                //1 Stop
                stopsText = mLocalizationManager.getLocalizedString(R.string.common_stops_1);
                break;
            case 2:
                //2 Stops
                stopsText = mLocalizationManager.getLocalizedString(R.string.common_stops_2);
                break;
            case 3:
                //3 Stops
                stopsText = mLocalizationManager.getLocalizedString(R.string.common_stops_3);
                break;
            case 4:
                //4 Stops
                stopsText = mLocalizationManager.getLocalizedString(R.string.common_stops_4);
                break;
            default:
                stopsText = mLocalizationManager.getLocalizedString(R.string.common_stops_5plus, numberOfStops);
                break;
        }
        return stopsText;
    }
}
