/*
 * Carries a permission request's outcome on the Totem event type, so it can be delivered like
 * other Totem events. Both arrays are stored as passed and returned without copying.
 */
package net.brasaro.facilitatedbooking.data;

import net.brasaro.totem.android.lib.data.event.TotemEvent;

/**
 * Event carrying the result of a runtime permission request. The id is the request code, so an
 * element that asked for a permission can filter the result by its own code.
 */
public class PermissionEvent extends TotemEvent {

    private final String[] permissions;
    private final int[] grantResults;

    public PermissionEvent(String id, String[] permissions, int[] grantResults) {
        super(id);
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public int[] getGrantResults() {
        return grantResults;
    }
}
