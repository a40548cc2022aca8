package net.brasaro.totem.android.lib.data;

import android.view.View;

import net.brasaro.totem.android.lib.data.model.TotemElementModel;

/**
 * Public interface for apps to be able to tell views what data they need to render
 */

public interface TotemElement<T extends TotemElementModel> {


    /**
     * Pushes the given model's data into this element.
     */
    void bind(T model);

    /**
     * Used to get the view that will be rendered into the table
     */

    View getView();
}
