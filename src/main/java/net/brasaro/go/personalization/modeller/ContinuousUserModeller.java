/*
 * Keeps a running ten-dimension float profile of a user and moves it toward the trip values found
 * in each analytics context it is given. apply sorts the context into one of five kinds, checked
 * in a fixed priority order, and each kind maps to a step size. updateVector then pulls trip
 * values out through PersonalizedAnalyticsContextExtractor and moves every dimension a fraction of
 * the way from its current value to the observed one. The profile lives in mDescriptor, which
 * carries over between calls, so each result depends on every context seen before.
 */
package net.brasaro.go.personalization.modeller;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.Map;

import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.go.core.util.logging.SLOG;
import net.brasaro.go.personalization.extractor.PersonalizedAnalyticsContextExtractor;
import net.brasaro.go.personalization.pojo.ContinuousDescriptor;
import net.brasaro.platform.analytics.core.AnalyticsProperties;
import net.brasaro.platform.analytics.core.ContextHelper;

/**
 * Continuous modeller models the user into a 10-dimension continuous vector based on his behaviour.
 */
public class ContinuousUserModeller implements Function<Map<String, Object>, ContinuousDescriptor> {
    private static final String TAG = ContinuousUserModeller.class.getSimpleName();

    /**
     * Multiplies every page weight below to give the step sizes: 0.2 × 1.00 = 0.2 for the F1
     * event, 0.06 for the booking page, 0.02 for dayview, 0.002 for calendar and 0.001 for
     * anything else.
     */
    private static final float LEARNING_RATE_ALPHA = 0.2f;

    private static final float WEIGHT_OTHERS = 0.005f;
    private static final float WEIGHT_CALENDAR = 0.01f;
    private static final float WEIGHT_DAYVIEW = 0.10f;
    private static final float WEIGHT_BOOKING = 0.30f;
    private static final float WEIGHT_F1 = 1.00f;
    private final String mBookingDetailsPageName;
    private final String mDayviewPageName;
    private final String mCalendarPageName;

    /**
     * Current profile, starting as the constructor's descriptor; updateVector replaces it with a
     * new instance instead of changing it, so a descriptor returned earlier keeps its values.
     */
    ContinuousDescriptor mDescriptor;
    private final ContextHelper mContextHelper;
    private final String mF1EventName;

    /**
     * The descriptor given here is the starting profile; the three page names are matched against
     * entries of the ProviderNames list, and f1EventNme is matched against the context's last
     * name.
     */
    public ContinuousUserModeller(ContextHelper contextHelper, String f1EventNme,
                                  String bookingDetailsPageName, String dayviewPageName, String calendarPageName, ContinuousDescriptor descriptor) {
        mContextHelper = contextHelper;
        mF1EventName = f1EventNme;
        mBookingDetailsPageName = bookingDetailsPageName;
        mDayviewPageName = dayviewPageName;
        mCalendarPageName = calendarPageName;
        mDescriptor = descriptor;
    }

    @Override
    public ContinuousDescriptor apply(Map<String, Object> context) {
        // A null context leaves the profile untouched and returns it as is.
        if (context == null) {
            return mDescriptor;
        }

        String event = mContextHelper.getEvent(context);
        String lastPageName = mContextHelper.getLastName(context);
        ArrayList<Object> pages = mContextHelper.getList(context, AnalyticsProperties.ProviderNames);

        // Only the first matching branch runs. The F1 check needs the event type to equal
        // AnalyticsEvent.EVENT and the last name to match mF1EventName. A context whose
        // ProviderNames list holds both the booking and the dayview names gets the booking weight,
        // and a null list falls through to the default weight.
        if (AnalyticsEvent.EVENT.toString().equals(event) && lastPageName != null && lastPageName.equals(mF1EventName)) {
            onF1Event(context);
        } else if (pages != null && pages.contains(mBookingDetailsPageName)) {
            onEventOnBookingPage(context);
        } else if (pages != null && pages.contains(mDayviewPageName)) {
            onEventOnDayview(context);
        } else if (pages != null && pages.contains(mCalendarPageName)) {
            onEventOnCalendar(context);
        } else {
            onNonSpecifiedEvent(context);
        }

        return mDescriptor;
    }

    private void onNonSpecifiedEvent(Map<String, Object> context) {
        updateVector(context, LEARNING_RATE_ALPHA * WEIGHT_OTHERS);
    }

    private void onEventOnCalendar(Map<String, Object> context) {
        SLOG.d(TAG, "onEventOnCalendar");
        updateVector(context, LEARNING_RATE_ALPHA * WEIGHT_CALENDAR);
    }

    private void onEventOnDayview(Map<String, Object> context) {
        SLOG.d(TAG, "onEventOnDayview");
        updateVector(context, LEARNING_RATE_ALPHA * WEIGHT_DAYVIEW);
    }

    private void onEventOnBookingPage(Map<String, Object> context) {
        SLOG.d(TAG, "onEventOnBookingPage");
        updateVector(context, LEARNING_RATE_ALPHA * WEIGHT_BOOKING);
    }

    private void onF1Event(Map<String, Object> context) {
        SLOG.d(TAG, "onF1Event");

        updateVector(context, LEARNING_RATE_ALPHA * WEIGHT_F1);
    }

