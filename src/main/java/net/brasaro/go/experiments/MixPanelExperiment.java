package net.brasaro.go.experiments;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public class MixPanelExperiment {
    public static final String AB_TEST_KEY_PRIORITIZED_HOTELS_WIDGET = "Prioritized Hotels Widget";
    public static final String AB_TEST_KEY_SHARED_PREFERENCES_NAME = "Mixpanel Tweak value store";

    public static final String AB_TEST_VALUE_PRIORITIZED_HOTELS_WIDGET_A = "A";
    public static final String AB_TEST_VALUE_PRIORITIZED_HOTELS_WIDGET_NOT_SAVED = "E";
    public static final String AB_TEST_VALUE_PRIORITIZED_HOTELS_WIDGET_DEFAULT = "D";

    /**
     * Returns the variant of the prioritized hotels widget A/B test, read from a Mixpanel string tweak.
     * Falls back to {@link #AB_TEST_VALUE_PRIORITIZED_HOTELS_WIDGET_DEFAULT}.
     */
    public static String isHotelWidgetPrioritizedByAbTest() {
        // The tweak is looked up by the string in AB_TEST_KEY_PRIORITIZED_HOTELS_WIDGET, so
        // changing that constant changes which Mixpanel tweak is read.
        String experimentVariant = MixpanelAPI.stringTweak(AB_TEST_KEY_PRIORITIZED_HOTELS_WIDGET, AB_TEST_VALUE_PRIORITIZED_HOTELS_WIDGET_DEFAULT).get();
        return experimentVariant;
    }
}
