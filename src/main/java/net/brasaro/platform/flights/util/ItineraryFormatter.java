/*
 * Builds localized display text for itineraries: a relative "last updated" phrase, and a carrier
 * line showing who markets and who operates a flight. Whether operating carriers are shown depends
 * on hasToShowCodeShare. That check combines a feature flag, read once at construction, with the
 * selected market, currency and language. containsCarrier and equals compare carriers only by
 * name.
 */
package net.brasaro.platform.flights.util;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.brasaro.sdk.flightssdk.model.DetailedCarrier;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.flights.R;
import net.brasaro.platform.flights.configuration.FlightsPlatformConfigurationProvider;

public class ItineraryFormatter {

    private LocalizationManager mLocalizationManager;
    private boolean mIsShowCodeShareForEveryoneFeatureEnabled;

    /**
     * hasToShowCodeShare compares the selected currency, language locale and market against these
     * three values; a match on any one is enough.
     */
    static final String SHOW_CODESHARE_CURRENCY = "USD";
    static final String SHOW_CODESHARE_LANGUANGE = "en-US";
    static final String SHOW_CODESHARE_MARKET = "US";

    public ItineraryFormatter(LocalizationManager localizationManager, FlightsPlatformConfigurationProvider flightsPlatformConfigurationProvider) {
        this.mLocalizationManager = localizationManager;

        // The flag is read only here, so a later change to the configuration does not affect an
        // instance that already exists.
        mIsShowCodeShareForEveryoneFeatureEnabled = flightsPlatformConfigurationProvider.isFeatureEnabled(R.string.show_codeshare_everywhere);
    }

    /**
     * Picks a bucket from the time elapsed since pLastUpdatedAt. For example, 150 minutes falls
     * under 180 and gives updatedhours_2. 400 minutes gives updatedhours_5plus with hoursDelta 6.
     * Anything from 1440 to 2879 minutes has daysDelta 1 and gives updateddays_1. A date in the
     * future gives a negative delta and lands in the first bucket.
     */
    public String getLastUpdatedText(Date pLastUpdatedAt) {
        String lastUpdatedText;

        long millisecsDelta = System.currentTimeMillis() - pLastUpdatedAt.getTime();

        long minutesDelta = TimeUnit.MILLISECONDS.toMinutes(millisecsDelta);
        long hoursDelta = TimeUnit.MILLISECONDS.toHours(millisecsDelta);
        long daysDelta = TimeUnit.MILLISECONDS.toDays(millisecsDelta);

        if (minutesDelta < 10) {
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updatedfewminutes);
        } else if (minutesDelta < 60) {
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updatedlessthananhour);
        } else if (minutesDelta < 120) {
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updatedhours_1);
        } else if (minutesDelta < 180) {
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updatedhours_2);
        } else if (minutesDelta < 240) {
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updatedhours_3);
        } else if (minutesDelta < 300) {
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updatedhours_4);
        } else if (minutesDelta < 1440) {
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updatedhours_5plus, (int) hoursDelta);
        } else if (daysDelta < 2) {
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updateddays_1);
        } else if (daysDelta < 3) {
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updateddays_2);
        } else if (daysDelta < 4) {
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updateddays_3);
        } else if (daysDelta < 5) {
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updateddays_4);
        } else if (daysDelta < 7) {
            // This branch gets 5 and 6 days and formats the count in; 7 days or more skips it and
            // uses the fixed 7plus text.
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updateddays_5plus, (int) daysDelta);
        } else {
            lastUpdatedText = mLocalizationManager.getLocalizedString(R.string.watched_updateddays_7plus);
        }
        return lastUpdatedText;
    }

    /**
     * Returns "" for a null or empty marketing list, and the multiple-airlines text for more than
     * one marketing carrier. With exactly one marketing carrier, operatingCarriers must be
     * non-null. For example, marketing [A] with operating [B, C] gives "A" followed by the
     * operated-by text filled with "B, C". Operating [A, B] gives the partly-operated-by text
     * filled with "B".
     */
    public String getOperatedByText(List<DetailedCarrier> marketingCarriers, List<DetailedCarrier> operatingCarriers) {

        String operatedByTextMessage = "";
        boolean isPartlyOperatedBy = false;

        if (marketingCarriers != null && !marketingCarriers.isEmpty()) {
            if (marketingCarriers.size() > 1) {
                operatedByTextMessage = mLocalizationManager.getLocalizedString(R.string.dayview_multipleairlines);
            } else if (!operatingCarriers.isEmpty() && !equals(marketingCarriers, operatingCarriers) && hasToShowCodeShare()) {
                // Operated by message will be displayed if the operating carriers are different than the marketing carriers and code share has to be shown
                StringBuilder partlyOperatedByCarrier = new StringBuilder();

                for (int i = 0; i < operatingCarriers.size(); i ++) {
                    // The message should contain the information of all partial operating carriers, when there is more than one, they should be separated by comas
                    if (!containsCarrier(operatingCarriers.get(i), marketingCarriers)) {
                        // The separator goes only between names already written, so carriers that
                        // are skipped leave no stray comma.
                        if (i > 0 && partlyOperatedByCarrier.length() > 0) {
                            partlyOperatedByCarrier.append(",").append(" ");
                        }

                        partlyOperatedByCarrier.append(operatingCarriers.get(i).getName());
                    } else if (!isPartlyOperatedBy) {
                        isPartlyOperatedBy = true;
                    }
                }

                operatedByTextMessage = marketingCarriers.get(0).getName() + " " + mLocalizationManager.getLocalizedString(isPartlyOperatedBy ? R.string.common_partlyoperatedbylowcase : R.string.common_operatedbylowcase, partlyOperatedByCarrier.toString());

            } else {
                operatedByTextMessage = marketingCarriers.get(0).getName();
            }
        }

        return  operatedByTextMessage;
    }

    /**
     * Returns true if any one holds: the flag is on, the market code is US, the currency code is
     * USD, or the language's default locale is en-US.
     */
    boolean hasToShowCodeShare() {
        return mIsShowCodeShareForEveryoneFeatureEnabled || SHOW_CODESHARE_MARKET.equals(mLocalizationManager.getSelectedMarket().getCode()) || SHOW_CODESHARE_CURRENCY.equals(mLocalizationManager.getSelectedCurrency().getCode()) || SHOW_CODESHARE_LANGUANGE.equals(mLocalizationManager.getSelectedLanguage().getDefaultLocaleCode());
    }

    /**
     * Matches by name only; Iterables.find returns the null default when nothing matches.
     */
    private boolean containsCarrier(final DetailedCarrier carrier, List<DetailedCarrier> carriers) {
        return Iterables.find(carriers, new Predicate<DetailedCarrier>() {
            @Override
            public boolean apply(DetailedCarrier input) {
                return input.getName().equals(carrier.getName());
            }
        }, null) != null;
    }

    /**
     * Counts true when the lists are the same size and every marketing carrier's name appears in
     * the operating list. Duplicates can pass, so [A, A] against [A, B] counts 2 of 2 and is
     * treated as equal.
     */
    private boolean equals(List<DetailedCarrier> marketingCarriers, List<DetailedCarrier> operatingCarriers) {
        boolean isEqual = false;

        if (marketingCarriers.size() == operatingCarriers.size()) {
            int equalToContain = 0;
            for (DetailedCarrier d: marketingCarriers
                    ) {
                if (containsCarrier(d, operatingCarriers)) {
                    equalToContain += 1;
                }
            }

            if (equalToContain == operatingCarriers.size()) {
                isEqual = true;
            }
        }

        return isEqual;
    }
}
