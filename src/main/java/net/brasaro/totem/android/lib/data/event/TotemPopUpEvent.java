package net.brasaro.totem.android.lib.data.event;

/**
 * Event that carries the index which a user selected in a PopUp, or that the PopUp was dismissed,
 * in which case the index is -1.
 */
public class TotemPopUpEvent extends TotemEvent {

    private final int selectedIndex;
    private final boolean dismissed;

    public TotemPopUpEvent(String id, int selectedIndex) {
        super(id);
        this.selectedIndex = selectedIndex;
        this.dismissed = false;
    }

    /**
     * selectedIndex is -1 here even when dismissed is passed as false, so test the index, not only
     * the flag.
     */
    public TotemPopUpEvent(String id, boolean dismissed) {
        super(id);
        this.dismissed = dismissed;
        this.selectedIndex = -1;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
