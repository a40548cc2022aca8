package net.brasaro.totem.android.lib.data.event;

/**
 * Should be fired when a click event occurs in Totem
 */

public class TotemClickEvent extends TotemAnalyticsEvent {

    private static final String CLICK = "Click";

    public TotemClickEvent(String id) {
        super(id);
    }

    public TotemClickEvent(String id, String eventName) {
        super(id, eventName);
    }

    /**
     * Sent as the EventType entry in getData(). Without an event name, the name is empty.
     */
    @Override
    public String getEventType() {
        return CLICK;
    }
}
