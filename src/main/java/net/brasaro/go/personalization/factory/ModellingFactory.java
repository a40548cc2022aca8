/*
 * Builds personalization modellers and their starting descriptors. The discrete modeller takes a
 * descriptor's origin, destination and carriers. The continuous one gets the analytics context
 * helper plus four event and screen names, resolved from resources once in the constructor. The
 * default descriptors give a user with no history a starting point: empty lists on the discrete
 * side, and fixed values on the continuous side on the same scales the context extractor produces.
 */
package net.brasaro.go.personalization.factory;

import android.content.res.Resources;

import java.util.ArrayList;

import net.brasaro.go.R;
import net.brasaro.go.personalization.modeller.ContinuousUserModeller;
import net.brasaro.go.personalization.modeller.DiscreteUserModeller;
import net.brasaro.go.personalization.pojo.ContinuousDescriptor;
import net.brasaro.go.personalization.pojo.DiscreteDescriptor;
import net.brasaro.platform.analytics.core.ContextHelper;

public class ModellingFactory {
    // Default values of the continuous descriptor
    private static final float DEFAULT_PLANAHEAD_DAYS = 30f;
    /**
     * On the 1..12 month scale of the extractor's getSelectedMonth, 6 is June.
     */
    private static final float DEFAULT_SELECTED_MONTH = 6f;
    private static final float DEFAULT_TRIP_LENGTH_DAYS = 7f;

    /**
     * On the Monday = 1 .. Sunday = 7 scale, 3.5 sits between Wednesday and Thursday.
     */
    private static final float DEFAULT_OUTBOUND_DAY_OF_WEEK = 3.5f;
    private static final float DEFAULT_INBOUND_DAY_OF_WEEK = 3.5f;

    /**
     * All four time defaults share this noon value.
     */
    private static final float DEFAULT_OUTBOUND_DEPARTURE_TIME_MINS = 12f * 60f; // 0=00:00 720=12:00
    private static final float DEFAULT_INBOUND_DEPARTURE_TIME_MINS = 12f * 60f;
    private static final float DEFAULT_OUTBOUND_ARRIVAL_TIME_MINS = 12f * 60f;
    private static final float DEFAULT_INBOUND_ARRIVAL_TIME_MINS = 12f * 60f;

    /**
     * On the averaged stops scale, 0 corresponds to non-stop legs.
     */
    private static final float DEFAULT_STOPS_INTEREST = 0f;

    private final ContextHelper mContextHelper;
    private final String mF1EventName;
    private final String mBookingDetailsPageName;
    private final String mDayviewPageName;
    private final String mCalendarPageName;

    /**
     * The strings are read once here, so every modeller this factory creates gets the same names
     * for its whole lifetime.
     */
    public ModellingFactory(ContextHelper contextHelper, Resources resources) {
        mContextHelper = contextHelper;
        mF1EventName = resources.getString(R.string.analytics_name_event_f1);
        mBookingDetailsPageName = resources.getString(R.string.analytics_name_screen_booking_details);
        mDayviewPageName = resources.getString(R.string.analytics_name_screen_dayview);
        mCalendarPageName = resources.getString(R.string.analytics_calendar_screen);
    }

    public DiscreteUserModeller createDiscreteUserModeller(DiscreteDescriptor userDescriptor) {
        return new DiscreteUserModeller(userDescriptor.getOrigin(), userDescriptor.getDestination(), userDescriptor.getCarriers());
    }

    public ContinuousUserModeller createContinuousUserModeller(ContinuousDescriptor userDescriptor) {
        // Every continuous modeller shares this factory's context helper and names, and only the
        // descriptor differs per call.
        return new ContinuousUserModeller(
                mContextHelper,
                mF1EventName,
                mBookingDetailsPageName,
                mDayviewPageName,
                mCalendarPageName,
                userDescriptor);
    }

    /**
     * Each call builds a new descriptor from the constants above, in the order the constructor
     * expects.
     */
    public ContinuousDescriptor createDefaultContinuousDescriptor() {
        return new ContinuousDescriptor(
                DEFAULT_PLANAHEAD_DAYS,
                DEFAULT_SELECTED_MONTH,
                DEFAULT_TRIP_LENGTH_DAYS,

                DEFAULT_OUTBOUND_DAY_OF_WEEK,
                DEFAULT_INBOUND_DAY_OF_WEEK,

                DEFAULT_OUTBOUND_DEPARTURE_TIME_MINS,
                DEFAULT_INBOUND_DEPARTURE_TIME_MINS,
                DEFAULT_OUTBOUND_ARRIVAL_TIME_MINS,
                DEFAULT_INBOUND_ARRIVAL_TIME_MINS,

                DEFAULT_STOPS_INTEREST
        );

    }

    public DiscreteDescriptor createDefaultDiscreteDescriptorInstance() {
        // Each call creates three new lists, so descriptors from separate calls never share a list
        // instance.
        return new DiscreteDescriptor(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }
}
