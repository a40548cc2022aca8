package net.brasaro.totem.android.lib.data.event;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An analytics event in Totem, this will be fired when this action occurs and should be handled by
 * the client as they see fit.
 * <p/>
 * These events carry with them extra data that should be passed to the analytics tracker. The main
 * point to pass is the element id.
 */

public abstract class TotemAnalyticsEvent extends TotemEvent {

    private final String eventName;
    private final Map<String, String> extras;

    public TotemAnalyticsEvent(String id) {
        this(id, null);
    }

    public TotemAnalyticsEvent(String id, String eventName) {
        super(id);
        // Null becomes an empty name, so getEventName() never returns null.
        this.eventName = eventName != null ? eventName : "";
        this.extras = new HashMap<>();
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getExtras() {
        // Read-only view backed by extras, so later addExtra calls show through it.
        return Collections.unmodifiableMap(extras);
    }

    public void addExtra(String key, String value) {
        extras.put(key, value);
    }

    public void addExtras(Map<String, String> extras) {
        this.extras.putAll(extras);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        data.put(ELEMENT_ID, getId());
        data.put(EVENT_TYPE, getEventType());
        // An empty name is left out instead of being sent as an empty value.
        if (!TextUtils.isEmpty(getEventName())) {
            data.put(EVENT_NAME, getEventName());
        }
        // Extras go in last, so an extra keyed ElementID, EventType or EventName overrides the
        // built-in value.
        data.putAll(getExtras());

        return data;
    }

    public abstract String getEventType();

    public static final String ELEMENT_ID = "ElementID";
    public static final String EVENT_TYPE = "EventType";
    public static final String EVENT_NAME = "EventName";

}
