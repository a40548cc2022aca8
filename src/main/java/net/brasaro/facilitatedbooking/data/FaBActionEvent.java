/*
 * An action event that also carries a URL alongside the id and action kept by its base class. The
 * URL is stored exactly as given.
 */
package net.brasaro.facilitatedbooking.data;

import net.brasaro.totem.android.lib.data.event.TotemActionEvent;

public class FaBActionEvent extends TotemActionEvent {
    private final String url;

    public FaBActionEvent(String id, String action, String url) {
        super(id, action);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
