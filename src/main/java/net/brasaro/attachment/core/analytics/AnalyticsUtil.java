/*
 * Counts whole days between two dates. It divides the millisecond difference by one day and
 * truncates toward zero, so 36 hours gives 1 and a reversed pair gives a negative count.
 */
package net.brasaro.attachment.core.analytics;

import java.util.Date;

public class AnalyticsUtil {
    private static final long DAY_IN_MS = 1000 * 60 * 60 * 24;

    public static Integer daysBetween(final Date dateOne, final Date dateTwo) {
        return (int) ((dateTwo.getTime() - dateOne.getTime()) / (DAY_IN_MS));
    }
}
