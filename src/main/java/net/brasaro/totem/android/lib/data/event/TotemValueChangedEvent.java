package net.brasaro.totem.android.lib.data.event;

/**
 * Should be fired when a value change occurs in a Totem
 */

public class TotemValueChangedEvent extends TotemAnalyticsEvent {
    
    private static final String VALUE_CHANGED = "ValueChanged";

    public TotemValueChangedEvent(String id) {
        super(id);
    }

    public TotemValueChangedEvent(String id, String eventName) {
        super(id, eventName);
    }

    /**
     * Sent as the EventType entry in getData(), alongside the element id.
     */
    @Override
    public String getEventType() {
        return VALUE_CHANGED;
    }
}