    /**
     * Each delta below is (new − current) × sumWeight, so adding it gives current + sumWeight ×
     * (new − current), a moving average toward the observed value. Example: planaheadDays 30,
     * observed 40 and F1 step 0.2 give delta 2 and a new value of 32.
     */
    private void updateVector(final Map<String, Object> context, float sumWeight) {
        PersonalizedAnalyticsContextExtractor extractor = PersonalizedAnalyticsContextExtractor.createFromContext(context);

        // All ten deltas are evaluated as arguments before the reassignment, so each one reads the
        // old profile. Their order must match createInstanceWithOffset's parameter order, because
        // every parameter is a float and a swapped pair would still compile.
        mDescriptor = mDescriptor.createInstanceWithOffset(computePlanaheadDaysDelta(extractor, sumWeight)
                , computeSelectedMonthDelta(extractor, sumWeight)
                , computeTripLengthDaysDelta(extractor, sumWeight)
                , computeOutboundDayOfWeekDelta(extractor, sumWeight)
                , computeInboundDayOfWeekDelta(extractor, sumWeight)
                , computeOutboundDepartureTimeMinsDelta(extractor, sumWeight)
                , computeInboundDepartureTimeMinsDelta(extractor, sumWeight)
                , computeOutboundArrivalTimeMinsDelta(extractor, sumWeight)
                , computeInboundArrivalTimeMinsDelta(extractor, sumWeight)
                , computeStopsInterestDelta(extractor, sumWeight));

        SLOG.d(TAG, "updateVector to:" + mDescriptor);
    }

    /**
     * Returns 0 when the extractor has no value for this dimension, which leaves that dimension
     * unchanged; the other nine compute methods follow the same pattern with their own getter.
     */
    private float computePlanaheadDaysDelta(PersonalizedAnalyticsContextExtractor extractor, float sumWeight) {
        Float newPlanaheadDays = extractor.getPlanaheadDays();

        if (newPlanaheadDays != null) {
            return (newPlanaheadDays - mDescriptor.getPlanaheadDays()) * sumWeight;
        } else {
            return 0.0f;
        }
    }

    private float computeSelectedMonthDelta(PersonalizedAnalyticsContextExtractor extractor, float sumWeight) {
        Float newSelectedMonth = extractor.getSelectedMonth();

        if (newSelectedMonth != null) {
            return (newSelectedMonth - mDescriptor.getSelectedMonth()) * sumWeight;
        } else {
            return 0.0f;
        }
    }

    private float computeTripLengthDaysDelta(PersonalizedAnalyticsContextExtractor extractor, float sumWeight) {
        Float newTripLengthDays = extractor.getTripLengthDays();

        if (newTripLengthDays != null) {
            return (newTripLengthDays - mDescriptor.getTripLengthDays()) * sumWeight;
        } else {
            return 0.0f;
        }
    }

    private float computeOutboundDayOfWeekDelta(PersonalizedAnalyticsContextExtractor extractor, float sumWeight) {
        Float newDayOfWeek = extractor.getOutboundDayOfWeek();

        if (newDayOfWeek != null) {
            return (newDayOfWeek - mDescriptor.getOutboundDayOfWeek()) * sumWeight;
        } else {
            return 0.0f;
        }
    }

    private float computeInboundDayOfWeekDelta(PersonalizedAnalyticsContextExtractor extractor, float sumWeight) {
        Float newDayOfWeek = extractor.getInboundDayOfWeek();

        if (newDayOfWeek != null) {
            return (newDayOfWeek - mDescriptor.getInboundDayOfWeek()) * sumWeight;
        } else {
            return 0.0f;
        }
    }

    private float computeOutboundDepartureTimeMinsDelta(PersonalizedAnalyticsContextExtractor extractor, float sumWeight) {
        Float newMins = extractor.getOutboundDepartureTimeMins();

        if (newMins != null) {
            return (newMins - mDescriptor.getOutboundDepartureTimeMins()) * sumWeight;
        } else {
            return 0.0f;
        }
    }

    private float computeInboundDepartureTimeMinsDelta(PersonalizedAnalyticsContextExtractor extractor, float sumWeight) {
        Float newMins = extractor.getInboundDepartureTimeMins();

        if (newMins != null) {
            return (newMins - mDescriptor.getInboundDepartureTimeMins()) * sumWeight;
        } else {
            return 0.0f;
        }
    }

    private float computeOutboundArrivalTimeMinsDelta(PersonalizedAnalyticsContextExtractor extractor, float sumWeight) {
        Float newMins = extractor.getOutboundArrivalTimeMins();

        if (newMins != null) {
            return (newMins - mDescriptor.getOutboundArrivalTimeMins()) * sumWeight;
        } else {
            return 0.0f;
        }
    }

    private float computeInboundArrivalTimeMinsDelta(PersonalizedAnalyticsContextExtractor extractor, float sumWeight) {
        Float newMins = extractor.getInboundArrivalTimeMins();

        if (newMins != null) {
            return (newMins - mDescriptor.getInboundArrivalTimeMins()) * sumWeight;
        } else {
            return 0.0f;
        }
    }

    /**
     * Same rule as the other dimensions: with stopsInterest at 0.5, an observed 1.0 and a calendar
     * step of 0.002, the delta is 0.001.
     */
    private float computeStopsInterestDelta(PersonalizedAnalyticsContextExtractor extractor, float sumWeight) {
        Float newStopsInterest = extractor.getStopsInterest();

        if (newStopsInterest != null) {
            return (newStopsInterest - mDescriptor.getStopsInterest()) * sumWeight;
        } else {
            return 0.0f;
        }
    }

}
