package net.brasaro.totem.android.lib.data;

import android.view.ViewGroup;

/**
 * Interface for interacting with the View
 */

public interface TotemModule {


    /**
     * Adds an element to be held by this module.
     */
    void addElement(TotemElement totemElement);

    /**
     * Returns the ViewGroup of this module.
     *
     * @return ViewGroup holding the module's views
     */
    ViewGroup getViewGroup();

}
