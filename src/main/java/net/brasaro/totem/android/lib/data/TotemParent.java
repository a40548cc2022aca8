package net.brasaro.totem.android.lib.data;

import net.brasaro.totem.android.lib.util.exceptions.TotemException;

/**
 * This defines a parent Totem view that wants to handle error events from it
 */
public interface TotemParent {

    /**
     * Will get called when Totem throws an error
     * @param exception {@link TotemException}
     */
    void onTotemError(TotemException exception);

}
