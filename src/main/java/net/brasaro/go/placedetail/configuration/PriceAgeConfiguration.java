/*
 * Holds shared price-age thresholds, in seconds, and matching weight multipliers as static values.
 */
package net.brasaro.go.placedetail.configuration;

import java.util.concurrent.TimeUnit;

public class PriceAgeConfiguration {
    /**
     * Evaluates to 3600; the next two give 86400 and 345600.
     */
    public static int PRICE_AGE_SECONDS_JUST_NOW = (int) TimeUnit.HOURS.toSeconds(1);
    public static int PRICE_AGE_SECONDS_POSITIVE = (int) TimeUnit.HOURS.toSeconds(24);
    public static int PRICE_AGE_SECONDS_NEUTRAL = (int) TimeUnit.DAYS.toSeconds(4);

    public static double PRICE_WEIGHT_POSITIVE = 1.2;
    public static double PRICE_WEIGHT_NEUTRAL = 1.0;
    public static double PRICE_WEIGHT_NEGATIVE = 0.8;
}
