/*
 * Turns string trip values from an analytics map into numeric personalization features.
 * createFromContext parses every date once, in UTC, when it builds the instance, and the getters
 * later derive plan-ahead days, month, trip length, weekday, minute of day and stop interest from
 * the stored values. A missing or unparseable value becomes a null field, and most getters then
 * return null. The month and weekday getters all write into one Calendar per instance, while the
 * two formatters are static and shared by every instance.
 */
package net.brasaro.go.personalization.extractor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.brasaro.go.core.util.TimeUtils;
import net.brasaro.platform.analytics.core.AnalyticsProperties;
import net.brasaro.platform.flights.analytics.FlightsAnalyticsProperties;

public class PersonalizedAnalyticsContextExtractor {

    private static final String TAG = PersonalizedAnalyticsContextExtractor.class.getSimpleName();

    /**
     * The pattern decides which strings parse. A date-only string fails under timeFormat and
     * yields null, while a string with a time still parses under dateFormat because the trailing
     * text is ignored.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);

    static {
        // Both formatters parse in UTC, matching the UTC calendars in the getters, so month and
        // weekday come out as written in the string whatever the device's zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private final Date mDepartureDate;
    private final Date mArrivalDate;
    private final Date mOutboundLegDepartureTime;
    private final Date mInboundLegDepartureTime;
    private final Date mOutboundLegArrivalTime;
    private final Date mInboundLegArrivalTime;
    /**
     * This is a Float because it can be the fractional average of two legs.
     */
    private final Float mStopsCount;

    /**
     * getSelectedMonth and both day-of-week getters reuse this Calendar. Each sets its time before
     * reading, so a result does not depend on which getter ran before.
     */
    private final Calendar mCachedCalendar;

    /**
     * Each field is parsed on its own, so one bad or absent value nulls only that field.
     */
    public static PersonalizedAnalyticsContextExtractor createFromContext(Map<String, Object> analyticsContext) {

        return new PersonalizedAnalyticsContextExtractor(parseDateTime(analyticsContext, FlightsAnalyticsProperties.DepartureDate, dateFormat),
                parseDateTime(analyticsContext, FlightsAnalyticsProperties.ReturnDate, dateFormat),
                parseDateTime(analyticsContext, FlightsAnalyticsProperties.OutboundLegDepartureDate, timeFormat),
                parseDateTime(analyticsContext, FlightsAnalyticsProperties.InboundLegDepartureDate, timeFormat),
                parseDateTime(analyticsContext, FlightsAnalyticsProperties.OutboundLegArrivalDate, timeFormat),
                parseDateTime(analyticsContext, FlightsAnalyticsProperties.InboundLegArrivalDate, timeFormat),
                parseStopsCount(analyticsContext));
    }

    public PersonalizedAnalyticsContextExtractor(Date departureDate, Date arrivalDate,
                                                 Date outboundLegDepartureTime, Date inboundLegDepartureTime,
                                                 Date outboundLegArrivalTime, Date inboundLegArrivalTime,
                                                 Float stopsCount) {

        mDepartureDate = departureDate;
        mArrivalDate = arrivalDate;
        mOutboundLegDepartureTime = outboundLegDepartureTime;
        mInboundLegDepartureTime = inboundLegDepartureTime;
        mOutboundLegArrivalTime = outboundLegArrivalTime;
        mInboundLegArrivalTime = inboundLegArrivalTime;
        mStopsCount = stopsCount;
        mCachedCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }


    /**
     * This reads the current UTC time on every call, so the value drifts as days pass. Math.abs
     * makes a departure already in the past count as positive days too.
     */
    public Float getPlanaheadDays() {
        return mDepartureDate == null ? null :
                Float.valueOf(Math.abs(TimeUtils.getDaysBetween(mDepartureDate, Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime())));
    }

    public Float getSelectedMonth() {
        if (mDepartureDate == null) {
            return null;
        }
        mCachedCalendar.setTime(mDepartureDate);
        // Calendar.MONTH is zero-based, so +1 gives 1..12. For example, a July departure returns
        // 7.
        return (float) (mCachedCalendar.get(Calendar.MONTH) + 1);
    }

