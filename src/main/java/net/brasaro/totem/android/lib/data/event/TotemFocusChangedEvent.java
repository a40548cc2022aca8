package net.brasaro.totem.android.lib.data.event;

import java.util.Map;

/**
 * A focus change occurred in Totem, this will be fired when this action occurs and should be handled by
 * the client as they see fit.
 * <p/>
 * These events carry with them extra data that should be passed to the analytics tracker. The main
 * point to pass is the element id.
 */

public class TotemFocusChangedEvent extends TotemAnalyticsEvent {

    private final boolean focussed;

    public TotemFocusChangedEvent(String id, boolean focussed) {
        super(id);
        this.focussed = focussed;
    }

    public TotemFocusChangedEvent(String id, String eventName, boolean focussed) {
        super(id, eventName);
        this.focussed = focussed;
    }

    public boolean isFocussed() {
        return focussed;
    }


    @Override
    public String getEventType() {
        return FOCUS_CHANGED;
    }

    @Override
    public Map<String, String> getData() {
        // super.getData() builds a new HashMap, so adding to it leaves the event's extras
        // unchanged.
        Map<String, String> data = super.getData();
        // Written after the extras, so it overrides any extra keyed Focussed. The value is "true"
        // or "false".
        data.put(FOCUSSED, String.valueOf(isFocussed()));
        return data;
    }

    private static final String FOCUS_CHANGED = "FocusChanged";
    private static final String FOCUSSED = "Focussed";

}
