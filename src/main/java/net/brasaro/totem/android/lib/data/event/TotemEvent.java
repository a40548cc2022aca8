package net.brasaro.totem.android.lib.data.event;

/**
 * Represents an event in Totem.
 * These events carry with them information about changes in Totem, they need to provide the id of the
 * element they are being triggered from.
 */

public abstract class TotemEvent {

    /**
     * Id of the element that raised the event; not checked for null.
     */
    private final String id;

    public TotemEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
