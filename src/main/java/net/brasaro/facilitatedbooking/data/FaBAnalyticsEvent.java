/*
 * Wraps analytics events under a FaB event type. An event is either built directly from an
 * EventType or translated from a generic form focus, click or value-change event, and getEventType
 * reports the enum's display name.
 */
package net.brasaro.facilitatedbooking.data;

import net.brasaro.totem.android.lib.data.event.TotemAnalyticsEvent;
import net.brasaro.totem.android.lib.data.event.TotemClickEvent;
import net.brasaro.totem.android.lib.data.event.TotemFocusChangedEvent;
import net.brasaro.totem.android.lib.data.event.TotemValueChangedEvent;

public class FaBAnalyticsEvent extends TotemAnalyticsEvent {

    private final FaBAnalytics.EventType eventType;

    public FaBAnalyticsEvent(FaBAnalytics.EventType eventType) {
        super(eventType.getName());
        this.eventType = eventType;
    }

    /**
     * The base name is empty, and the type is chosen by runtime class. A focus change becomes
     * FORM_FOCUS or FORM_UNFOCUS depending on isFocussed. A click becomes FORM_CLICK and a value
     * change becomes FORM_VALUE_CHANGED. Each of these also records the field id under
     * FORM_FIELD_NAME. Anything else, including null, becomes NONE with no extra added.
     */
    public FaBAnalyticsEvent(TotemAnalyticsEvent totemAnalyticsEvent) {
        super("");
        if (totemAnalyticsEvent instanceof TotemFocusChangedEvent) {
            this.eventType = ((TotemFocusChangedEvent) totemAnalyticsEvent).isFocussed() ? FaBAnalytics.EventType.FORM_FOCUS : FaBAnalytics.EventType.FORM_UNFOCUS;
            this.addExtra(FaBAnalytics.FORM_FIELD_NAME, totemAnalyticsEvent.getId());
        } else if (totemAnalyticsEvent instanceof TotemClickEvent) {
            this.eventType = FaBAnalytics.EventType.FORM_CLICK;
            this.addExtra(FaBAnalytics.FORM_FIELD_NAME, totemAnalyticsEvent.getId());
        } else if (totemAnalyticsEvent instanceof TotemValueChangedEvent) {
            this.eventType = FaBAnalytics.EventType.FORM_VALUE_CHANGED;
            this.addExtra(FaBAnalytics.FORM_FIELD_NAME, totemAnalyticsEvent.getId());
        } else {
            this.eventType = FaBAnalytics.EventType.NONE;
        }
    }

    /**
     * Returns the enum's display name rather than the base class's name. A translated click
     * therefore reports "NativeFaB - Form_FieldClick" even though the base name is empty.
     */
    @Override
    public String getEventType() {
        return eventType.getName();
    }
}
