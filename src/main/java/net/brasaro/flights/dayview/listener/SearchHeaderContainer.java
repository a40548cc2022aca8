/*
 * Search header menu host: it signals when the menu has loaded and, by menu id, sets an item's
 * text, icon, visibility or action view, or returns its view.
 */
package net.brasaro.flights.dayview.listener;

import android.view.View;

public interface SearchHeaderContainer {
    void onSearchHeaderMenuLoaded();

    void setSearchHeaderMenuItemText(int menuId, String text);

    void setSearchHeaderMenuItemIcon(int menuId, int drawableId);

    void setSearchHeaderMenuItemVisibility(int menuId, boolean isVisible);

    View getMenuView(int menuId);

    void setSearchHeaderMenuActionView(int menuId, int layoutId);
}
