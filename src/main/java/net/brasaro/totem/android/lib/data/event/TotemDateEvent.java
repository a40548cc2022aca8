/*
 * Event for a date element, carrying either a chosen date or a dismissal flag.
 */
package net.brasaro.totem.android.lib.data.event;

import java.util.Date;

/**
 * Event that carries information about a selected date
 */

public class TotemDateEvent extends TotemEvent {

    private final Date date;
    private final boolean dismissed;

    public TotemDateEvent(String id, Date date) {
        super(id);
        this.date = date;
        this.dismissed = false;
    }

    public TotemDateEvent(String id, boolean dismissed) {
        super(id);
        // Dismissal events carry no date, so getDate() returns null whenever this constructor is
        // used.
        this.date = null;
        this.dismissed = dismissed;
    }

    public Date getDate() {
        return date;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
