package net.brasaro.totem.android.lib.data.event;

/**
 * Event that is created from an action in Totem
 */

public class TotemActionEvent extends TotemEvent {

    /**
     * Action as given; the constructor accepts null.
     */
    private final String action;

    public TotemActionEvent(String id, String action) {
        super(id);
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