    public Float getTripLengthDays() {
        // Without a departure this returns null. Without a return (one-way) it returns 0.
        // Otherwise it returns the absolute day count between the two dates.
        return mDepartureDate == null ? null :
               mArrivalDate == null ? Float.valueOf(0):
               Float.valueOf(Math.abs(TimeUtils.getDaysBetween(mArrivalDate, mDepartureDate)));
    }

    public Float getOutboundDayOfWeek() {
        if (mDepartureDate == null) {
            return null;
        }

        mCachedCalendar.setTime(mDepartureDate);
        // For example, Calendar reports Sunday as 1, which toProperDay maps to 7, and Monday as 2,
        // which maps to 1.
        return toProperDay(mCachedCalendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * mArrivalDate holds the parsed ReturnDate, so this is the weekday of the return trip.
     */
    public Float getInboundDayOfWeek() {
        if (mArrivalDate == null) {
            return null;
        }

        mCachedCalendar.setTime(mArrivalDate);
        return toProperDay(mCachedCalendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Epoch milliseconds modulo 24 hours leave the milliseconds since UTC midnight, which become
     * minutes 0..1439. For example, a leg at 14:30 gives 870.
     */
    public Float getOutboundDepartureTimeMins() {
        return mOutboundLegDepartureTime == null ? null :
                Float.valueOf(TimeUnit.MILLISECONDS.toMinutes(mOutboundLegDepartureTime.getTime() % TimeUnit.HOURS.toMillis(24)));
    }

    /**
     * This uses the same minute-of-day derivation, for the outbound arrival.
     */
    public Float getOutboundArrivalTimeMins() {
        return mOutboundLegArrivalTime == null ? null :
                Float.valueOf(TimeUnit.MILLISECONDS.toMinutes(mOutboundLegArrivalTime.getTime() % TimeUnit.HOURS.toMillis(24)));
    }

    /**
     * This uses the same minute-of-day derivation, for the inbound departure.
     */
    public Float getInboundDepartureTimeMins() {
        return mInboundLegDepartureTime == null ? null :
                Float.valueOf(TimeUnit.MILLISECONDS.toMinutes(mInboundLegDepartureTime.getTime() % TimeUnit.HOURS.toMillis(24)));
    }

    /**
     * This uses the same minute-of-day derivation, for the inbound arrival.
     */
    public Float getInboundArrivalTimeMins() {
        return mInboundLegArrivalTime == null ? null :
                Float.valueOf(TimeUnit.MILLISECONDS.toMinutes(mInboundLegArrivalTime.getTime() % TimeUnit.HOURS.toMillis(24)));
    }

    public Float getStopsInterest() {
        // Returns the parsed stop value unchanged, or null when neither leg had a count.
        return mStopsCount;
    }

    // Average of the outbound and inbound stop counts, or whichever one is present.
    private static Float parseStopsCount(Map<String, Object> context) {
        // Both values are cast to Integer below, so anything else stored under these keys throws
        // ClassCastException instead of being treated as absent.
        Object outboundStops = context.get(AnalyticsProperties.OutboundLeg + AnalyticsProperties.StopsCount);
        Object inboundStops = context.get(AnalyticsProperties.InboundLeg + AnalyticsProperties.StopsCount);

        if (outboundStops != null) {
            if (inboundStops != null) {
                // Casting to float before the addition keeps the division fractional. For example,
                // 1 and 2 stops give 1.5.
                return ((float) (int) outboundStops + (int) inboundStops) / 2;
            }
            return (float) (int) outboundStops;
        }
        // With one leg present its count is used alone, and with neither present the result is
        // null.
        return inboundStops != null ? (float) (int) inboundStops : null;
    }


    private static Date parseDateTime(Map<String, Object> context, String varName, SimpleDateFormat dateTimeFormat) {
        Date date = null;
        try {
            // A missing key, a non-String value or text the pattern rejects all throw here and are
            // caught, leaving null.
            date = dateTimeFormat.parse((String) context.get(varName));
        } catch (Exception ignore) {
            // missing or unparseable values yield null
        }
        return date;
    }

    /**
     * Maps Calendar days (Sunday = 1) to Monday = 1 .. Sunday = 7.
     */
    private float toProperDay(int day) {
        return (day == 1) ? 7 : day - 1;
    }

}
